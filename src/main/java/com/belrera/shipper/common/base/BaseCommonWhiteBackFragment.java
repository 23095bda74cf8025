/*
 * Base page fragment with the same setup and teardown sequence as BaseCommonBackFragment: a shell
 * title layout, the appended subclass layout, ButterKnife binding, the presenter, then
 * initGlobalViews and requestDatas. The difference is that the title bar is given a white
 * background, black title text and a divider before subclass setup runs. It has no photo flow and
 * does not hide the keyboard on pause.
 */
package com.belrera.shipper.common.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.galbelio.navigation.PageFragment;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.CommonTitleLayout;
import com.utils.ViewUtil;

public abstract class BaseCommonWhiteBackFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    public CommonTitleLayout mTitleView;

    protected O mPresenter;
    protected ViewGroup parent;
    protected Unbinder mUnbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams();
    }

    protected void getIntentParams(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = (ViewGroup) inflater.inflate(R.layout.fragment_title, container, false);
        LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
        // The subclass layout is added under the shell, so one binding call covers mTitleView and
        // the subclass fields.
        inflater1.inflate(getLayoutRes(), parent, true);

        mUnbinder = ButterKnife.bind(this, parent);
        mPresenter = getPresenter();

        // Styling runs after binding, because it needs mTitleView, and before initGlobalViews, so
        // subclasses can still change it.
        setWhiteTitle();
        initGlobalViews();
        requestDatas();
        return parent;
    }

    /**
     * Not called by this class. It gives the title a dark back icon that hides the keyboard before
     * finishing, so the keyboard does not stay open after the page closes.
     */
    public void setTitle() {
        mTitleView.setLeftIcon(R.mipmap.title_left, view -> {
            ViewUtil.hideSoftInput(getActivity());
            finish();
        });
    }

    public void setWhiteTitle(){
        mTitleView.getTitleText().setTextColor(getContext().getResources().getColor(R.color.black));
        mTitleView.setBackgroundResource(R.color.white);
        mTitleView.setDividerBackGround();
    }

    protected abstract int getLayoutRes();

    protected abstract O getPresenter();

    @CallSuper
    protected abstract void initGlobalViews();

    protected abstract void requestDatas();

    @Override
    public void setPresenter(O presenter) {
    }

    @Override
    public void onDestroyView() {
        // Bindings are released first, then the presenter is stopped and nulled, and drawables are
        // released before the tree reference is dropped.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (null != parent) {
            ViewUtil.unbindDrawables(parent);
            parent = null;
        }
        if(null != mTitleView){
            mTitleView.destroyResource();
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            super.showToast(message);
        }
    }

    public View getRootView() {
        return parent;
    }
}
