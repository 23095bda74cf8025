/*
 * A base class for fragments shown as navigable pages, adding behavior on top of BaseFragment. A
 * page holds a transition style, leaves itself through Navigation, and can subscribe to the shared
 * EventBus. It reports a result to its host activity, going through the Navigation interface when
 * the activity implements it and otherwise through the activity's own setResult. It can also hide
 * the loading dialog after a short delay, and it offers an overridable key hook that declines
 * every key by default.
 */
package com.galbelio.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.event.EventBus;
import com.galbelio.base.BaseFragment;
import com.galbelio.manager.PromptManager;
import com.utils.TaskEngine;

import java.util.TimerTask;

/**
 * Page在应用程序中可以有跳转过渡动画，因此抽象出它
 */
public abstract class PageFragment extends BaseFragment {
    /**
     * Stored here and read back only through the getter. It stays 0 until setTransitionStyle is
     * called.
     */
    private int mTransitionStyle;

    public final void setTransitionStyle(int transitionStyle) {
        mTransitionStyle = transitionStyle;
    }

    public final int getTransitionStyle() {
        return mTransitionStyle;
    }

    public final void finish() {
        // Once the fragment is no longer alive, the call does nothing, so calling finish twice or
        // after teardown does not navigate back a second time.
        if (this.isAlive()) {
            Navigation.back(this);
        }
    }

    /**
     * Registers this instance on the process-wide EventBus, so it should be paired with
     * unRegisterBus.
     */
    public final void registerBus() {
        EventBus.get().register(this);
    }

    public final void unRegisterBus() {
        EventBus.get().unregister(this);
    }

    public final void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public final void setResult(int resultCode, Intent data) {
        final FragmentActivity activity = getActivity();
        // getActivity() is typed as FragmentActivity, so any non-null activity passes one of the
        // two instanceof checks. The exception branch is reached only when getActivity() returns
        // null, for example once the fragment is detached.
        if (activity instanceof Navigation.NavigationInterface) {
            ((Navigation.NavigationInterface) activity).setResult(resultCode, data);
        } else if (activity instanceof FragmentActivity) {
            activity.setResult(resultCode, data);
        } else {
            throw new RuntimeException("setResult in PageFragment has error !");
        }
    }

    /**
     * 取消loading。设置了延迟
     */
    public void dissmissLoading() {
        // The dismissal runs on a TaskEngine timer with a delay of 100 rather than at once, and
        // getContext() is read only when the task fires.
        TaskEngine.getInstance().schedule(new TimerTask() {

            @Override
            public void run() {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        }, 100);
    }

    /**
     * Returns false by default, which by Android's key-handling convention marks the event as not
     * consumed. Subclasses override this to consume keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
