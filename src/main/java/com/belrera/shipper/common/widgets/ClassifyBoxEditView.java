/*
 * A form row with a title, an editable field, a read-only text and an optional right label and
 * divider; its views are ButterKnife-annotated fields bound by id from the layout returned by
 * getLayoutResId. By default it works as an edit row read through getContent. After setRightIcon
 * it becomes a selection row: the EditText is hidden and the value is read from textView through
 * getRightContent.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.utils.ViewUtil;

public class ClassifyBoxEditView extends BaseRelativeLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.content_view)
    public EditText contentView;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.divider)
    View divider;

    public ClassifyBoxEditView(Context context) {
        super(context);
    }

    public ClassifyBoxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyBoxEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_classify_box_edit;
    }

    @Override
    protected void initView() {
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        contentView.setInputType(inputType);
    }

    public void setTitle(int resId) {
        title.setText(getResources().getString(resId));
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Each call also resets the text colour, so a value shown here always uses that colour.
     */
    public void setText(String text){
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.c_1a2027));
    }

    public void setTitle(String text){
        title.setText(text);
    }

    public void setRightText(int resId) {
        ViewUtil.updateViewVisibility(rightText, true);
        rightText.setText(getResources().getString(resId));
    }
    /**
     * The argument is shown as it is, not looked up as a resource.
     */
    public void setRightText(String resId) {
        ViewUtil.updateViewVisibility(rightText, true);
        rightText.setText(resId);
    }

    private Drawable getDrawable(int resId){
        // A resId of 0 gives null, which leaves that drawable slot empty.
        return resId == 0 ? null:  getContext().getResources().getDrawable(resId);
    }
    public void setRightIcon() {
        ViewUtil.updateViewVisibility(rightText, true);
        ViewUtil.updateViewVisibility(textView, true);
        ViewUtil.updateViewVisibility(contentView, false);
        // The arrow goes in the end slot, a relative position, so it moves to the left in
        // right-to-left layouts. getContent still reads the hidden EditText afterwards.
        rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getDrawable(R.mipmap.arrow_right_icon),null);
    }

    public void setHint(String hint) {
        // The hint goes on both views so that whichever one is visible shows it.
        contentView.setHint(hint);
        textView.setHint(hint);
    }

    public void setHint(int hint) {
        contentView.setHint(getResources().getString(hint));
        textView.setHint(getResources().getString(hint));
    }

    public String getContent(){
        return contentView.getText().toString();
    }

    public String getRightContent(){
        return textView.getText().toString();
    }

    public void setDividerVisi(boolean boo) {
        ViewUtil.updateViewVisibility(divider,boo);
    }

    public void setDividerMarin(int left, int right) {
        // Only the side margins are set; top and bottom become 0.
        ViewUtil.setMargins(divider,left,0,right,0);
    }

}
