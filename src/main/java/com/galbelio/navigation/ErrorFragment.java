/*
 * Builds an error page entirely in code, with no layout resource: a colored full-size FrameLayout
 * with a single large button centered in it, reading "Sorry, something went wrong!!!". Tapping the
 * button calls the inherited finish(), so the user leaves the page through the same back
 * navigation as any other PageFragment.
 */
package com.galbelio.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class ErrorFragment extends PageFragment {

    /**
     * Takes no arguments and sets no Bundle, so each call returns a fresh fragment with default
     * state.
     */
    public static ErrorFragment getInstance () {
        ErrorFragment errorFragment = new ErrorFragment();
        return errorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container rather than the activity, so the views are created
        // for the parent they will be attached to.
        Context context = container.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#aabbcc"));

        Button errorBtn = new Button(context);
        errorBtn.setText("对不起，出错了！！！");
        errorBtn.setTextSize(22f);
        errorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This is PageFragment.finish(), which navigates back only while the fragment is
                // still alive.
                finish();
            }
        });

        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Gravity.CENTER combined with WRAP_CONTENT keeps the button at its own size, centered
        // both ways in the full-size frame.
        btnParams.gravity = Gravity.CENTER;
        errorBtn.setLayoutParams(btnParams);
        rootView.addView(errorBtn, btnParams);

        return rootView;
    }
}
