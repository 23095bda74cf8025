/*
 * Base fragment that tracks whether its view is alive and falls back to the application context
 * once detached. It shows long toasts only while not hidden and runs actions on the main thread.
 * mAlive is set in onCreate and onActivityCreated and cleared in onDestroyView.
 */
package com.galbelio.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbelio.FrameWorkApplication;
import com.galbelio.widgets.ToastCompat;

public abstract class BaseFragment extends Fragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean mAlive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlive = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAlive = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so code that checks isAlive during the teardown already sees
        // false.
        mAlive = false;
        super.onDestroyView();
    }

    public boolean isAlive() {
        return mAlive;
    }

    /**
     * 网络回调可能在页面分离后才到达，此时退回到应用的Context
     */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context != null ? context : FrameWorkApplication.getContext();
    }

    public void showToast(String message) {
        // Hidden fragments, and null or empty messages, show nothing.
        if (!isHidden() && !TextUtils.isEmpty(message)) {
            ToastCompat.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public void runOnUiThread(Runnable action) {
        // On the main looper the action runs immediately and synchronously. From any other thread
        // it is posted to the shared main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
