/*
 * Shows a popup with two side-by-side wheels, one listing twenty "year" labels and one listing
 * twenty "time" labels, each opening on its third entry. The constructor fills and styles both
 * wheels, and the label lists are kept in fields. The complete button maps each wheel's current
 * position back into its list to build a toast, while cancel closes the popup.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.Wheel.MyWheelAdapter;
import com.belrera.shipper.common.widgets.Wheel.WheelView;

import java.util.ArrayList;

public class TimePickerWindow extends BaseCommonPopupWindow {


    /**
     * Builds and shows the popup in one call; the instance is not returned, so callers cannot read
     * the choice.
     */
    public static void init(Context context) {
        new TimePickerWindow(context).show();
    }

    @BindView(R.id.year)
    WheelView mYearView;
    @BindView(R.id.time)
    WheelView mTimeView;

    public TimePickerWindow(Context context) {
        // initView reads the bound wheel fields directly, so they must already be set when
        // super(context) returns.
        super(context);
        initView();


    }

    private void initView() {
        mYearView.setWheelAdapter(new MyWheelAdapter(getContext())); // 文本数据源
        mYearView.setWheelSize(5); // 显示数目
        mYearView.setSkin(WheelView.Skin.Holo); // holo皮肤
        mYearView.setWheelData(createArrays());  // 数据集合
        // Index 2 of the zero-based list, so the wheel opens on "year2".
        mYearView.setSelection(2); // 默认选中位置

        // 设置样式
        WheelView.WheelViewStyle yearStyle = new WheelView.WheelViewStyle();
        yearStyle.backgroundColor = Color.BLUE;
        yearStyle.textColor = Color.RED;
        yearStyle.selectedTextColor = Color.GREEN;
        mYearView.setStyle(yearStyle);


        mTimeView.setWheelAdapter(new MyWheelAdapter(getContext())); // 文本数据源
        mTimeView.setWheelSize(5); // 显示数目
        mTimeView.setSkin(WheelView.Skin.Holo); // holo皮肤
        mTimeView.setWheelData(createArrays1());  // 数据集合
        mTimeView.setSelection(2); // 默认选中位置

        WheelView.WheelViewStyle timeStyle = new WheelView.WheelViewStyle();
        timeStyle.backgroundColor = Color.YELLOW;
        timeStyle.textColor = Color.DKGRAY;
        timeStyle.selectedTextColor = Color.GREEN;
        mTimeView.setStyle(timeStyle);
    }

    /**
     * Kept so onViewClicked can turn a wheel position back into its label; each createArrays call
     * replaces it.
     */
    ArrayList<String> yearList;

    private ArrayList<String> createArrays() {
        yearList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            yearList.add("year" + i);
        }
        return yearList;
    }

    ArrayList<String> timeList;

    private ArrayList<String> createArrays1() {
        timeList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            timeList.add("time" + i);
        }
        return timeList;
    }


    @OnClick({R.id.cancel, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.complete:
                // Looks up each wheel's current position in its list, so positions 2 and 5 give
                // "year-->>year2time-->>time5"; the popup stays open afterwards.
                showToast("year-->>" + yearList.get(mYearView.getCurrentPosition()) + "time-->>" + timeList.get(mTimeView.getCurrentPosition()));
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_time_picker;
    }
}
