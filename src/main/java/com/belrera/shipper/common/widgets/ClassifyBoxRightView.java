/*
 * Row widget with a title, a content text, an optional circular avatar, an optional left icon and
 * a divider, inflated from view_classify_box_right through BaseRelativeLayout's getLayoutResId.
 * Its annotated fields are filled by ClassifyBoxRightView_ViewBinding, so the setters only work
 * once binding has run. Calling setIv or setImageView makes the matching image visible before
 * loading it. Color and drawable setters take resource ids and resolve them through the context's
 * resources.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

public class ClassifyBoxRightView extends BaseRelativeLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.head_image_view)
    ImageView headImageView;
    @BindView(R.id.image_left_view)
    ImageView image_left_view;

    public ClassifyBoxRightView(Context context) {
        super(context);
    }

    public ClassifyBoxRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyBoxRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_classify_box_right;
    }

    /**
     * Left empty: the row is configured only through the public setters.
     */
    @Override
    protected void initView() {

    }

    public void setIv(int resID){
        ViewUtil.updateViewVisibility(image_left_view,true);
        image_left_view.setImageResource(resID);
    }

    /**
     * The given path is appended to the ConstantUrl.TOU_XIANG() base and loaded with a circle
     * crop, with default_user_icon passed as the fallback drawable.
     */
    public void setImageView(String uri) {
        ViewUtil.updateViewVisibility(headImageView, true);
        ImageLoader.loadCircleCropImage(headImageView, ConstantUrl.TOU_XIANG()+uri, R.drawable.default_user_icon);
    }

    public String getContent(){
        // Reads the current text, so it returns whatever setContentView last set, or an empty
        // string if nothing was set.
        return contentView.getText().toString();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTextColor(int color) {
        // color must be a color resource id, not an ARGB value; an id that does not exist makes
        // getColor throw Resources.NotFoundException.
        title.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTitle(int resId) {
        title.setText(getResources().getString(resId));
    }

    public void setContentView(String content) {
        contentView.setText(content);
    }

    public void setContentView(int content) {
        contentView.setText(getResources().getString(content));
    }

    public void setDividerVisi(boolean boo) {
        ViewUtil.updateViewVisibility(divider,boo);
    }

    public void setDividerMarin(int left, int right) {
        // Only the left and right margins come from the caller; top and bottom are always set to
        // 0.
        ViewUtil.setMargins(divider,left,0,right,0);
    }

    public void setHint(String hint) {
        contentView.setHint(hint);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(getContext().getResources().getColor(color));
    }
    public void setHintColor(int color) {
        contentView.setHintTextColor(getContext().getResources().getColor(color));
    }

    public void setDrawableResIcon(int left,int top,int right,int bottom) {
        // Each argument is a drawable resource id for the start, top, end and bottom of the title,
        // so left and right swap in right-to-left layouts. Passing 0 leaves that side empty.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(left),getDrawable(top),getDrawable(right),getDrawable(bottom));
    }

    public Drawable getDrawable(int resID){
        // Maps 0 to null so that callers can skip a side; any other id is resolved directly and
        // must exist.
        return resID == 0 ? null : getContext().getResources().getDrawable(resID);
    }
}
