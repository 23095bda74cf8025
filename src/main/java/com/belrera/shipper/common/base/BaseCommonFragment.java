/*
 * A base page fragment that binds its views with ButterKnife and holds a presenter of type O.
 * Arguments are read in onCreate through getIntentParams. onCreateView inflates the subclass
 * layout, binds it, fetches the presenter, then calls initGlobalViews, requestDatas and
 * onCreateMap in that order. onDestroyView unbinds the views, stops and drops the presenter, and
 * unbinds the root view's drawables.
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

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.galbelio.navigation.PageFragment;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.Consumer;
import com.utils.ViewUtil;

public abstract class BaseCommonFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    protected O mPresenter;
    private View mView;
    protected Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams();
    }

    protected void getIntentParams(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes before getPresenter and initGlobalViews, so subclasses can use their bound
        // view fields in both.
        mUnbinder = ButterKnife.bind(this, mView);
        mPresenter = getPresenter();
        initGlobalViews();
        // Subclasses can start loading data here because mPresenter is already set.
        requestDatas();
        onCreateMap(savedInstanceState);
        return mView;
    }

    protected abstract int getLayoutRes();

    protected abstract O getPresenter();

    @CallSuper
    protected abstract void initGlobalViews();
    protected abstract void requestDatas();

    public void onCreateMap(Bundle savedInstanceState){}

    @Override
    public void setPresenter(O presenter) {
    }

    @Override
    public void onDestroyView() {
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        // The presenter is nulled after stop so it is stopped only once.
        if (null != mPresenter) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (null != mView) {
            ViewUtil.unbindDrawables(mView);
            // After this, getRootView returns null until the view is created again.
            mView = null;
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped silently.
        if (!TextUtils.isEmpty(message)) {
            super.showToast(message);
        }
    }

    public View getRootView() {
        return mView;
    }

    public void updateUserInfo(final Consumer<Void> consumer) {
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // The user info is stored only when the code is 0. The consumer is still called
                // with null, on success and on failure alike.
                if (result.code == 0) {
                    AccountManager.getInstance().updateUserInfo(result.toString());
                }
                consumer.accept(null);
            }

            @Override
            public void onFailure(int errorCode) {
                consumer.accept(null);
            }
        });
    }
}
