/*
 * Supplies the rows of the list-based wheel in WheelView: the string list is wrapped with blank
 * rows at both ends, and one data index is drawn in the selected colour. WheelView passes in the
 * padding, the colours and the current index. Each setter calls notifyDataSetChanged so the rows
 * redraw.
 */
package com.belrera.shipper.common.widgets.Wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的文本数据源；数据前后各留若干空行，使首末项也能滚到中间
 */
public class MyWheelAdapter extends BaseAdapter {

    /**
     * Row height in dp. WheelView measures itself and snaps using the same value, so rows and
     * wheel stay in step.
     */
    static final int ITEM_HEIGHT_DP = 40;

    private final Context mContext;
    private List<String> mData = new ArrayList<>();
    private int mPadding;
    /**
     * This is an index into the data list, not a list position. getView compares it with the
     * position minus the padding.
     */
    private int mCurrentPosition;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;

    public MyWheelAdapter(Context context) {
        mContext = context;
    }

    void setData(List<String> data, int padding) {
        mData = data;
        mPadding = padding;
        notifyDataSetChanged();
    }

    void setTextColors(int textColor, int selectedTextColor) {
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
        notifyDataSetChanged();
    }

    void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    int getCurrentPosition() {
        return mCurrentPosition;
    }

    int getDataCount() {
        return mData.size();
    }

    @Override
    public int getCount() {
        // Example: 5 strings with padding 1 give 7 rows, and positions 0 and 6 are blank.
        return mData.size() + mPadding * 2;
    }

    @Override
    public String getItem(int position) {
        int index = position - mPadding;
        // Padding rows and any out-of-range position return the empty string.
        return index >= 0 && index < mData.size() ? mData.get(index) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text and colour are reset below.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(mContext, ITEM_HEIGHT_DP)));
        }
        textView.setText(getItem(position));
        textView.setTextColor(position - mPadding == mCurrentPosition ? mSelectedTextColor : mTextColor);
        return textView;
    }
}
