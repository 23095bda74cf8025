/*
 * Row widget inflated from view_classify_box that shows either a title with content text or a
 * single centered text, plus an optional icon and a divider. Its fields are bound by
 * ClassifyBoxTextView_ViewBinding before the setters can be used. setCenterView switches the row
 * to centered mode by hiding the title and content, and no method here switches it back.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.utils.ViewUtil;

public class ClassifyBoxTextView extends BaseRelativeLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.center_view)
    TextView centerView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.icon_view)
    ImageView mIcon;

    public ClassifyBoxTextView(Context context) {
        super(context);
    }

    public ClassifyBoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyBoxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_classify_box;
    }

    @Override
    protected void initView() {

    }

    /**
     * Makes the icon visible before setting it, so the icon appears only after this call.
     */
    public void setIcon(int resId){
        ViewUtil.updateViewVisibility(mIcon, true);
        mIcon.setImageResource(resId);
    }

    public String getContent(){
        // Still reads contentView after setCenterView has hidden it, returning its last text.
        return contentView.getText().toString();
    }

    public void setTitle(String text) {
        title.setText(text);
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


    public void setCenterView(String content) {
        centerVis();
        centerView.setText(content);
    }

    public void setCenterView(int content) {
        centerVis();
        centerView.setText(getResources().getString(content));
    }

    /**
     * Shows centerView and hides both title and contentView; later calls to setTitle or
     * setContentView change hidden text.
     */
    private void centerVis() {
        ViewUtil.updateViewVisibility(centerView,true);
        ViewUtil.updateViewVisibility(title,false);
        ViewUtil.updateViewVisibility(contentView,false);
    }

    public void setDividerVisi(boolean boo) {
        ViewUtil.updateViewVisibility(divider,boo);
    }

    public void setDividerMarin(int left, int right) {
        // Only the left and right divider margins are set; top and bottom are forced to 0.
        ViewUtil.setMargins(divider,left,0,right,0);
    }

}
