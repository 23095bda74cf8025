/*
 * Binds one waybill list item to a card row in a RecyclerView. onCreateViewHolder inflates the row
 * and hands it the shared click listener, and onBindViewHolder passes each item to
 * ViewHolder.setData. setData first resets the row's views to defaults, then switches on
 * item.status to choose the status texts, colours and visibilities. It then sets up the single
 * action button (sign contract, call the driver, bid list, price confirmation or payment) and
 * fills in the route, card type and vehicle requirement. Because holders are recycled, every view
 * that a branch may change has to be reset at the top or set again later in setData.
 */
package com.belrera.shipper.manage.binder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.detail.ui.SelectTaskPriceFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.PermissionUtils;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each ItemsBean row to a ViewHolder; the one listener given at construction is shared by
 * every holder this binder creates.
 */
public class ManageOrderBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, ManageOrderBinder.ViewHolder> {
    /**
     * Passed to each ViewHolder so that a tap on a row reports the adapter position and the bound
     * item.
     */
    private final OnItemClickListener mListener;

    public ManageOrderBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    /**
     * Any Throwable from setData is rethrown when the application reports itself debuggable;
     * otherwise it is only printed, so one malformed item does not crash the list, and the row
     * keeps whatever state setData had reached.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean item) {
        try {
            holder.setData(item);
        } catch (Throwable t) {
            if (MyApplication.getContext().isDebuggable()) {
                throw t;
            } else {
                t.printStackTrace();
            }
        }
    }

    /**
     * Holds the ButterKnife-bound views of one card; they are bound in the constructor, so they
     * are set before setData is first called.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count_time_view) TextView countTimeView;
        @BindView(R.id.state_hint_view) TextView stateHintView;
        @BindView(R.id.ask_view) TextView askView;
        @BindView(R.id.state_parent) LinearLayout stateParent;
        @BindView(R.id.state_view_1) TextView stateView1;
        @BindView(R.id.state_view_2) TextView stateView2;
        @BindView(R.id.state_parent_parent) LinearLayout stateParentParent;
        @BindView(R.id.state_view_3) TextView stateView3;
        @BindView(R.id.start_city_view) TextView startCityView;
        @BindView(R.id.site_view) TextView siteView;
        @BindView(R.id.distance_view) TextView distanceView;
        @BindView(R.id.btn) TextView btn;
        @BindView(R.id.cancle_view) TextView cancleView;
        @BindView(R.id.complete_view) TextView completeView;
        @BindView(R.id.bidtype_view) TextView bidtypeView;
        @BindView(R.id.total_price_view) TextView totalPriceView;

        @BindView(R.id.info_view) TextView infoView;
        @BindView(R.id.card_type_view) TextView cardTypeView;
        @BindView(R.id.arrive_time_view) TextView arrive_time_view;
        @BindView(R.id.arrive_num_view) TextView arrive_num_view;
        @BindView(R.id.arrive_node_text) TextView arrive_node_text;
        @BindView(R.id.arrive_time_parent) LinearLayout arrive_time_parent;

        private final OnItemClickListener mItemClickListener;
        /**
         * Shadows the superclass itemView field and holds the same root view.
         */
        View itemView;

        public ViewHolder(View root, OnItemClickListener listener) {
            super(root);
            this.itemView = root;
            this.mItemClickListener = listener;
            ButterKnife.bind(this, root);
        }

        /**
         * Works in three phases: reset the defaults, run the status switch that collects
         * stateView_1 and stateHintText, then apply the button, route and requirement settings;
         * later steps overwrite earlier ones, so the order of the blocks matters.
         */
        public void setData(TaskWaybillBean.DataBean.ItemsBean item) {
            // The listener is replaced on every bind so it captures the current item; the position
            // is read when the tap happens, not when the row is bound.
            itemView.setOnClickListener((View v) -> {
                mItemClickListener.onItemClick(getAdapterPosition(), item);
            });

            // Defaults that the status branches override selectively; btn and the three state
            // views are not reset here, so each branch and the button section below must set them.
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            askView.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.VISIBLE);
            stateParent.setVisibility(View.VISIBLE);
            stateParent.setVisibility(View.VISIBLE);

