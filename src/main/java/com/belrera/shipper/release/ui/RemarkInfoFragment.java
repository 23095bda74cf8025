/*
 * Lets the user type a remark and sends it back as a RemarkEvent on the event bus. The bound
 * button calls onViewClicked, which hides the keyboard, posts the text whether empty or not, and
 * closes the screen. The cancel text in the title bar closes the screen without posting. Bus
 * registration starts in initGlobalViews and ends in onDestroy.
 */
package com.belrera.shipper.release.ui;

import android.widget.EditText;

import com.event.EventBus;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.release.event.RemarkEvent;
import com.utils.ViewUtil;

public class RemarkInfoFragment extends BaseCommonWhiteBackFragment {

    EditText editText;

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_remark_info;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        mTitleView.setTitleText(R.string.order_26);
        mTitleView.setLeftText(R.string.cancel, v -> {
            ViewUtil.hideSoftInput(getActivity());//隐藏软键盘
            finish();
        });
        mTitleView.setLeftTextColor(R.color.c_007aff);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The keyboard is hidden before finish, while getActivity still returns the host activity.
     */
    public void onViewClicked() {
        ViewUtil.hideSoftInput(getActivity());//隐藏软键盘
        RemarkEvent event = new RemarkEvent(editText.getText().toString());
        EventBus.get().post(event);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }
}
