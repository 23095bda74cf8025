/*
 * Builds a title bar whose child views ButterKnife binds in onFinishInflate and releases in
 * onDetachedFromWindow; the view fields are null before binding and after detach, so the setters
 * are meant for the span between those two callbacks. Each side can show an icon or a text, and
 * setting the text hides the icon on that side. Other setters control the title, the divider and
 * the message badge. A MenuCreator can add custom left, middle and right views, each hiding the
 * stock view it replaces. refreshCount fetches the unread notification count, stores it in
 * AccountManager and then asks the message icon to refresh.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.NotificationBean;
import com.utils.ViewUtil;

public class CommonTitleLayout extends RelativeLayout {
    public TextView mTitleView;
    ImageView mLeftIconView;
    public ImageView mRightIconView;
    TextView mRightTextView;
    TextView mLeftTextView;
    LinearLayout mRightParent;
    ImageView mLeftMenuView;
    MessageIconView messageIconView;
    public View mDivider;
    /**
     * Handle returned by ButterKnife.bind; it is released through BinderHelper on detach.
     */
    private Unbinder mUnbinder;

    /**
     * Makes the right container visible even on the early-return path. A zero image id or an
     * unbound left menu view hides that view and leaves any earlier listener in place.
     */
    public void setLeftMenuView(int imageSrc, OnClickListener listener) {
        ViewUtil.updateViewVisibility(mRightParent, true);
        if (mLeftMenuView == null || imageSrc == 0) {
            ViewUtil.updateViewVisibility(mLeftMenuView, false);
            return;
        }
        mLeftMenuView.setImageDrawable(getResources().getDrawable(imageSrc));
        mLeftMenuView.setOnClickListener(listener);
    }

    /**
     * Shows the right container even when messageIconView is not bound, in which case the icon is
     * not changed.
     */
    public void setMessageIconView(int resId) {
        ViewUtil.updateViewVisibility(mRightParent, true);
        if (null != messageIconView) {
            messageIconView.setIcon(resId);
        }
    }

    public void setMessageCount(int count) {
        ViewUtil.updateViewVisibility(mRightParent, true);
        if (null != messageIconView) {
            messageIconView.setRedBudge(count);
        }
    }

    /**
     * Sets the badge and shows the right container as setMessageCount(int) does, then shows or
     * hides the left menu view from showLeft.
     */
    public void setMessageCount(int count, boolean showLeft) {
        setMessageCount(count);
        ViewUtil.updateViewVisibility(mLeftMenuView, showLeft);
    }

    /**
     * Unlike setMessageCount, this leaves the right container's visibility untouched.
     */
    public void setSingleMessageCount(int count) {
        if (null != messageIconView) {
            messageIconView.setRedBudge(count);
        }
    }


    public CommonTitleLayout(Context context) {
        super(context);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until inflation has finished, because the child views with the ids
        // looked up by CommonTitleLayout_ViewBinding exist only then.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // destroyResource reads the bound fields, so it must run before the unbinder sets them to
        // null.
        destroyResource();
        BinderHelper.unbinder(mUnbinder);
    }

    public void setTitleText(int stringId) {
        setTitleText(getResources().getString(stringId));
    }

    public void setTitleTextColor(int colorId) {
        // colorId is a color resource id that is resolved through Resources, not a color value.
        mTitleView.setTextColor(getResources().getColor(colorId));
    }

    public void setTitleText(String string) {
        mTitleView.setText(string);
    }

    public void setTitleVisible(boolean isVisible) {
        mTitleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左侧图标
     * @param redId 图片ID
     */
    public void setLeftIcon(int redId) {
        setLeftIcon(getResources().getDrawable(redId));
    }

    /**
     * 设置左侧图标
     * @param redId    图片ID
     * @param listener 点击事件
     */
    public void setLeftIcon(int redId, OnClickListener listener) {
        setLeftIcon(getResources().getDrawable(redId), listener);
    }

    public void setLeftIcon(Drawable drawable) {
        setLeftIcon(drawable, null);
    }

    /**
     * 设置左侧图标
     * @param drawable 图片
     * @param listener 点击事件
     */
    public void setLeftIcon(Drawable drawable,OnClickListener listener) {
        // The null check guards only the drawable and listener assignment. Passing a null listener
        // removes an earlier one.
        ViewUtil.updateViewVisibility(mLeftIconView, true);
        if (mLeftIconView != null) {
            mLeftIconView.setImageDrawable(drawable);
            mLeftIconView.setOnClickListener(listener);
        }
    }

    public void setRightIcon(int resId) {
        setRightIcon(getResources().getDrawable(resId),null);
    }

    public void setRightIcon(int resId, OnClickListener listener) {
        setRightIcon(getResources().getDrawable(resId), listener);
    }

    public void setRightIcon(Drawable drawable) {
        setRightIcon(drawable, null);
    }

    /**
     * 设置右侧图标
     * @param drawable 图片
     * @param listener 点击事件
     */
    public void setRightIcon(Drawable drawable,OnClickListener listener) {
        ViewUtil.updateViewVisibility(mRightIconView, true);
        if (mRightIconView != null) {
            mRightIconView.setImageDrawable(drawable);
            mRightIconView.setOnClickListener(listener);
        }
    }

    public void setLeftText(int stringId) {
        setLeftText(stringId, null);
    }

    public void setLeftText(int stringId, OnClickListener listener) {
        setLeftText(getResources().getString(stringId), listener);
    }

    public void setLeftTextColor(int color) {
        mLeftTextView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setLeftText(String text) {
        setLeftText(text, null);
    }

    /**
     * 设置左侧文字，并隐藏左侧图标
     * @param text     文字
     * @param listener 点击监听事件
     */
    public void setLeftText(String text,OnClickListener listener) {
        // Text and icon share the left slot, so the icon is hidden whenever text is shown.
        ViewUtil.updateViewVisibility(mLeftIconView, false);
        ViewUtil.updateViewVisibility(mLeftTextView, true);
        if (mLeftTextView != null) {
            mLeftTextView.setText(text);
            mLeftTextView.setOnClickListener(listener);
        }
    }

    public void setRightText(int stringId) {
        setRightText(stringId, null);
    }

    public void setRightText(int stringId, OnClickListener listener) {
        setRightText(getResources().getString(stringId), listener);
    }

    public void setRightText(String text) {
        setRightText(text, null);
    }

    /**
     * 设置右侧文字，并隐藏右侧图标
     * @param text     文字
     * @param listener 点击监听事件
     */
    public void setRightText(String text,OnClickListener listener) {
        // As on the left, showing right text hides the right icon.
        ViewUtil.updateViewVisibility(mRightIconView, false);
        ViewUtil.updateViewVisibility(mRightTextView, true);
        if (mRightTextView != null) {
            mRightTextView.setText(text);
            mRightTextView.setOnClickListener(listener);
        }
    }


    public TextView getRightText() {
        return mRightTextView;
    }

    public TextView getLeftText() {
        return mLeftTextView;
    }

    public TextView getTitleText(){
        return mTitleView;
    }

    public void setDividerBackGround() {
        mDivider.setBackgroundResource(R.color.c_f2f5f7);
    }

    public void setDividerVisibility(boolean visibility) {
        ViewUtil.updateViewVisibility(mDivider, visibility);
    }

    /**
     * Releases the drawables and click listeners of both icon views and drops the MenuCreator.
     * Views that were added through a MenuCreator stay in the layout.
     */
    public void destroyResource() {
        destroyResourceInner(mLeftIconView);
        destroyResourceInner(mRightIconView);
        mMenuCreator = null;
    }

    /**
     * Besides the given image view, each call also clears the title view's listener (when the left
     * text view is bound) and the right text view's listener. destroyResource calls this twice, so
     * those steps run twice.
     */
    private void destroyResourceInner(ImageView iv){
        if (iv != null) {
            ViewUtil.unbindDrawable(iv);
            iv.setOnClickListener(null);
        }

        if (mLeftTextView != null) {
            mTitleView.setOnClickListener(null);
        }

        if (mRightTextView != null) {
            mRightTextView.setOnClickListener(null);
        }

        mMenuCreator = null;
    }

    private MenuCreator mMenuCreator;

    /**
     * Views are added right away. Each call adds the creator's views again, because earlier menu
     * views are never removed.
     */
    public void setMenuCreator(MenuCreator creator) {
        mMenuCreator = creator;
        createMenuIfNeeded();
    }

    private void createMenuIfNeeded() {
        if (mMenuCreator == null) {
            return;
        }

        // Existing layout params are copied into RelativeLayout params; without them the view
        // takes wrap width and full height. No alignment rule is added, so it sits at the parent's
        // top-left, where the stock left icon is hidden.
        View leftMenu = mMenuCreator.createLeftMenu();
        if (leftMenu != null) {
            LayoutParams layoutParams;
            if (leftMenu.getLayoutParams() != null) {
                layoutParams = new LayoutParams(leftMenu.getLayoutParams());
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
            }
            addView(leftMenu, layoutParams);
            ViewUtil.updateViewVisibility(leftMenu, true);
            ViewUtil.updateViewVisibility(mLeftIconView, false);
        }

        View middleMenu = mMenuCreator.createMiddleMenu();
        if (middleMenu != null) {
            LayoutParams layoutParams;
            if (middleMenu.getLayoutParams() != null) {
                layoutParams = new LayoutParams(middleMenu.getLayoutParams());
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            }
            // The custom middle view is centered on both axes and replaces the title, which is set
            // to GONE.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(middleMenu, layoutParams);
            ViewUtil.updateViewVisibility(middleMenu, true);
            ViewUtil.updateViewVisibility(mTitleView, false);
        }

        View rightMenu = mMenuCreator.createRightMenu();
        if (rightMenu != null) {
            LayoutParams layoutParams;
            if (rightMenu.getLayoutParams() != null) {
                layoutParams = new LayoutParams(rightMenu.getLayoutParams());
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
            }
            // The custom right view is pinned to the right edge and centered vertically. Only the
            // right icon is hidden, so right text set earlier stays visible.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(rightMenu, layoutParams);
            ViewUtil.updateViewVisibility(rightMenu, true);
            ViewUtil.updateViewVisibility(mRightIconView, false);
        }
    }

    /**
     * Any method may return null to keep the stock view in that slot.
     */
    public interface MenuCreator {
        View createLeftMenu();

        View createMiddleMenu();

        View createRightMenu();
    }

    public void refreshCount() {
        // Requests page 1 of the "unread" notifications and uses the pagination's totalCount as
        // the unread number. On failure nothing changes, so the badge keeps its earlier count.
        CommonLoader.getInstance().notification(1, "unread", new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean notificationBean) {
                AccountManager.getInstance().setMessageCount(notificationBean.data.pagination.totalCount);
                // The count is stored in AccountManager before the icon is told to refresh.
                messageIconView.refreshCount();
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
