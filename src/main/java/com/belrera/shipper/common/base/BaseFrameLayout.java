/*
 * Base for custom FrameLayouts that inflate their own layout into themselves and bind its views
 * with ButterKnife. Each constructor inflates getLayoutResId when additionInflate allows it and
 * the id is valid, then reads XML attributes (only in constructors that receive them), then calls
 * initView. On detach, unless setDontUnbind(true) was called, destroyResource runs and the binding
 * is released through BinderHelper.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.ViewUtil;

public abstract class BaseFrameLayout extends FrameLayout{

    protected Unbinder mUnbinder;
    /**
     * When this is true, detaching skips both destroyResource and unbinding.
     */
    private boolean mDontUnbind ;

    public BaseFrameLayout(Context context) {
        super(context);
        // These hooks are called from the superclass constructor, so subclass field initializers
        // have not run yet when they execute.
        if(additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                // Inflating with this as root attaches the layout's views under this FrameLayout,
                // and ButterKnife binds against the returned view.
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        initView();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        // Attributes are read after inflation but before initView, so initView can use the parsed
        // values.
        readXmlAttribute(attrs);
        initView();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        readXmlAttribute(attrs);
        initView();
    }

    protected Unbinder getUnBinder(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mDontUnbind) {
            return;
        }
        destroyResource();
        if(null != mUnbinder) {
            BinderHelper.unbinder(mUnbinder);
        }
    }

    public void setDontUnbind(boolean dontUnbind) {
        this.mDontUnbind = dontUnbind;
    }

    protected void destroyResource() {
    }

    protected void readXmlAttribute(AttributeSet attrs) {
    }

    protected <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }
    protected boolean additionInflate(){
        return true;
    }

    /**
     * Helper for destroyResource overrides that releases an ImageView's drawable and click
     * listener; a null view is ignored.
     */
    protected void destroyResourceInner(ImageView iv) {
        if(null != iv) {
            ViewUtil.unbindDrawable(iv);
            iv.setOnClickListener(null);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();
}
