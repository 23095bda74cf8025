/*
 * Shows a paged list of trucks that can be searched and filtered. The list comes from
 * MeLoader.getTruck, and each call asks for one page of up to 100 items. The truck type and length
 * filters arrive as a TypeEvent, the status filter as a TypeEvent2, and the plate prefix comes
 * from the edit text. Every filter change resets curPage to 1 and reloads. Bus events are applied
 * only when AccountManager's car-manager index equals this fragment's index, so only the matching
 * fragment reacts. The loadingMore flag is shared by the scroll listener, pull-to-refresh and the
 * result callbacks so that two page loads do not run at the same time. Row actions from
 * VehicleBinder open confirm dialogs to unbind or deactivate a truck.
 */
package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.binder.VehicleBinder;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.event.TypeEvent2;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow2;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import squareup.otto.Subscribe;

/**
 * 车辆管理
 * truck_type, 车型
 * length, 车长
 * truck_prefix,车牌号的前缀
 * curPage, 当前页数
 * perPage, 每页显示数量
 * categary, bind 或 company
 */
public class VehicleFragment extends BaseCommonFragment implements PtrHandler, VehicleBinder.OnViewItemClickListener {

    /**
     * An index of 1 selects the "bind" category and the me_41 add label. Any other value selects
     * "company" and me_40.
     */
    private int index;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    /**
     * The index goes into the fragment arguments, and getIntentParams reads it back. If there are
     * no arguments, index stays 0, which means the company category.
     */
    public static VehicleFragment getInstance(int index) {
        VehicleFragment fragment = new VehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_manage_child;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    DrawableTextView addView;
    DrawableTextView tab1;
    EditText carNumEdit;
    DrawableTextView tab3;
    TextView empty_view;

    @Override
    protected void initGlobalViews() {
        // Registering here is paired with unRegisterBus in onDestroy, so the @Subscribe handlers
        // receive events for the whole life of the fragment.
        registerBus();
        addView.setText(index == 1 ? getContext().getResources().getString(R.string.me_41)
                : getContext().getResources().getString(R.string.me_40));
        mRefresh.setPtrHandler(this);
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();
        mAdapter.register(TruckBean.DataBean.ItemsBean.class, new VehicleBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Loads the next page when scrolling stops and the list cannot move further down.
        // loadingMore is set before the request, so further idle events cannot ask for the same
        // page again until the callback clears the flag. If the load fails, onFailure moves
        // curPage back.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && !loadingMore) {
                    if (!recyclerView.canScrollVertically(1)) {
                        curPage ++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });

        // Send, search and done all start a new search from page 1. requestDatas reads the current
        // text as truck_prefix. Returning true consumes the action, while other actions fall
        // through to the default handling.
        carNumEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                loadingMore = true;
                curPage = 1;
                requestDatas();
                return true;
            }
            return false;
        });
    }

    /**
     * Page 1 replaces the list contents, and any higher page is appended to them.
     */
    private int curPage = 1;
    private boolean loadingMore;

    /**
     * Pull-to-refresh may start only when the list is scrolled to the top (it cannot scroll up)
     * and no load is pending.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return mRecycler != null
                && !mRecycler.canScrollVertically(-1)
                && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    /**
     * A null or empty length or truck_type is left out of the request. A status of -1 means no
     * status filter is sent.
     */
    private String length;
    private String truck_type;
    private int status = -1;

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Type 3 matches the id that queryData passes to TruckTypeWindow. The text is split on a
        // full-width comma, and the length is cut at the first space, so "A，4.2 米" gives
        // truck_type "A" and length "4.2". With fewer than two parts the filters keep their old
        // values, but page 1 is still reloaded.
        if (event.type == 3) {
            if (AccountManager.getInstance().getCarManagerIndex() == index) {
                String[] ss = event.str.split("，");
                if (ss.length >= 2) {
                    truck_type = ss[0];
                    length = ss[1].substring(0, ss[1].indexOf(" "));
                    tab1.setText(ss[0] + "/" + ss[1]);
                }
                curPage = 1;
                requestDatas();
            }
        }
    }

    @Subscribe
    public void onTypeEvent2(TypeEvent2 event) {
        // Maps a status label to its request code, for example "待审核" to 1. An unknown label leaves
        // status unchanged, but the tab text is still set and the list is reloaded.
        if (AccountManager.getInstance().getCarManagerIndex() == index) {
            switch (event.str) {
                case "已停用":
                    status = 11;
                    break;
                case "审核通过":
                    status = 0;
                    break;
                case "审核未通过":
                    status = 2;
                    break;
                case "待审核":
                    status = 1;
                    break;
                case "证照过期":
                    status = 10;
                    break;
                default:
                    break;
            }
            tab3.setText(event.str);
            curPage = 1;
            requestDatas();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    /**
     * The first onResume only sets the flag. Every later resume reloads page 1, which drops any
     * appended pages.
     */
    private boolean resume;

    @Override
    public void onResume() {
        super.onResume();
        if (resume) {
            curPage = 1;
            requestDatas();
        }
        resume = true;
    }

    @Override
    protected void requestDatas() {
        // The loader is created the first time it is needed. delete and deActiveTruck call
        // meLoader directly, so requestDatas must have run before them.
        if (meLoader == null) meLoader = new MeLoader();
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        // The page size is fixed at 100, so page 2 starts at item 101.
        params.put("perPage", String.valueOf(100));
        if (!TextUtils.isEmpty(truck_type)) {
            params.put("truck_type", truck_type);
        }
        if (!TextUtils.isEmpty(length)) {
            params.put("length", length);
        }
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        // Chooses the truck category: "bind" when index is 1, and "company" for any other index.
        params.put("categary", index == 1 ? "bind" : "company");
        if (!TextUtils.isEmpty(carNumEdit.getText())) {
            params.put("truck_prefix", carNumEdit.getText().toString());
        }
        meLoader.getTruck(params, new BaseLoader.Listener<TruckBean>() {
            @Override
            public void onSuccess(TruckBean bean) {
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                if (mList != null && bean != null && bean.data != null && bean.data.items != null) {
                    // A null bean or missing items leaves the list unchanged. The empty view is
                    // still updated from whatever mList holds.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.data.items);
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                }
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                // Moves the page back only for a failed load beyond page 1. For example, if page 3
                // fails, curPage returns to 2, and the next scroll to the bottom asks for page 3
                // again.
                if (loadingMore && curPage > 1) {
                    curPage--;
                }
                loadingMore = false;
                if (mRefresh.isRefreshing()) mRefresh.refreshComplete();
            }
        });
    }

    /**
     * tab_1 and tab_2 both open the truck type and length picker. tab_3 opens the status picker
     * with id 2, and add_view opens AddCarFragment with this fragment's index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_1:
                queryData(0);
                break;
            case R.id.tab_2:
                queryData(1);
                break;
            case R.id.tab_3:
                TruckTypeWindow2.init(getContext(), 2, Constant.STATUS);
                break;
            case R.id.add_view:
                openAddCarFragment(index);
                break;
        }
    }

    private void openAddCarFragment(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        Navigation.navigationOpen(getContext(), AddCarFragment.class, bundle);
    }

    /**
     * A loading dialog is shown before the request and dismissed in both callbacks.
     */
    private void queryData(int type) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // Gives one entry per distinct type (t1) and one per distinct length (t2), each
                // sorted by its string form.
                ArrayList<TypeBean.DataBean.ItemsBean> t1 = removeDuplicate(bean.data.items, 0);
                ArrayList<TypeBean.DataBean.ItemsBean> t2 = removeDuplicate(bean.data.items, 1);
                String[] s1 = new String[t1.size()];
                String[] s2 = new String[t2.size()];
                for (int i = 0; i < t1.size(); i++) {
                    s1[i] = t1.get(i).type;
                }
                for (int i = 0; i < t2.size(); i++) {
                    s2[i] = t2.get(i).length + " 米";
                }
                // Each distinct type becomes a ProvinceModel. Its cityList holds every item of
                // that type, named by its length. For example, the items (A,4.2), (A,6.8) and
                // (B,4.2) give A:[4.2, 6.8] and B:[4.2].
                List<ProvinceModel> list = new ArrayList<>();
                for (int i = 0; i < t1.size(); i++) {
                    ProvinceModel model = new ProvinceModel();
                    model.name = t1.get(i).type;
                    model.id = t1.get(i).id;
                    List<CityModel> cl = new ArrayList<>();
                    for (int j = 0; j < bean.data.items.size(); j++) {
                        if (bean.data.items.get(j).type.equals(model.name)) {
                            CityModel cityModel = new CityModel();
                            cityModel.id = bean.data.items.get(j).id;
                            cityModel.name = String.valueOf(bean.data.items.get(j).length);
                            cl.add(cityModel);
                        }
                    }
                    model.cityList = cl;
                    list.add(model);
                }
                TruckTypeWindow.init(getContext(), 3, list);
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * The TreeSet treats two items as equal when the compared string is the same, so only the
     * first item added for each key is kept. Keys sort as strings, so a length of "10" comes
     * before "4.2". An index of 1 compares lengths, and any other value compares types.
     */
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> list, int index) {
        //TreeSet能去重复，并且自动按照比较排序
        TreeSet<TypeBean.DataBean.ItemsBean> set = new TreeSet<>((o1, o2) -> {
            String str1 = "";
            String str2 = "";
            if (index == 1) {
                str1 = String.valueOf(o1.length);
                str2 = String.valueOf(o2.length);
            } else {
                str1 = o1.type;
                str2 = o2.type;
            }
            return str1.compareTo(str2);
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * The unbind request is sent from onNoClick, while onOkClick does nothing. On success the row
     * is removed from mList without a reload, so position must still match the row's place in
     * mList.
     */
    public void delete(int position, int id, String truck) {
        PromptManager.getIMPL().showCommonDialog(getContext(), "确定要移除此车辆？", truck, "取消", "确定移除", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onNoClick() {
                meLoader.unBindTruck(id, new BaseLoader.Listener<UnBindTruckBean>() {
                    @Override
                    public void onSuccess(UnBindTruckBean bean) {
                        if (mList != null && !mList.isEmpty()) {
                            if (position >= 0) {
                                mList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                    }
                });
            }
        });
    }

    /**
     * As in delete, the request runs from onNoClick. On success the list data is not changed, only
     * redrawn, so the row shows its old values until the next reload.
     */
    public void deActiveTruck(int id, String truckNum) {
        PromptManager.getIMPL().showCommonDialog(getContext(), "确定要停用此车辆？", truckNum, "取消", "确定停用", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onNoClick() {
                meLoader.deActiveTruck(id, new BaseLoader.Listener<UnBindTruckBean>() {
                    @Override
                    public void onSuccess(UnBindTruckBean bean) {
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                    }
                });
            }
        });
    }

    MeLoader meLoader;

    /**
     * A tabType of 0 leads to unbinding, 1 to deactivation, and any other value is ignored.
     */
    @Override
    public void onItemClick(int position, int id, String truckNum, int tabType) {
        if (tabType == 0) {
            delete(position, id, truckNum);
        }
        if (tabType == 1) {
            deActiveTruck(id, truckNum);
        }
    }

    /**
     * Returns the index given to getInstance, the same value that controls the category and the
     * event matching.
     */
    @Override
    public int getTabIndex() {
        return index;
    }
}
