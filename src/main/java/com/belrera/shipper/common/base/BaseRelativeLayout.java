/*
 * Base for custom RelativeLayouts that inflate their layout into themselves, bind it with
 * ButterKnife and record the simple class name in tag. Unlike the FrameLayout base, initView runs
 * only when the layout id is valid, and readXmlAttribute runs after initView. On detach, if
 * needUnbindOps allows it, destroyResource and unbinding happen before the superclass detach.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.ViewUtil;

public abstract class BaseRelativeLayout extends RelativeLayout {
    /**
     * Holds the runtime subclass's simple name, not the base class name.
     */
    protected String tag;
    protected Unbinder mUnbinder;

    public BaseRelativeLayout(Context context) {
        super(context);
        tag = this.getClass().getSimpleName();
        if(ViewUtil.isResourceIdValid(getLayoutResId())) {
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(), this));
            initView();
        }

    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = this.getClass().getSimpleName();
        if(ViewUtil.isResourceIdValid(getLayoutResId())) {
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(),  this));
            initView();
        }
        // Attributes are read after initView, so initView cannot rely on values parsed here.
        readXmlAttribute(attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tag = this.getClass().getSimpleName();

        if(ViewUtil.isResourceIdValid(getLayoutResId())) {
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(),  this));
            initView();
        }
        readXmlAttribute(attrs);
    }

    protected Unbinder getUnBinder(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void onDetachedFromWindow() {
        if(needUnbindOps()) {
            destroyResource();
            if (null != mUnbinder) {
                BinderHelper.unbinder(mUnbinder);
            }
        }
        // The superclass detach runs last, after cleanup, in the reverse order of the FrameLayout
        // base.
        super.onDetachedFromWindow();
    }

    /**
     * Subclasses return false to keep the binding and resources across a detach.
     */
    protected boolean needUnbindOps() {
        return true;
    }

    protected void destroyResourceInner(ImageView iv) {
        if(null != iv) {
            ViewUtil.unbindDrawable(iv);
            iv.setOnClickListener(null);
        }
    }

    protected void destroyResource() {

    }

    protected void readXmlAttribute(AttributeSet attrs) {

    }

    protected abstract int getLayoutResId();
    protected abstract void initView();
}
