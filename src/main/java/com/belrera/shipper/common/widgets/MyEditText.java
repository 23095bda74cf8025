package com.belrera.shipper.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.manager.ImeObserver;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

/**
 * 公用的输入框
 *
 */
public class MyEditText extends BaseLinearLayout implements View.OnFocusChangeListener {
    public EditText editText;
    public TextView divider;
    public boolean hasFocus;
    public TextView title;

    private String mLabelText;
    private String mHintText;
    private int mInputType;
    private boolean mReadOnly = false;

    public MyEditText(Context context) {
        super(context);
        initViews(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
            mLabelText = typedArray.getString(2);
            mHintText = typedArray.getString(0);
            mInputType = typedArray.getInt(1, 0);
            mReadOnly = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }

        if (!TextUtils.isEmpty(mLabelText)) {
            title.setText(mLabelText);
        }
        if (!TextUtils.isEmpty(mHintText)) {
            editText.setHint(mHintText);
        }
        editText.setFocusable(!mReadOnly);
    }

    @Override
    protected int getLayoutResId() {
        return com.belrera.shipper.R.layout.view_edit_text;
    }

    @Override
    protected Unbinder getUnBinder(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    public void setTitle(int resId) {
        title.setText(getResources().getString(resId));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTextHint(String hintText) {
        editText.setHint(hintText);
    }

    public void setTextHintColorRes(int color) {
        editText.setHintTextColor(getContext().getResources().getColor(color));
    }

    public void showSoftInput() {
        ImeObserver.observer((Activity) getContext());
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editText);
            }
        }, 200);
    }

    public String getText() {
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        editText.setText(content);
    }

    @Override
    protected void initView() {
        editText.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mReadOnly) return;
        this.hasFocus = hasFocus;
        divider.setBackgroundColor(Color.parseColor(hasFocus ? "#ffffff" : "#5d5f60"));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        editText.setOnClickListener(l);
    }
}
