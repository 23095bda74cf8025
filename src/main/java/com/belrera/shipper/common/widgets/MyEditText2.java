package com.belrera.shipper.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.manager.ImeObserver;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

/**
 * 公用的输入框2
 *
 */
public class MyEditText2 extends BaseLinearLayout {
    public EditText editText;
    public TextView divider;
    public TextView title;
    public boolean hasFocus;

    public MyEditText2(Context context) {
        super(context);
    }

    public MyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_edit_text2;
    }

    @Override
    protected Unbinder getUnBinder(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    public void setTitle(String title){
        this.title.setText(title);
    }
    public void setTitle(int resId){
        this.title.setText(getResources().getString(resId));
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public void setTextHint(String hintText) {
        editText.setHint(hintText);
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

    public String getContent() {
        if (editText != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    protected void initView() {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            this.hasFocus = hasFocus;
            divider.setBackgroundColor(Color.parseColor(hasFocus ? "#1A2027" : "#dddedf"));
        });
    }
}
