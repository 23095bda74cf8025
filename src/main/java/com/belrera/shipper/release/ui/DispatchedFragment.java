/*
 * Shows a summary of a newly created shipping task and offers two follow-up actions. open stores a
 * CreateTaskBean in the arguments under "bean", and getIntentParams reads it back. requestDatas
 * then fills the text views from the first entry of bean.data and keeps that entry's type in a
 * field. onViewClicked is wired up by DispatchedFragment_ViewBinding. It either opens the details
 * screen for the entry's id or reopens DispatchOrderFragment with the stored type, so it depends
 * on bean and type having been set by the earlier steps.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.release.bean.CreateTaskBean;

public class DispatchedFragment extends BaseCommonBackFragment {

    TextView orderType;
    TextView kilometreView;
    TextView startCityView;
    TextView endCityView;
    TextView transitView;
    TextView carType;
    TextView timeView;
    TextView priceView;
    TextView orderNum;
    TextView hintView;
    LinearLayout priceParent;

    private CreateTaskBean bean;
    /**
     * Copied from the first entry in requestDatas and handed to DispatchOrderFragment by the
     * release-again button; it stays 0 when bean has no data.
     */
    private int type;


    public static void open(Context ctx, CreateTaskBean bean) {
        Bundle bundle = new Bundle();
        // The key "bean" has to match the one getIntentParams reads.
        bundle.putSerializable("bean",bean);
        Navigation.navigationOpen(ctx, DispatchedFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if(getArguments() != null){
            bean =(CreateTaskBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setBackgroundResource(R.color.c_00cc0e);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatched;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requestDatas fills the views directly from the bean.
        return null;
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    protected void requestDatas() {
        // Only the first entry is shown. A null bean or an empty list leaves every view with its
        // layout default.
        if(bean!=null&&bean.data!=null&&bean.data.size()>0){
            // Any exception thrown while reading nodes, truck type or time is caught and printed.
            // Views set before the failure keep their new text, and the rest keep their defaults.
            try {
                type=bean.data.get(0).type;
                String orderTypeStr = "";
                // Type values 0, 1 and 2 each pick a label and a hint. Any other value leaves the
                // label empty and the hint unchanged.
                switch (bean.data.get(0).type) {
                    case 0://计划0 竞价1 一口价2
                        orderTypeStr = "\u59d4\u6258\u8c03\u5ea6\u8fd0\u5355";
                        hintView.setText("\u5e73\u53f0\u8c03\u5ea6\u5458\u5c06\u6700\u5feb\u65f6\u95f4\u5185\u5728\u51b7\u6613\u901a\u7684\u81ea\u8425\u8f66\u961f\u4e2d\u4f18\u5148\u4e3a\u60a8\u627e\u8f66\uff0c\u8bf7\u5bc6\u5207\u5173\u6ce8\u63a5\u4e0b\u6765\u7684\u5bfb\u8f66\u7ed3\u679c");
                        break;
                    case 1:
                        orderTypeStr = "\u7ade\u4ef7\u8fd0\u5355";
                        hintView.setText("\u5e73\u53f0\u4e2d\u7684\u8f66\u961f\u548c\u53f8\u673a\u5c06\u9646\u7eed\u770b\u5230\u60a8\u7684\u8fd0\u5355\uff0c\u968f\u65f6\u53ef\u80fd\u627f\u8fd0");
                        break;
                    case 2:
                        orderTypeStr = "\u4e00\u53e3\u4ef7\u8fd0\u5355";
                        hintView.setText("\u5e73\u53f0\u4e2d\u7684\u8f66\u961f\u548c\u53f8\u673a\u5c06\u9646\u7eed\u770b\u5230\u60a8\u7684\u8fd0\u5355\uff0c\u968f\u65f6\u53ef\u80fd\u627f\u8fd0");
                        break;
                }
                orderType.setText(orderTypeStr);

                // The total distance is the sum over all nodes. For example, node distances 120
                // and 80 give 200.
                int kilometre = 0;
                for (int i = 0; i < bean.data.get(0).task_nodes.size(); i++) {
                    kilometre = kilometre + bean.data.get(0).task_nodes.get(i).distance;
                }
                kilometreView.setText(kilometre + " \u516c\u91cc");
                // The first node supplies the start province and the last node the end province.
                startCityView.setText(bean.data.get(0).task_nodes.get(0).province_name);
                endCityView.setText(bean.data.get(0).task_nodes.get(bean.data.get(0).task_nodes.size() - 1).province_name);
                // Intermediate stops are counted as nodes minus two. Four nodes give 2, and
                // exactly two nodes pick the zero-stop text.
                transitView.setText(bean.data.get(0).task_nodes.size() - 2 == 0 ? "\u65e0\u7ecf\u505c" : (bean.data.get(0).task_nodes.size() - 2) + " \u4e2a\u7ecf\u505c");
                carType.setText(bean.data.get(0).plan_truck_type.type + "\u8f66 " + bean.data.get(0).plan_truck_type.length + " \u7c73");
                // The first node's plan_time is parsed with the given pattern, and DateUtils turns
                // it into the remaining time text.
                String time = "\u8ddd\u79bb\u8ba1\u5212\u8d77\u8fd0\u65f6\u95f4\u8fd8\u5269 " + DateUtils.getRestTime(bean.data.get(0).task_nodes.get(0).plan_time, "yyyy-MM-dd HH:mm:ss");
                timeView.setText(time);
                String priceStr = "";
                // A zero price is left out, so only the invoice label appears. A price of 1500.0
                // gives "¥ 1500.0" followed by the label, and need_invoice 1 picks the first label
                // while any other value picks the second.
                if (bean.data.get(0).price != 0.00) {
                    priceStr = "\u00a5 " + bean.data.get(0).price;
                }

                String needInvoice=bean.data.get(0).need_invoice==1?"\u542b\u7968":"\u4e0d\u542b\u7968";
                priceView.setText(priceStr+needInvoice);
                orderNum.setText("\u8fd0\u5355\u53f7 " + bean.data.get(0).task_id);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_btn:
                // This uses the entry's id, not task_id, which is the one shown as the order
                // number.
                TaskDetailsFragment.open(getContext(), bean.data.get(0).id);
                break;
            case R.id.release_again_btn:
                DispatchOrderFragment.open(getContext(),type);
                // The screen is closed after the new one opens, so going back skips this summary.
                finish();
                break;
        }
    }
}
