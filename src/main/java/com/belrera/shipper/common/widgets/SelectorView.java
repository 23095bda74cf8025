/*
 * Horizontal bar of six filter cells, each a TextView in an equal-width slot backed by a Filter
 * record. The record holds the cell's request key, default title and chosen value. Tapping a cell
 * builds a list with an all option first and opens a TruckTypeWindow. State, type and cargo class
 * use fixed arrays, truck type and length load from the server, and cargo type comes from
 * AccountManager. A pick goes through select, which stores the value, relabels and recolors the
 * cell, and notifies the listener. getParams later copies each chosen value from a visible cell
 * into the request map.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.CargoTypeModel;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 列表上方的过滤条：状态、类型、车型、车长、货物类型、货物分类，每格点开一个选择窗口
 */
public class SelectorView extends LinearLayout {

    public interface OnSelectListener {
        void onSelect();
    }

    // 运单状态：名称 与 status 值，按运输前/中/后分组
    private static final String[] STATE_BEFORE = {"待调度", "寻车中", "待指派", "待签合同", "即将起运"};
    /**
     * Each names array must match its values array in length and order, since position i of one
     * maps to position i of the other.
     */
    private static final String[] STATE_BEFORE_VALUES = {"1", "2", "3", "4", "5"};
    private static final String[] STATE_IN = {"运输中"};
    private static final String[] STATE_IN_VALUES = {"6"};
    private static final String[] STATE_AFTER = {"已完成", "已取消", "已终止", "待确认运费", "待承运方确认", "待支付", "支付中", "支付失败", "已支付", "承运方拒绝"};
    private static final String[] STATE_AFTER_VALUES = {"7", "8", "9", "11", "12", "13", "14", "15", "16", "17"};

    private static final String[] TYPES = {"委托调度", "竞价", "一口价"};
    private static final String[] TYPE_VALUES = {"0", "1", "2"};
    private static final String[] CARGO_CLASSES = {"食品冷链", "活体运输"};
    private static final String[] CARGO_CLASS_VALUES = {"0", "1"};

    private final Filter mState;
    private final Filter mType;
    private final Filter mCarType;
    private final Filter mCarLength;
    private final Filter mCargoType;
    private final Filter mCargoClass;

    /**
     * The state list on offer; it starts as every state and is narrowed by setStrings.
     */
    private String[] mStates;
    private String[] mStateValues;
    private OnSelectListener mListener;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Starts with every state, in before, in-transit, after order.
        setStates(concat(STATE_BEFORE, STATE_IN, STATE_AFTER), concat(STATE_BEFORE_VALUES, STATE_IN_VALUES, STATE_AFTER_VALUES));
        // The order of these calls sets the left-to-right order of the cells.
        mState = addFilter(R.string.selector_state, "status");
        mType = addFilter(R.string.selector_type, "type");
        mCarType = addFilter(R.string.selector_car_type, "truck_type");
        mCarLength = addFilter(R.string.selector_car_length, "length");
        mCargoType = addFilter(R.string.selector_cargo_type, "cargo_type_id");
        mCargoClass = addFilter(R.string.selector_cargo_class, "is_nh");

        // The click reads mStates when tapped, so a later setStrings call changes what the state
        // cell offers.
        mState.view.setOnClickListener(v -> choose(mState, mStates, mStateValues));
        mType.view.setOnClickListener(v -> choose(mType, TYPES, TYPE_VALUES));
        mCargoClass.view.setOnClickListener(v -> choose(mCargoClass, CARGO_CLASSES, CARGO_CLASS_VALUES));
        mCarType.view.setOnClickListener(v -> chooseTruck(mCarType));
        mCarLength.view.setOnClickListener(v -> chooseTruck(mCarLength));
        mCargoType.view.setOnClickListener(v -> chooseCargoType());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Hiding a cell also drops its value from getParams, since only visible cells count.
     */
    public void hindStateView() {
        ViewUtil.updateViewVisibility(mState.view, false);
    }

    public void hindTypeView() {
        ViewUtil.updateViewVisibility(mType.view, false);
    }

    public void hindCarTypeView() {
        ViewUtil.updateViewVisibility(mCarType.view, false);
    }

    public void hindCarLengthView() {
        ViewUtil.updateViewVisibility(mCarLength.view, false);
    }

    public void hindCargoTypeView() {
        ViewUtil.updateViewVisibility(mCargoType.view, false);
    }

    public void hindCargoClassView() {
        ViewUtil.updateViewVisibility(mCargoClass.view, false);
    }

