/*
 * Base for LinearLayout widgets built from a layout resource. Each constructor inflates the
 * subclass's layout into itself, binds ButterKnife views, then calls initView. Detaching from the
 * window releases the binding.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.ViewUtil;

public abstract class BaseLinearLayout extends LinearLayout {
    protected Unbinder mUnbinder;

    public BaseLinearLayout(Context context) {
        super(context);
        // getLayoutResId and initView run from this constructor, before subclass field
        // initializers, so they must not rely on subclass fields.
        if (ViewUtil.isResourceIdValid(getLayoutResId())) {
            // Inflating with this layout as root attaches the layout's views directly under it.
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(), this));
            initView();
        }
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (ViewUtil.isResourceIdValid(getLayoutResId())) {
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(), this));
            initView();
        }
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (ViewUtil.isResourceIdValid(getLayoutResId())) {
            mUnbinder = getUnBinder(inflate(getContext(), getLayoutResId(), this));
            initView();
        }
    }

    protected Unbinder getUnBinder(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null unbinder means no valid layout was inflated.
        if (null != mUnbinder) {
            BinderHelper.unbinder(mUnbinder);
        }
        super.onDetachedFromWindow();
    }

    protected abstract int getLayoutResId();
    protected abstract void initView();
}