            completeView.setVisibility(View.GONE);
            cancleView.setVisibility(View.GONE);
            arrive_time_parent.setVisibility(View.GONE);

            // Default countdown to plan_time in the given pattern; statuses 4 and 5 replace it
            // with an arrival window, and statuses 7 and 11 replace it with the completion
            // details.
            countTimeView.setText("距离计划起运时间还剩 "+
                    DateUtils.getRestTime(item.plan_time, "yyyy-MM-dd HH:mm:ss"));
            // The cargo line appears only while status is below 3; for example, a weight of 10 and
            // a volume of 20 give "货物 <name> 10 吨 20 立方".
            if (item.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(new StringBuilder().append("货物 ").append(item.cargo_name).append(" ")
                        .append(item.cargo_weight).append(" 吨 ").append(item.cargo_volume).append(" 立方")
                        .toString());
            } else {
                infoView.setVisibility(View.GONE);
            }

            // Bid mode and total price stay hidden unless a bidding branch below shows them.
            bidtypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);

            // These three strings collect text inside the switch; the first two are written to
            // stateView1 and stateHintView once, after the switch.
            String stateView_1 = "";
            String stateHintText = "";
            String stateCardNum = "";

            // Sub-state code such as 202 or 301; statuses 5 to 11 copy item.status into it, and it
            // is read only by the requirement check near the end of setData.
            int statusCode = 0;
            switch (item.status) {
                case 2:
                    // Type 1 is the bidding card type, as the card-type mapping below shows: with
                    // a latest bid its bidder and price are shown, and without one the row reads
                    // as open for vehicles.
                    if (item.type == 1) {
                        // An agent bidder gives 202 with the company name, and a driver bidder
                        // gives 203 with the driver's name and truck number; if the admin has
                        // neither, statusCode stays 0 and the hint is empty.
                        if (item.latest_bid != null && item.latest_bid.admin != null) {
                            if (item.latest_bid.admin.agent != null) {
                                statusCode = 202;
                                stateCardNum = "来自 "+item.latest_bid.admin.agent.company_name;
                            } else if (item.latest_bid.admin.driver != null) {
                                statusCode = 203;
                                stateCardNum = "来自 "+item.latest_bid.admin.driver.name+" "+(
                                        item.latest_bid.admin.driver.truck == null ? ""
                                        : item.latest_bid.admin.driver.truck.number);
                            }
                            String price="";
                            stateHintText = stateCardNum;
                            // The price is filled in only for users whose is_admin is 1; every
                            // other user sees an empty stateView1. Each level of the user info is
                            // null-checked before is_admin is read.
                            if (AccountManager.getInstance().getUserInfo()!=null&&
                                    AccountManager.getInstance().getUserInfo().data!=null&&
                                    AccountManager.getInstance().getUserInfo().data.user!=null&&
                                    AccountManager.getInstance().getUserInfo().data.user.is_admin==1){
                                // need_invoice 1 appends 含票 and any other value appends 不含票; this
                                // suffix rule is repeated for every price below.
                                price = "¥"+StrUtils.parseFloatNoZero(item.latest_bid.price)
                                        +"("+(item.need_invoice==1?"含票":"不含票")+")";
                            }
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.VISIBLE);
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            String bidStr = "报价模式："+UIUtils.getBidTypeStr(item.bid_type);
                            bidtypeView.setText(bidStr);
                            // Bid type 1 switches to a per-ton display: stateView1 gets the unit
                            // price and totalPriceView gets the total. For example, unit_price 50
                            // with need_invoice 1 gives "每吨：¥50(含票)". The total is cleared first
                            // so non-admins see it empty.
                            if (item.bid_type==1) {
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                                totalPriceView.setText("");
                                if (AccountManager.getInstance().getUserInfo()!=null&&
                                        AccountManager.getInstance().getUserInfo().data!=null&&
                                        AccountManager.getInstance().getUserInfo().data.user!=null&&
                                        AccountManager.getInstance().getUserInfo().data.user.is_admin==1){
                                    price = "每吨：¥"+item.latest_bid.unit_price
                                            +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                    String totalPrice = "总计：¥"+ StrUtils.parseFloatNoZero(item.latest_bid.price)
                                            +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                    totalPriceView.setText(totalPrice);
                                }
                            }
                            stateView_1 = price;
                        } else {
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                            stateHintText = "暂时还没有承运方出价";
                            stateView_1 = "开放寻车";
                        }
                    } else {
                        // Cards that are not type 1 get 204 and show the fixed item.price,
                        // concatenated without parseFloatNoZero; type 2 gets the "no carrier
                        // accepted" hint and the others get the "no carrier bid" hint.
                        statusCode = 204;
                        stateHintText = item.type == 2 ? "暂时还没有承运方接受承运" : "暂时还没有承运方出价";
                        stateView_1="¥"+item.price
                                +"("+(item.need_invoice==1?"含票":"不含票")+")";
                        stateView1.setVisibility(View.VISIBLE);
                        stateView2.setVisibility(View.GONE);
                        stateView3.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Type 0 splits on assignment: with no truck and no driver admin yet it is 301
                    // ("指派车辆"), otherwise it is 302 with the price and a visible button.
                    if (item.type == 0) {
                        if (item.truck == null && item.driver_admin == null) {
                            stateHintText = item.agent_admin != null
                                    ? item.agent_admin.company_name + "正在安排承运事宜" : "";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            stateView_1 = "指派车辆";
                            statusCode = 301;
                        } else {
                            // The shown price adds the commission to item.price, and an empty
                            // commission counts as 0; for example, price 1000 with commision "50"
                            // shows 1050. A non-numeric commission makes parseFloat throw, and the
                            // catch in onBindViewHolder handles it.
                            float price = item.type == 0
                                    ? item.price + Float.parseFloat(TextUtils.isEmpty(item.commision) ? "0" : item.commision)
                                    : item.price;
                            stateView_1 = "¥"+StrUtils.parseFloatNoZero(price)
                                    +"("+(item.need_invoice==1?"含票":"不含票")+")";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.VISIBLE);
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            stateHintText = item.agent_admin.company_name + "已指派车辆及司机";
                            statusCode = 302;
                        }
                    } else {
                        float price;
                        // Same price rule as the branch above; here type is not 0, so the price
                        // resolves to item.price.
                        if (item.type == 0) {
                            price = item.price + Float.parseFloat(TextUtils.isEmpty(item.commision) ? "0" : item.commision);
                        } else {
                            price = item.price;
                        }
                        stateView_1 = "¥"+StrUtils.parseFloatNoZero(price)
                                +"("+(item.need_invoice==1?"含票":"不含票")+")";
                        stateHintText = item.agent_admin != null
                                ? item.agent_admin.company_name + "正在安排承运适宜" : "";
                        stateView1.setVisibility(View.VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        stateView2.setVisibility(View.GONE);
                        stateView3.setVisibility(View.GONE);
                        askView.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        // Only bidding cards show the bid mode; bid type 1 replaces the main text
                        // with the per-ton price and puts the computed price in totalPriceView as
                        // the total.
                        if (item.type == 1) {
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            String bidStr = "报价模式："+UIUtils.getBidTypeStr(item.bid_type);
                            bidtypeView.setText(bidStr);
                            if (item.bid_type == 1) {
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                                stateView_1 = "每吨：¥"+item.unit_price
                                        +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                String price_total = "总计：¥"+StrUtils.parseFloatNoZero(price)
                                        +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                totalPriceView.setText(price_total);
                            }
                        }
                        statusCode = 303;
                    }
                    break;
                // Status 4 waits on the contract: with no owner_contract it is 401 and the owner
                // must sign, so the button stays visible; otherwise it is 402, the carrier must
                // sign, and the button is hidden.
                case 4:
                    stateView1.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    countTimeView.setText("承运方可在 "+
                            DateUtils.getRestTime(item.plan_time, "yyyy-MM-dd HH:mm:ss")+"内到达起运点");
                    stateView3.setText(item.plan_truck_type.type + " " + item.plan_truck_type.length + "米");
                    if (item.owner_contract == null) {
                        statusCode = 401;
                        stateHintText = "待货主签署合同";
                        stateView_1 = "";
                    } else {
                        btn.setVisibility(View.GONE);
                        statusCode = 402;
                        stateHintText = "待承运方签署合同";
                        stateView_1 = "";
                    }
                    break;
                // Status 5 shows the truck views and the arrival window in green, with the
                // requirement line hidden.
                case 5:
                    statusCode = item.status;
                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setText("承运方可在 "+
                            DateUtils.getRestTime(item.plan_time, "yyyy-MM-dd HH:mm:ss")+"内到达起运点");
                    stateHintText = "承运方即将起运";
                    stateView_1 = "";
                    break;
                // Statuses 8 and 9 use INVISIBLE rather than GONE, so the row keeps its layout
                // height while showing the red cancellation label; 8 means the owner cancelled
                // before transport, and 9 means an administrator terminated it.
                case 8:
                case 9:
                    statusCode = item.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    btn.setVisibility(View.GONE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintText = item.status == 8 ? "该运单在运输前已被货主主动取消" : "该运单已被管理员终止";
                    stateView_1 = "";
                    break;
                // Status 6 is in transit: it swaps the countdown for the arrival-progress panel,
                // which is built from the task nodes.
                case 6:
                    statusCode = item.status;
                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setVisibility(View.INVISIBLE);
                    arrive_time_parent.setVisibility(View.VISIBLE);
                    stateView3.setText(item.plan_truck_type.type + " " + item.plan_truck_type.length + "米");
                    List<TaskNodesBean> nodesBeanList = item.task_nodes;
                    // index of the last node that has already been reached
                    int c_i = 0;
                    // Keeps the index of the last node with a non-empty action_time; if no node
                    // has one, c_i stays 0.
                    for (int i = 0; i < nodesBeanList.size(); i++) {
                        if (!TextUtils.isEmpty(nodesBeanList.get(i).action_time)) {
                            c_i = i;
                        }
                    }
                    // The pre-increment moves to the next expected node, and the block runs only
                    // if that node exists. For example, with 4 nodes of which 0 and 1 are reached,
                    // c_i becomes 2 and node 2's plan_time is compared with now; when every node
                    // is reached, nothing in the panel is set here.
                    if (nodesBeanList.size() > ++c_i) {
                        long time_c = DateUtils.stringToLong(nodesBeanList.get(c_i).plan_time, "yyyy-MM-dd HH:mm:ss");
                        // If the next node's planned time has passed, the row shows it as overdue:
                        // action 0 reads as a loading point and any other action as an unloading
                        // point, and the 1-based number is c_i + 1, which is 3 in the example.
                        if (time_c < System.currentTimeMillis()) {
                            if (nodesBeanList.get(c_i).action == 0) {
                                arrive_node_text.setText("装货点，已超时 ");
                            } else {
                                arrive_node_text.setText(" 卸货点，已超时 ");
                            }
                            arrive_time_view.setText("未按时到达");
                            // Appends DateUtils.getRestTime of the planned time minus now to the
                            // overdue label.
                            arrive_node_text.setText(arrive_node_text.getText().toString() + DateUtils.getRestTime(time_c - System.currentTimeMillis()));
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));

                            arrive_num_view.setText(String.valueOf(c_i + 1));
                        } else {
                            // If the next node is not yet due, the row shows the last reached node
                            // (c_i - 1) with its arrival time instead; c_i itself is that node's
                            // 1-based number, 2 in the example.
                            if (nodesBeanList.get(c_i - 1).action == 0) {
                                arrive_node_text.setText("装货点，完成装货");
                            } else {
                                arrive_node_text.setText(" 卸货点，完成卸货");
                            }
                            arrive_time_view.setText("已于" + DateUtils.getCardMdms(nodesBeanList.get(c_i - 1).action_time) + "到达");
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));

                            arrive_num_view.setText(String.valueOf(c_i));
                        }
                    }

                    // The pre-decrement restores the index of the last reached node. The badge is
                    // green at index 0, red at the last node (for example, index 3 of 4 once all
                    // are reached) and black in between.
                    if (--c_i == 0) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                    } else if (c_i == (nodesBeanList.size() - 1)) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                    } else {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                    }
                    stateHintText = "承运方正在运输途中";
                    stateView_1 = "";
                    break;
                // Status 7 is plain completion in green. Status 11 is completion awaiting price
                // confirmation for types other than 0, and it shows the price by the same rules as
                // the bidding branches.
                case 11:
                case 7:
                    statusCode = item.status;
                    if (item.status == 7) {
                        stateHintText = "本次运输已完成";
                        stateView_1 = "运输已完成";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    } else {
                        stateHintText = item.type == 0
                                ? "运输已完成" : "运输已完成,等待货主确认价格";
                        float price = 0;
                        if (item.type == 0) {
                            price = item.price + Float.parseFloat(TextUtils.isEmpty(item.commision) ? "0":item.commision);
                        } else {
                            price = item.price;
                        }
                        stateView_1 = "¥"+StrUtils.parseFloatNoZero(price)
                                +"("+(item.need_invoice==1?"含票":"不含票")+")";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        if (item.type == 1) {
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            String bidStr = "报价模式："+UIUtils.getBidTypeStr(item.bid_type);
                            bidtypeView.setText(bidStr);
                            if (item.bid_type == 1) {
                                String price_unit = "每吨：¥"+item.unit_price
                                        +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                stateView_1 = price_unit;
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                                String price_total = "总计：¥"+StrUtils.parseFloatNoZero(price)
                                        +"("+(item.need_invoice==1?"含票":"不含票")+")";
                                totalPriceView.setText(price_total);
                            }
                        }
                    }

                    stateView1.setVisibility(View.VISIBLE);
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    completeView.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
                    // Replaces the countdown with the end time and the day span between
                    // trans_start_time and trans_end_time, on two lines.
                    countTimeView.setText(
                            "完成运输 "+ DateUtils.getCardYmdms(item.trans_end_time) + "\n" +
                                    "运输耗时 "+ DateUtils.getRestDay(item.trans_end_time, item.trans_start_time));
                    break;
                // Covers every remaining status: 12 to 17 are price and payment steps, and all
                // others read as waiting for dispatch. For 12 to 17 the hint stays empty, and 17
                // leaves btn alone because the status 11/17 block below always sets it.
                default:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    if (item.status == 12) {
                        stateView_1 = "等待承运方确认价格";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                        btn.setVisibility(View.GONE);
                    } else if (item.status == 13) {
                        stateView_1 = "承运方已接受价格";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                        btn.setVisibility(View.GONE);
                    } else if (item.status == 14) {
                        stateView_1 = "支付中,等待支付结果";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                        btn.setVisibility(View.GONE);
                    } else if (item.status == 15) {
                        stateView_1 = "支付失败";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        btn.setVisibility(View.GONE);
                    } else if (item.status == 16) {
                        stateView_1 = "支付完成";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                        btn.setVisibility(View.GONE);
                    } else if(item.status==17){
                        stateView_1 = "承运方不接受修改后的价格";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    } else {
                        stateView_1 = "等待调度";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                        btn.setVisibility(View.GONE);
                        stateHintText = "调度员已开始为您找车";
                    }
                    break;
            }

            // The top margin is set on every bind because holders are reused: 27dp when the
            // arrival panel is visible, which only status 6 makes it, and 15dp otherwise.
            if (arrive_time_parent.getVisibility() == View.VISIBLE) {
                ViewUtil.setMargins(stateParentParent, 0, ScreenUtils.dp2px(arrive_time_parent.getContext(), 27), 0, 0);
            } else {
                ViewUtil.setMargins(stateParentParent, 0, ScreenUtils.dp2px(arrive_time_parent.getContext(), 15), 0, 0);
            }

            // Clears any phone icon left from an earlier bind; only the branch for status above 4
            // puts it back.
            ViewUtil.setDrawableResIcon(btn,btn.getContext(),0,0,0,0);
            // Picks the button by status: 4 signs the contract, above 4 calls the driver, and
            // below 4 opens the bid list for admins. The blocks for 11/17 and 13/15 further down
            // then overwrite the text and listener for those statuses.
            if (item.status == 4) {
                btn.setText("签署合同");
                btn.setOnClickListener(v -> {
                    // The sign request is sent from the onNoClick callback of this dialog;
                    // onOkClick is empty.
                    PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认"
                            , new PromptManager.CommonDialogCallback() {
                                @Override
                                public void onNoClick() {
                                    PromptManager.getIMPL().showLoading(btn.getContext());
                                    // The loading dialog shown above is dismissed on both success
                                    // and failure. The server message is toasted whatever the
                                    // code, and a code of 0 with a non-empty data.url opens that
                                    // url in WebPageFragment.
                                    CommonLoader.getInstance().sign(item.id, 0, new BaseLoader.Listener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                            ToastCompat.makeText(btn.getContext(), response.optString("message")).show();
                                            if (response.optInt("code")==0) {
                                                String url = null;
                                                try{
                                                    // getJSONObject throws when "data" is missing or is
                                                    // not an object; url then stays null and no page is
                                                    // opened.
                                                    JSONObject data = response.getJSONObject("data");
                                                    if (data!=null&&data.has("url")){
                                                        url = data.optString("url");
                                                    }
                                                }catch (JSONException e){
                                                    e.printStackTrace();
                                                    EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                                                }
                                                if (url!=null&&!"".equals(url)){
                                                    WebPageFragment.open(btn.getContext(), url, "");
                                                }
                                            }
                                            // NotifyTaskEvent(true) is posted with 2000L after
                                            // every successful response, whatever its code.
                                            EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                                        }

                                        @Override
                                        public void onFailure(int statusCode) {
                                            PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                        }
                                    });
                                }

                                @Override
                                public void onOkClick() {

                                }
                            });
                });
            } else if (item.status > 4) {
                // For statuses above 4 the button shows a phone icon and the driver admin's name,
                // and a tap dials that driver's mobile.
                ViewUtil.setDrawableResIcon(btn,btn.getContext(),R.mipmap.card_phone_icon,0,0,0);
                btn.setText(item.driver_admin==null?"xxx":item.driver_admin.name);
                btn.setOnClickListener(view -> callServicePhone(item.driver_admin.mobile));
            } else {
                // Below status 4 only users with is_admin 1 get the bid-list action, and its
                // visibility stays whatever the status branch chose (visible for 202/203 and 302,
                // hidden for 204). For any other user the button is hidden.
                if (AccountManager.getInstance().getUserInfo()!=null&&AccountManager.getInstance().getUserInfo().data!=null&&
                        AccountManager.getInstance().getUserInfo().data.user!=null&&AccountManager.getInstance().getUserInfo().data.user.is_admin==1) {
                    btn.setText("查看竞价列表");
                    btn.setOnClickListener(view -> {
                        SelectTaskPriceFragment.open(btn.getContext(), item.id, item.isNH());
                    });
                } else {
                    btn.setVisibility(View.GONE);
                }
            }
            // Statuses 11 and 17 show the price-confirmation action only for non-0 card types when
            // the account is a super company with is_admin 1; otherwise the button is hidden.
            if (item.status==11||item.status==17) {
                if (item.type!=0&&AccountManager.getInstance().isSuperCompany()
                        &&AccountManager.getInstance().getUserInfo().data.user.is_admin==1){
                    ViewUtil.setDrawableResIcon(btn,btn.getContext(),0,0,0,0);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("发起价格确认");
                    btn.setOnClickListener(view -> {
                        ChangePriceFragment.open(btn.getContext(),item);
                    });
                }else {
                    btn.setVisibility(View.GONE);
                }
            }
            // For statuses 13 and 15 a super company gets a payment action that opens the task
            // details. For any other account the button stays hidden as the default case left it,
            // even though the branch for status above 4 has already set its text.
            if (item.status==13||item.status==15) {
                if (AccountManager.getInstance().isSuperCompany()){
                    ViewUtil.setDrawableResIcon(btn,btn.getContext(),0,0,0,0);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("发起付款");
                    btn.setOnClickListener(view -> {
                        TaskDetailsFragment.open(btn.getContext(),item.id);
                    });
                }
            }

            // The texts collected in the switch are written here, once, after all the branches
            // have run.
            stateHintView.setText(stateHintText);
            stateView1.setText(stateView_1);
            // Only statuses 4, 5 and 6 make stateView2 visible; it shows the truck number when a
            // truck is assigned.
            if (item.truck != null) {
                stateView2.setText(item.truck.number);
            }

            String cardType;
            // Type 1 is bidding, type 2 is fixed price, and any other value is dispatch by
            // commission.
            switch (item.type) {
                case 1:
                    cardType = "竞价";
                    break;
                case 2:
                    cardType = "一口价";
                    break;
                default:
                    cardType = "委托调度";
                    break;
            }
            cardTypeView.setText(cardType);

            // The first and last segments of node_line, with "/" removed, form the route, and the
            // segments in between count as stops; for example, "甲-乙-丙" shows "甲 - 丙" and "1 个经停",
            // while exactly two segments show "无经停".
            String[] nodeName = item.node_line.split("-");
            startCityView.setText(nodeName[0].replace("/", "") + " - " + nodeName[nodeName.length - 1].replace("/", ""));
            siteView.setText(((nodeName.length - 2) == 0 ? "无经停" : (nodeName.length - 2) + " 个经停"));
            distanceView.setText(item.distance +  "公里");

            // When statusCode is 7 the requirement text is left untouched; the completed branch
            // hides askView in that case. Otherwise the type "无限制" is shown without a length, and
            // any other type is shown with its length in metres.
            if(statusCode != 7) {
                if (item.plan_truck_type != null) {
                    if (item.plan_truck_type.type.equals("无限制")) {
                        askView.setText("要求 " + item.plan_truck_type.type);
                    } else {
                        askView.setText("要求 " + item.plan_truck_type.type + "，" + item.plan_truck_type.length + "米");
                    }
                } else {
                    askView.setText("");
                }
            }


        }

        /**
         * Requires the row's context to be an Activity because of the casts. Without CALL_PHONE it
         * requests the permission with request code 4373 and returns without dialing, so the user
         * has to tap again after granting it. With the permission, ACTION_CALL places the call to
         * the "tel:" URI directly.
         */
        private void callServicePhone(String phone) {
            if (!PermissionUtils.hasPermission((Activity)itemView.getContext(), Manifest.permission.CALL_PHONE)) {
                PermissionUtils.requestPermission((Activity)itemView.getContext(), 4373,
                        Manifest.permission.CALL_PHONE);
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            itemView.getContext().startActivity(intent);
        }

    }
}
