/*
 * Six-digit code input: six bordered boxes laid out evenly, with a full-size EditText stacked over
 * them. The EditText holds the real text and draws it transparent with no cursor, while a
 * TextWatcher copies each character into its box after every change, so typing, pasting and
 * deleting all reach the boxes the same way.
 */
package com.belrera.shipper.common.widgets.verification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.utils.ScreenUtils;

/**
 * 短信验证码输入框：一排数字格，背后是一个看不见文字的 EditText，输入的每位显示在对应格中
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 5dp margin also serves as the box corner radius.
        int margin = ScreenUtils.dp2px(context, 5);
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.c_1a2027));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(ScreenUtils.dp2px(context, 1), getResources().getColor(R.color.c_ced2d6));
            border.setCornerRadius(margin);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row into six equal boxes, each with 5dp on both
            // sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(context, 48), 1);
            lp.setMargins(margin, 0, margin, 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the boxes, so it sits on top and receives taps and focus.
        mEditText = new EditText(context);
        // A null background removes the default underline.
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at CODE_LENGTH characters, matching the box count.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Example: text 12 fills boxes 0 and 1 and clears boxes 2 to 5.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getInputContent() {
        // Returns whatever has been typed, which may be shorter than six digits.
        return mEditText.getText().toString();
    }
}
