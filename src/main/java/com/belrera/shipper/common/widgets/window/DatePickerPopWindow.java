/*
 * Bottom popup with year, month and day wheels, plus hour and minute wheels when showTime is set,
 * starting at the current date and time. Changing the year or month rebuilds the day wheel so its
 * length fits that month. Submit formats the selection as a date-time string and hands it to the
 * OnTimeSelect listener if one was given, otherwise posts it as a TimeEvent; cancel only notifies
 * a listener, and both close the popup.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.event.EventBus;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.release.event.TimeEvent;
import com.utils.ViewUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期选择器（showTime 为 true 时还可选时、分），结果格式 yyyy-MM-dd HH:mm:ss（不选时间时为 00:00:00）。
 * 有 OnTimeSelect 时交给它，否则发出 TimeEvent
 */
public class DatePickerPopWindow extends BaseCommonPopupWindow implements OnWheelChangedListener, View.OnClickListener {

    public interface OnTimeSelect {
        void onSelect(String result);

        void onCancel();
    }

    /** 年份可选范围：今年前后各 YEAR_RANGE 年 */
    private static final int YEAR_RANGE = 30;

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean showTime) {
        init(context, showTime, null);
    }

    public static void init(Context context, boolean showTime, OnTimeSelect listener) {
        new DatePickerPopWindow(context, showTime, listener).show();
    }

    private final boolean mShowTime;
    private final OnTimeSelect mListener;
    private final int mStartYear;
    private final WheelView mYearView;
    private final WheelView mMonthView;
    private final WheelView mDayView;
    private final WheelView mHourView;
    private final WheelView mMinuteView;

    protected DatePickerPopWindow(Context context, boolean showTime, OnTimeSelect listener) {
        super(context);
        mShowTime = showTime;
        mListener = listener;
        View view = getContentView();
        mYearView = view.findViewById(R.id.year);
        mMonthView = view.findViewById(R.id.month);
        mDayView = view.findViewById(R.id.day);
        mHourView = view.findViewById(R.id.hour);
        mMinuteView = view.findViewById(R.id.minute);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);

        Calendar now = Calendar.getInstance();
        // If the current year is Y, the year wheel lists Y-30 to Y+30 (61 items) and index 30 is
        // Y; indices map back to years by adding mStartYear.
        mStartYear = now.get(Calendar.YEAR) - YEAR_RANGE;
        mYearView.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(mStartYear, YEAR_RANGE * 2 + 1, "年")));
        // Month index 0 is January, matching Calendar.MONTH; the submit string adds 1.
        mMonthView.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(1, 12, "月")));
        // Hours run 0 to 23 and minutes 0 to 59, so a wheel index equals its value.
        mHourView.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(0, 24, "时")));
        mMinuteView.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(0, 60, "分")));
        mYearView.setCurrentItem(YEAR_RANGE);
        mMonthView.setCurrentItem(now.get(Calendar.MONTH));
        mHourView.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        mMinuteView.setCurrentItem(now.get(Calendar.MINUTE));
        // The day wheel is built only after year and month are positioned, since its length
        // depends on them, and before its own position is set.
        updateDays();
        mDayView.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        // Change listeners are registered after the initial positions; the day wheel gets none
        // because its value does not affect any range.
        mYearView.addChangingListener(this);
        mMonthView.addChangingListener(this);
        ViewUtil.updateViewVisibility(mHourView, showTime);
        ViewUtil.updateViewVisibility(mMinuteView, showTime);
    }

    /**
     * Labels each number with the unit, e.g. numbers(1, 3, "日") gives 1日, 2日, 3日.
     */
    private static String[] numbers(int start, int count, String unit) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = (start + i) + unit;
        }
        return items;
    }

    /**
     * 按所选年月重设日的范围
     */
    private void updateDays() {
        // The day index is saved before the adapter is swapped and restored after, so the chosen
        // day carries over.
        int day = mDayView.getCurrentItem();
        // GregorianCalendar takes the 0-based month index directly; February of a leap year gives
        // 29, April gives 30.
        int days = new GregorianCalendar(mStartYear + mYearView.getCurrentItem(), mMonthView.getCurrentItem(), 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayView.setViewAdapter(new ArrayWheelAdapter<>(mContext, numbers(1, days, "日")));
        mDayView.setCurrentItem(day);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Example: year index 30, month index 1 and day index 14 with time hidden give Y-02-15
            // 00:00:00; Locale.US keeps the digits ASCII, seconds are always 00 and hidden time
            // wheels count as 0.
            String result = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00",
                    mStartYear + mYearView.getCurrentItem(), mMonthView.getCurrentItem() + 1, mDayView.getCurrentItem() + 1,
                    mShowTime ? mHourView.getCurrentItem() : 0, mShowTime ? mMinuteView.getCurrentItem() : 0);
            if (mListener != null) {
                mListener.onSelect(result);
            } else {
                EventBus.get().post(new TimeEvent(result));
            }
        } else if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        // Shown at the bottom center with no offset.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // Full screen width, with a height that fits the wheels.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_date_picker;
    }
}
