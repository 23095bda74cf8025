/*
 * A fragment with a titled form whose carAddress label is filled with the text of each TypeEvent
 * received from the event bus. It registers on the bus in initGlobalViews and unregisters in
 * onDestroy, so events arrive only between those calls. A click on btn_pop opens a
 * TruckTypeWindow.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import squareup.otto.Subscribe;

/**
 * 挂靠车辆
 */

public class AddCarHangFragment extends BaseCommonWhiteBackFragment {

    /**
     * Assigned by AddCarHangFragment_ViewBinding; they are null before it binds and after it
     * unbinds.
     */
    EditText editText;
    EditText nameEditText;
    TextView carAddress;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_add_hang;
    }

    /**
     * The fragment has no presenter: this returns null, and setPresenter ignores its argument.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.me_41));
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Receives the clicks the binding forwards from both btn_pop and btn. Only btn_pop has a case,
     * so a click on btn does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
        }
    }

    @Subscribe
    public void onTypeEvent(TypeEvent typeEvent) {
        // Copies the event's str into carAddress, which the binding must already have set.
        carAddress.setText(typeEvent.str);
    }
}
