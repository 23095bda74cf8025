/*
 * Base for presenter-backed dialogs whose layout comes from the subclass's getContentIdRes. When
 * the content view is created, onViewCreated stores the view, reads the presenter, widens the
 * root's margin params, runs initViews, and then applies outside-touch cancelling, gravity and
 * window animation from overridable hooks. On detach from the window, the presenter is stopped and
 * cleared before destroyResources runs.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.R;

public abstract class BaseDialog<T extends BasePresenter> extends BaseCommonDialog implements BaseView<BasePresenter> {
    protected T mPresenter;

    protected abstract void initViews();

    private View mView;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId() {
        return getContentIdRes();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams p) {
        super.updateWindowAttributes(p);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes to its
        // content in both directions.
        p.width = -2;
        p.height = -2;
    }

    @Override
    public void onViewCreated(View view) {
        mView = view;
        mPresenter = getPresenter();
        // The cast requires the root view's params to be MarginLayoutParams; any other params type
        // throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        changeLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);
        // initViews runs after the params change, so subclasses see the widened root.
        initViews();
        setCanceledOnTouchOutside(cancelByOusideTouch());
        getWindow().setGravity(getGravity());
        getWindow().setWindowAnimations(getAnimationStyle());
    }

    protected void changeLayoutParams(ViewGroup.MarginLayoutParams recommendLayoutParams) {
        // The width becomes the full screen width in pixels, while the height keeps whatever the
        // layout set.
        recommendLayoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    protected T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDetachedFromWindow() {
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
        destroyResources();
    }

    protected View getView() {
        return mView;
    }

    protected boolean cancelByOusideTouch() {
        return true;
    }

    protected void destroyResources() {

    }

    protected int getAnimationStyle() {
        return R.style.dialogStyle;
    }

    protected abstract int getContentIdRes();

    protected abstract Unbinder getUnBinder();

    /**
     * By default the dialog is anchored to the bottom of the screen.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