    /**
     * 按所在的运单标签页（待运输/运输中/已结束）只列出该阶段的状态，其他标签页列出全部状态
     */
    public void setStrings(String tabStr) {
        // Checks run in order on substrings, so a title containing both 待 and 中 is treated as
        // before-transport. A title matching none keeps the current list. A state already chosen
        // is not cleared here and still goes into getParams. tabStr must be non-null.
        if (tabStr.contains("待")) {
            setStates(STATE_BEFORE, STATE_BEFORE_VALUES);
        } else if (tabStr.contains("中")) {
            setStates(STATE_IN, STATE_IN_VALUES);
        } else if (tabStr.contains("结束")) {
            setStates(STATE_AFTER, STATE_AFTER_VALUES);
        }
    }

    /**
     * 把已选的过滤条件加入请求参数
     */
    public void getParams(Map<String, String> params) {
        // The array fixes the order in which keys are written, and existing keys in the map are
        // overwritten. A null value means the all option, which leaves the key out entirely.
        for (Filter filter : new Filter[]{mState, mType, mCarType, mCarLength, mCargoType, mCargoClass}) {
            if (filter.value != null && filter.view.getVisibility() == VISIBLE) {
                params.put(filter.key, filter.value);
            }
        }
    }

    private void setStates(String[] names, String[] values) {
        mStates = names;
        mStateValues = values;
    }

    private Filter addFilter(int titleRes, String key) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(getResources().getColor(R.color.c_1a2027));
        view.setMinHeight(ScreenUtils.dp2px(getContext(), 40));
        view.setText(titleRes);
        // Zero width with weight 1 splits the bar equally among the cells.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The title is read once here and used to restore the label when all is picked.
        return new Filter(view, getResources().getString(titleRes), key);
    }

    private void choose(Filter filter, String[] names, String[] values) {
        // Slot 0 is the all entry, so names shift by one. With TYPES, position 0 is all and
        // position 2 is 竞价, whose value is values[1], "1".
        String[] items = new String[names.length + 1];
        items[0] = getResources().getString(R.string.selector_all);
        System.arraycopy(names, 0, items, 1, names.length);
        TruckTypeWindow.init(getContext(), 7, items,
                (name, position) -> select(filter, name, position == 0 ? null : values[position - 1]));
    }

    private void chooseTruck(Filter filter) {
        // Fetches truck types from the server on every tap; a failure or empty data opens nothing.
        CommonLoader.getInstance().truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                if (bean.data == null || bean.data.items == null) {
                    return;
                }
                // LinkedHashSet drops repeats but keeps server order; for example, lengths 4.2,
                // 6.8, 4.2 give 4.2 and 6.8. Lengths become double text, so 6 appears as 6.0.
                Set<String> names = new LinkedHashSet<>();
                for (TypeBean.DataBean.ItemsBean item : bean.data.items) {
                    // The filter picks the field: type names for the car type cell, lengths for
                    // the car length cell. Each label doubles as its value.
                    names.add(filter == mCarType ? item.type : String.valueOf(item.length));
                }
                String[] values = names.toArray(new String[names.size()]);
                choose(filter, values, values);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void chooseCargoType() {
        List<CargoTypeBean.DataBean.ItemsBean> items = AccountManager.getInstance().getCargoTypeList();
        List<CargoTypeModel> models = new ArrayList<>();
        // A null cached list yields zero entries instead of failing.
        String[] values = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < values.length; i++) {
            CargoTypeModel model = new CargoTypeModel();
            model.name = items.get(i).name;
            models.add(model);
            values[i] = String.valueOf(items.get(i).id);
        }
        // The callback treats position 0 as all and maps position p to values[p - 1], the same
        // offset that choose uses.
        TruckTypeWindow.init(getContext(), models,
                (name, position) -> select(mCargoType, name, position == 0 ? null : values[position - 1]));
    }

    private void select(Filter filter, String name, String value) {
        filter.value = value;
        // A null value means all, so the default title and color come back; otherwise the picked
        // name is shown highlighted.
        filter.view.setText(value == null ? filter.title : name);
        filter.view.setTextColor(getResources().getColor(value == null ? R.color.c_1a2027 : R.color.c_00bbe0));
        if (mListener != null) {
            // Notifies after every pick, including all.
            mListener.onSelect();
        }
    }

    /**
     * Flattens the arrays in argument order; for example, the three state arrays give 16 names.
     */
    private static String[] concat(String[]... arrays) {
        List<String> list = new ArrayList<>();
        for (String[] array : arrays) {
            for (String s : array) {
                list.add(s);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * One cell: its view, default title, request key and current value, where null means nothing
     * is chosen.
     */
    private static class Filter {
        final TextView view;
        final String title;
        final String key;
        String value;

        Filter(TextView view, String title, String key) {
            this.view = view;
            this.title = title;
            this.key = key;
        }
    }
}
