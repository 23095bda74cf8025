/*
 * Edit field variant with dark input text and a gray title, whose divider turns dark while
 * focused.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

//白色编辑框，深色文字
public class WhiteEditText extends MyEditText {
    public WhiteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteEditText(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after the parent's setup, so these colors override it.
        editText.setTextColor(Color.parseColor("#1A2027"));
        title.setTextColor(Color.parseColor("#A8ADB3"));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // The focused divider matches the text color; unfocused, it falls back to a light gray.
        divider.setBackgroundColor(Color.parseColor(hasFocus ? "#1A2027" : "#E4E6EB"));
    }
}
