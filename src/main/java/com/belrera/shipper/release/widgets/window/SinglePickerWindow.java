/*
 * Bottom popup with one wheel listing the caller's strings; the second wheel is hidden. Cancel
 * only dismisses. Submit reads the label under the wheel, posts it on EventBus as a TypeEvent
 * tagged with the caller's index, and then dismisses.
 */
package com.belrera.shipper.release.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.event.EventBus;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.release.event.TypeEvent;
import com.utils.ViewUtil;

public class SinglePickerWindow extends BaseCommonPopupWindow {

    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    private final int mIndex;
    private String[] strings;

    /**
     * Argument order differs from the constructor: the index comes before the array here.
     */
    public static void init(Context context, int index, String[] usageType) {
        new SinglePickerWindow(context, usageType, index).show();
    }


    public SinglePickerWindow(Context context, String[] strings, int index) {
        super(context);
        mIndex=index;
        this.strings=strings;
        initData();
    }

    /**
     * Runs from the constructor, so options1 must already be non-null once super(context) returns.
     */
    private void initData() {
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, strings));
        options1.setVisibleItems(7);
        ViewUtil.updateViewVisibility(options2,false);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // strings is dropped on every dismiss, so anything reading it must run before this point.
        if (strings!=null){
            strings=null;
        }
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_common_type_single;
    }


    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // Only the two bound button ids reach here; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                postSubmit();
                break;
        }
    }

    private void postSubmit() {
        // Reads the label before dismiss nulls strings; for example, the wheel at position 2 of
        // {a, b, c} posts c.
        String str = strings[options1.getCurrentItem()];
        EventBus.get().post(new TypeEvent(str,mIndex));
        dismiss();
    }
}
