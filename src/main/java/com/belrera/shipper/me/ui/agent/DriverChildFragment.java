/*
 * Shows a paged list of drivers with pull-to-refresh and load-more, filtered by the keyword in
 * tab_1 and by a status set through TypeEvent2 bus events. The index argument picks the query
 * category and the add button's text. requestDatas drives all loading: isRequesting drops
 * overlapping calls, page 1 replaces the list, later pages append, and a failed request moves the
 * page back. Row callbacks from DriverBinder remove a driver, deactivate one, or open a detail
 * dialog. Each of these asks for confirmation or fetches data through mLoader, which requestDatas
 * creates, so they need at least one load to have started first.
 */
package com.belrera.shipper.me.ui.agent;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.bean.QueryDriverBean;
import com.belrera.shipper.me.binder.DriverBinder;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.release.event.TypeEvent2;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow2;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import squareup.otto.Subscribe;

/**
 * Implements DriverBinder's row callbacks and PtrHandler, so the refresh layout asks this fragment
 * whether it may refresh and calls it when a refresh starts.
 */
public class DriverChildFragment extends BaseCommonFragment implements DriverBinder.OnViewItemClickListener
        , PtrHandler {

    /**
     * An index of 0 sends "company" as the category, and any other value sends the other category
     * string. An index of 1 picks text me_44 for the add button, and any other value picks me_45.
     */
    private int index;
    @BindView(R.id.tab_1)
    TextView mKeyWordEditView;
    @BindView(R.id.add_view)
    TextView mAddView;
    @BindView(R.id.recycler)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    XcShowRefreshLayout mRefresh;
    @BindView(R.id.empty_view)
    TextView empty_view;
    private MeLoader mLoader;
    private int mCurPage = 1;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    /**
     * Set while a refresh, search or next-page load is pending, and cleared by either callback. It
     * blocks further load-more attempts and pull-to-refresh until then.
     */
    private boolean loadingMore;
    /**
     * Nothing shown here sets this flag to true, so every resume reloads from page 1.
     */
    boolean onResume;
    /**
     * Guards requestDatas so only one list request is in flight at a time.
     */
    private boolean isRequesting = false;
    private Dialog detailDialog;
    private View detailDialogView;
    private Button closeBtn;
    private ImageView headImageView;
    private TextView nameView;
    private TextView phoneVIew;
    private LinearLayout carInfoView;
    private TextView carNumView;
    private TextView carTypeView;
    private TextView hintView;

    /**
     * The index goes into the arguments bundle, and getIntentParams reads it back into the index
     * field.
     */
    public static DriverChildFragment getInstance(int index) {
        DriverChildFragment d = new DriverChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        d.setArguments(bundle);
        return d;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the flag false, each resume resets to page 1 and reloads. The flag is then cleared
        // so the next resume reloads as well.
        if (!onResume) {
            mCurPage = 1;
            requestDatas();
        }
        onResume = false;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        mRefresh.setPtrHandler(this);
        String text;
        if (index == 1) {
            text = getContext().getResources().getString(R.string.me_44);
        } else {
            text = getContext().getResources().getString(R.string.me_45);
        }
        mAddView.setText(text);
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();
        mAdapter.register(DriverListBean.DataBean.ItemsBean.class, new DriverBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped at the bottom
                // (canScrollVertically(1) is false) and no load is pending. If the list is on page
                // 2, this asks for page 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null
                        && !loadingMore && !isRequesting && !recyclerView.canScrollVertically(1)) {
                    mCurPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }
        });

        // Pressing send, search or done on the keyboard restarts from page 1 with the current
        // keyword. Other actions return false, so default handling still runs.
        mKeyWordEditView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                // If a request is already running, requestDatas returns at once, and loadingMore
                // stays true until that earlier request's callback clears it.
                loadingMore = true;
                mCurPage = 1;
                requestDatas();
                return true;
            }
            return false;
        });
        // The dialog view is inflated once and reused for every driver, so showDetailDialog
        // overwrites these views on each open.
        detailDialogView = View.inflate(getContext(), R.layout.driver_detail_layout, null);
        detailDialog = new Dialog(getContext(), R.style.dialog);
        // The dialog can't be dismissed by touching outside it or pressing back, so the close
        // button is its only way out.
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.setCancelable(false);
        closeBtn = detailDialogView.findViewById(R.id.close_btn);
        headImageView = detailDialogView.findViewById(R.id.head_image);
        nameView = detailDialogView.findViewById(R.id.name);
        phoneVIew = detailDialogView.findViewById(R.id.phone_state_1);
        carInfoView = detailDialogView.findViewById(R.id.car_info_state_2);
        carNumView = detailDialogView.findViewById(R.id.car_num);
        carTypeView = detailDialogView.findViewById(R.id.car_info);
        hintView = detailDialogView.findViewById(R.id.hint_state_3);
        closeBtn.setOnClickListener(view -> {
            detailDialog.dismiss();
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list is scrolled to the top and no other load
        // is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadingMore = true;
        mCurPage = 1;
        requestDatas();
    }

    @Override
    protected void requestDatas() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // A new MeLoader is built on each request, and the row actions reuse the latest one.
        mLoader = new MeLoader();
        String p = index == 0 ? "company" : "其他";
        // Before any TypeEvent2 arrives, status is still null when it is passed here.
        mLoader.getDriverList(mCurPage, p, status, mKeyWordEditView.getText().toString(), new BaseLoader.Listener<DriverListBean>() {
            @Override
            public void onSuccess(DriverListBean data) {
                // Both callbacks clear the busy flags and finish any running refresh animation, so
                // the UI never stays locked after a reply.
                isRequesting = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                loadingMore = false;
                if (mList != null && data != null && data.data != null && data.data.items != null) {
                    // Page 1 replaces the whole list, and later pages append. A reply with no
                    // items leaves the list unchanged but still updates the empty view.
                    if (mCurPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(data.data.items);
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                }
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            }

            @Override
            public void onFailure(int error) {
                isRequesting = false;
                // Undoes the page increment from load-more so the same page is requested again
                // next time. For example, a failed page 3 leaves mCurPage at 2, and page 1 never
                // drops below 1.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                loadingMore = false;
            }
        });
    }

    private String status;

    @Subscribe
    public void onTypeEvent(TypeEvent2 event) {
        // Only type-2 events map the label to a status code, and an unknown label keeps the
        // previous status.
        if (event.type == 2) {
            switch (event.str) {
                case "全部":
                    status = "";
                    break;
                case "已认证":
                    status = "passed";
                    break;
                case "未注册":
                    status = "to-register";
                    break;
                case "未认证":
                    status = "no-pass";
                    break;
                default:
                    break;
            }
        }
        // Any event reloads page 1 when this fragment is visible to the user, whatever its type. A
        // hidden fragment keeps the new status for its next load.
        if (getUserVisibleHint()) {
            mCurPage = 1;
            requestDatas();
        }
    }

    @OnClick({R.id.tab_1, R.id.add_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                AddDriverHangFragment.open(getContext(), index);
                break;
            case R.id.tab_1:
                // Tapping tab_1 opens the type-2 picker window, whose choice returns through
                // onTypeEvent.
                TruckTypeWindow2.init(getContext(), 2, Constant.STATUS2);
                break;
        }
    }

    @Override
    public void onItemClick(int position, DriverListBean.DataBean.ItemsBean bean) {
        unBindDriver(position, bean);
    }

    @Override
    public void deActiveDriver(DriverListBean.DataBean.ItemsBean bean) {
        // The deactivate call is made in onNoClick, and onOkClick does nothing.
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "确定要停用该司机吗？", bean.name, "取消", "确定停用", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        mLoader.deActiveDriver(bean.name, bean.mobile, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The list isn't reloaded here, so rows show whatever data they
                                // already held before the deactivation.
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(int error) {

                            }
                        });
                    }
                });
    }

    @Override
    public void showDetailDialog(DriverListBean.DataBean.ItemsBean bean) {
        mLoader.queryDriver(bean.name, bean.mobile, new BaseLoader.Listener<QueryDriverBean>() {
            @Override
            public void onSuccess(QueryDriverBean data) {
                if (data != null) {
                    // Code 0 with data fills and shows the dialog. Codes 316, 365 and every other
                    // value only show the server's message as a toast.
                    switch (data.code) {
                        case 0:
                            if (data.data != null) {
                                ImageLoader.loadCircleCropImage(headImageView, ConstantUrl.TOU_XIANG(), R.drawable.default_user_icon);
                                nameView.setText(data.data.name);
                                phoneVIew.setText(data.data.mobile);
                                if (data.data.driver != null && data.data.driver.truck != null) {
                                    ViewUtil.updateViewVisibility(carInfoView, true);
                                    carNumView.setText(data.data.driver.truck.number);
                                    // Without a truck type, carTypeView keeps the text from the
                                    // last driver shown, because the dialog views are reused.
                                    if (data.data.driver.truck.truck_type != null) {
                                        String carTypeStr = data.data.driver.truck.truck_type.type;
                                        // For example, a length of 4.2 becomes "4.2", and the text
                                        // reads the type, a comma, then "4.2 米".
                                        String carLen = String.valueOf(data.data.driver.truck.truck_type.length);
                                        carTypeView.setText(carTypeStr + "，" + carLen + " 米");
                                    }
                                } else {
                                    ViewUtil.updateViewVisibility(carInfoView, false);
                                }
                                String state;
                                switch (data.data.status) {
                                    case 1://等待认证
                                        state = "等待认证";
                                        hintView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                                        break;
                                    case 2://已认证
                                        state = "已认证";
                                        hintView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                                        break;
                                    case 10://未注册
                                        state = "未注册";
                                        hintView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                                        break;
                                    case 11://已停用
                                        state = "已停用";
                                        hintView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                                        break;
                                    default:
                                        state = "未认证";
                                        hintView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                                        break;
                                }
                                hintView.setText(state);
                                // The same inflated view is set as content on every show before
                                // the dialog appears.
                                detailDialog.setContentView(detailDialogView);
                                detailDialog.show();
                            }
                            break;
                        case 316:
                            showToast(data.message);
                            break;
                        case 365:
                            showToast(data.message);
                            break;
                        default:
                            showToast(data.message);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int error) {

            }
        });
    }

    private void unBindDriver(int position, DriverListBean.DataBean.ItemsBean bean) {
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "", "是否确定移除此司机？", "取消", "确定移除", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        // Maps a driver status of 0 or more to type 0 and a negative status to
                        // type 1. For example, status 2 gives 0 and status -1 gives 1.
                        int type = bean.status >= 0 ? 0 : 1;
                        mLoader.unBindDriver(bean.id, type, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The row is removed by the position captured when it was tapped,
                                // and the adapter is then refreshed.
                                if (mList != null && !mList.isEmpty() && position >= 0) {
                                    mList.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(int error) {

                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initGlobalViews registered with, so no TypeEvent2 reaches
        // this fragment after it is destroyed.
        unRegisterBus();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_manage_child;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter, because this fragment loads its data directly through MeLoader.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
