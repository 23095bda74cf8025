/*
 * Shows the bids placed on one task as a list sorted by ascending price, lets the user pick one,
 * view the bidder's score in a popup, and accept the chosen bid. Arguments from open or
 * getInstance are read in getIntentParams, initGlobalViews wires the list, the refresh layout and
 * the reusable score dialog, and requestDatas fetches the whole bid list for both pull-to-refresh
 * and scroll-to-bottom. A tap on a row stores the selected position and bid record id in the
 * SelectManager singleton, which onViewClicked later reads to confirm and onDestroy clears. The
 * loadingMore flag keeps refresh and load-more from starting a second request while one is
 * running.
 */
package com.belrera.shipper.detail.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.adapter.TaskPriceSelectAdapter;
import com.belrera.shipper.detail.manager.SelectManager;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.belrera.shipper.me.bean.UserScoreDetail;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class SelectTaskPriceFragment extends BaseCommonBackFragment implements
        TaskPriceSelectAdapter.OnItemClickListener, PtrHandler {
    /**
     * Assigned by SelectTaskPriceFragment_ViewBinding and set back to null when it unbinds.
     */
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    View mSubmitBtn;
    List<BidRecordBean.DataBean.ItemsBean> originalList = new ArrayList<>();

    private TaskPriceSelectAdapter mAdapter;
    /**
     * True from the moment a fetch starts until either callback of requestDatas runs; meanwhile it
     * blocks both the scroll-to-bottom trigger and pull-to-refresh.
     */
    private boolean loadingMore;
    /**
     * Latest sorted bid list; onClick indexes it by the tapped position to get the bid id and the
     * bidder.
     */
    List<BidRecordBean.DataBean.ItemsBean> mData;
    private int taskId;

    /**
     * Score popup and its views, inflated and looked up once in initGlobalViews and refilled on
     * every row tap.
     */
    private View userScoreDialogView;
    private Dialog userScoreDialog;
    private Button closeBtn;
    private ImageView headImageView;
    private TextView nameView;
    private TextView totalTaskCountView;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView hintView;
    /**
     * Read from the arguments; when true the submit button is hidden in initGlobalViews.
     */
    private boolean isNH;

    /**
     * Opens the screen through Navigation; the argument keys must match the ones getIntentParams
     * reads.
     */
    public static void open(Context context, int taskId, boolean isNH) {
        Bundle args = new Bundle();
        args.putInt("taskId", taskId);
        args.putBoolean("isNH", isNH);
        Navigation.navigationOpen(context, SelectTaskPriceFragment.class, args);
    }

    /**
     * Builds the fragment with the same arguments as open, for hosts that attach it themselves.
     */
    public static SelectTaskPriceFragment getInstance(int taskId, boolean isNH) {
        SelectTaskPriceFragment fragment = new SelectTaskPriceFragment();
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("taskId", taskId);
        sendBundle.putBoolean("isNH", isNH);
        fragment.setArguments(sendBundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments taskId stays 0 and isNH stays false.
        if (getArguments() != null) {
            taskId = getArguments().getInt("taskId");
            isNH = getArguments().getBoolean("isNH", false);
        }
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        mAdapter = new TaskPriceSelectAdapter(getContext());
        mData = new ArrayList<BidRecordBean.DataBean.ItemsBean>();
        mAdapter.setOnItemClickListener(this);
        mRefresh.setPtrHandler(this);
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, new TextView
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("竞价列表");
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Load-more: when scrolling stops and the list cannot scroll further down, the full list
        // is requested again; requestDatas takes no page argument, so the result replaces the list
        // instead of being appended.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    if (!recyclerView.canScrollVertically(1) && !loadingMore && mPresenter
                            != null) {
                        // 滑动到底部，加载更多
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The dialog is built once; it ignores back and outside touches, so closeBtn is the only
        // way to dismiss it.
        userScoreDialogView = View.inflate(getContext(), R.layout.user_score_layout, null);
        userScoreDialog = new Dialog(getContext(), R.style.dialog);
        userScoreDialog.setCanceledOnTouchOutside(false);
        userScoreDialog.setCancelable(false);
        closeBtn = userScoreDialogView.findViewById(R.id.close_btn);
        headImageView = userScoreDialogView.findViewById(R.id.head_image);
        nameView = userScoreDialogView.findViewById(R.id.name);
        totalTaskCountView = userScoreDialogView.findViewById(R.id.total_task_count);
        star1 = userScoreDialogView.findViewById(R.id.star_1);
        star2 = userScoreDialogView.findViewById(R.id.star_2);
        star3 = userScoreDialogView.findViewById(R.id.star_3);
        star4 = userScoreDialogView.findViewById(R.id.star_4);
        star5 = userScoreDialogView.findViewById(R.id.star_5);
        hintView = userScoreDialogView.findViewById(R.id.hint_state_3);
        closeBtn.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View view) {
                userScoreDialog.dismiss();
            }
        });
        if (isNH) {
            mSubmitBtn.setVisibility(View.GONE);
        } else {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches every bid for taskId and replaces mData with the price-sorted result. Both callbacks
     * clear loadingMore and stop the refresh animation, so a failed fetch does not leave refresh
     * or load-more blocked.
     */
    @Override
    protected void requestDatas() {
        new ManagerLoader().bidRecordList(taskId, new BaseLoader.Listener<BidRecordBean>() {
            @Override
            public void onSuccess(BidRecordBean data) {
                loadingMore = false;
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // The item list is sorted in place before it reaches the adapter.
                mData = getList(data.data.items);
                mAdapter.setDataSource(mData);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode) {
                loadingMore = false;
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * Sorts the given list in place by ascending price and returns that same list. Example: prices
     * 300, 120, 200 become 120, 200, 300; equal prices compare as 0 and keep their incoming order,
     * since Collections.sort is stable.
     */
    public List<BidRecordBean.DataBean.ItemsBean> getList(List<BidRecordBean.DataBean.ItemsBean>
                                                                  list) {
        Collections.sort(list, new Comparator<BidRecordBean.DataBean.ItemsBean>() {
            @Override
            public int compare(BidRecordBean.DataBean.ItemsBean o1, BidRecordBean.DataBean
                    .ItemsBean o2) {
                return o1.price > o2.price ? 1 : (o1.price == o2.price ? 0 : -1);
            }
        });
        return list;
    }

    /**
     * Submit handler bound to the button. A bid record id of 0 in SelectManager means no row has
     * been tapped, so a toast asks for a choice; otherwise the stored position picks the bean from
     * the adapter's list and a confirmation dialog is shown.
     */
    public void onViewClicked() {
        if (SelectManager.getInstance().getBidRecordId() == 0) {
            showToast("请选择竞价价格");
        } else {
            if (SelectManager.getInstance().getPosition() != -1) {
                final BidRecordBean.DataBean.ItemsBean bean = (BidRecordBean.DataBean.ItemsBean) mAdapter.getList().get
                        (SelectManager.getInstance().getPosition());
                PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否确认接受此出价", "取消",
                        "确认", new PromptManager.CommonDialogCallback() {
                            // The acceptance request is sent from onNoClick; onOkClick below does
                            // nothing. On response code 0 a NotifyTaskEvent is posted on the event
                            // bus and this screen closes; the server message is toasted either
                            // way.
                            @Override
                            public void onNoClick() {
                                new ManagerLoader().bidConfirmTask(taskId, bean.id, new BaseLoader.Listener<JSONObject>
                                        () {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        if (data.optInt("code") == 0) {
                                            EventBus.get().post(new NotifyTaskEvent());
                                            SelectTaskPriceFragment.this.finish();
                                        }
                                        showToast(data.optString("message"));
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                    }
                                });
                            }

                            @Override
                            public void onOkClick() {

                            }
                        });
            }
        }
    }

    /**
     * Row tap: the adapter highlights the row, the position and the adapter's bid record id go
     * into SelectManager for onViewClicked, then the bidder's score is fetched and shown in the
     * popup.
     */
    @Override
    public void onClick(View view, final int position) {
        mAdapter.setSelection(position);
        SelectManager.getInstance().setPosition(position);
        SelectManager.getInstance().setBidRecordId(mAdapter.getBidRecordId());

        // The bid id comes from mData at the adapter position, so mData and the adapter's list
        // must stay in the same order.
        CommonLoader.getInstance().getUserScoreByBid(mData.get(position).id, new BaseLoader.Listener<UserScoreDetail>() {
            @Override
            public void onSuccess(UserScoreDetail userScoreDetail) {
                if (userScoreDetail != null) {
                    if (userScoreDetail.code == 0) {
                        int starLight = R.mipmap.star_light;
                        int starGray = R.mipmap.star_gray;
                        String headUrl = userScoreDetail.data.avatar_url;
                        // With no avatar URL the fallback icon depends on whether the bid's admin
                        // has an agent; otherwise the URL is appended to the
                        // ConstantUrl.TOU_XIANG() prefix and loaded as a circle crop.
                        if (TextUtils.isEmpty(headUrl)) {
                            if (mData.get(position).admin.agent == null) {
                                headImageView.setImageResource(R.drawable.default_user_icon);
                            } else {
                                headImageView.setImageResource(R.mipmap.driver_company_icon);
                            }
                        } else {
                            ImageLoader.loadCircleCropImage(headImageView, ConstantUrl.TOU_XIANG() + headUrl, R.drawable.default_user_icon);
                        }
                        float score = userScoreDetail.data.score;
                        int status = userScoreDetail.data.status;
                        String name = userScoreDetail.data.name;
                        int total_task_count = userScoreDetail.data.total_task_count;
                        nameView.setText(name);
                        totalTaskCountView.setText("运单总数：" + total_task_count);

                        // Status 2 gets one color and label, every other status the other pair.
                        if (status == 2) {
                            hintView.setTextColor(hintView.getContext().getResources().getColor(R.color.c_00cc0e));
                            hintView.setText("已认证");
                        } else {
                            hintView.setTextColor(hintView.getContext().getResources().getColor(R.color.c_fe3b31));
                            hintView.setText("未认证");
                        }
                        // Star k lights when score is greater than k - 1. Example: score 3.5
                        // lights stars 1 to 4 and leaves star 5 gray; a score of 0 or below leaves
                        // all five gray.
                        if (score > 0) {
                            star1.setImageResource(score > 0 ? starLight : starGray);
                            star2.setImageResource(score > 1 ? starLight : starGray);
                            star3.setImageResource(score > 2 ? starLight : starGray);
                            star4.setImageResource(score > 3 ? starLight : starGray);
                            star5.setImageResource(score > 4 ? starLight : starGray);
                        } else {
                            star1.setImageResource(starGray);
                            star2.setImageResource(starGray);
                            star3.setImageResource(starGray);
                            star4.setImageResource(starGray);
                            star5.setImageResource(starGray);
                        }
                        // The same view object is set as content on every show.
                        userScoreDialog.setContentView(userScoreDialogView);
                        userScoreDialog.show();
                    } else {
                        // A non-zero code toasts the server message and shows no popup; a null
                        // result or a failed request shows nothing.
                        showToast(userScoreDetail.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * Pull-to-refresh only starts when the list is at its top and no fetch is running.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    /**
     * Sets loadingMore so the scroll trigger and a second pull wait for this fetch.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadingMore = true;
        requestDatas();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_task_price;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object o) {

    }

    /**
     * Clears the SelectManager selection so the next opened bid list does not start with a stale
     * position or id.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        SelectManager.getInstance().clear();
    }

    /**
     * Every toast also ends a running refresh animation, including toasts raised from request
     * callbacks.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }
}
