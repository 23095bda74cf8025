/*
 * Shows a paged, searchable list of the company's shared addresses and lets the user pick or
 * delete one. requestDatas fetches the page held in curPage for the logged-in user's company. On
 * success it either replaces mList (page 1) or extends it, and mList feeds the adapter.
 * Pull-to-refresh, onResume and scrolling to the bottom all drive requestDatas by setting curPage,
 * and in the first and last cases loadingMore, beforehand. The search box filters mList into a
 * separate list for the adapter and leaves mList unchanged. Picking a row posts its payload on the
 * event bus and closes the screen.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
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
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.listener.OnRemoveItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.binder.CompanyBookBinder;
import com.belrera.shipper.me.loader.CompanyBookLoader;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CompanyBookFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler, OnRemoveItemClickListener {

    LinearLayout search_layout;
    TextView searchText;
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    DrawableTextView addAddressBtn;
    public TextView mEmptyView;

    private MultiTypeAdapter mAdapter;
    /**
     * 1-based page number for the next request; the scroll listener raises it and a failed
     * load-more lowers it back.
     */
    public int curPage = 1;
    private CompanyBookLoader loader;
    private List<Object> mList;
    /**
     * True while a load-more or pull-to-refresh request is pending. It blocks another scroll load
     * and a new pull, and both loader callbacks reset it to false.
     */
    private boolean loadingMore;
    /**
     * Page count from the last successful response; stays 0 until one arrives.
     */
    private int totalPage;

    /**
     * Read from the arguments; the value 1 hides the add button and zeroes the refresh layout's
     * margins, and the value is also handed to each row binder.
     */
    private int index;

    /**
     * The value given here comes back as the "index" argument in getIntentParams.
     */
    public static void open(Context context, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        Navigation.navigationOpen(context, CompanyBookFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    public void onViewClicked() {
        Navigation.navigationOpen(getContext(), AddressFragment.class);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.company_book;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        search_layout.bringToFront();
        mTitleView.setTitleText(R.string.me_2);
        mTitleView.getTitleText().setTextColor(getContext().getResources().getColor(R.color.black));
        mTitleView.setLeftIcon(R.mipmap.title_left, view -> finish());
        mTitleView.setBackgroundResource(R.color.white);
        // The add button is visible for every index except 1.
        ViewUtil.updateViewVisibility(addAddressBtn, index != 1);
        if (index == 1) {
            ViewUtil.setMargins(mRefresh, 0, 0, 0, 0);
        }
        mTitleView.getRightText().setTextSize(30);
        TextStyleUtil.setFakeBold(mTitleView.getRightText(), false);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Each address row is bound by CompanyBookBinder, with this fragment receiving both its
        // item clicks and its remove clicks.
        mAdapter.register(OwnerCompanyAddressBean.DataBean.ItemsBean.class, new CompanyBookBinder(this, this, index));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A next page is only requested once scrolling stops and the list cannot scroll
                // down any further.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && null != recyclerView) {
                    boolean canScroll = recyclerView.canScrollVertically(1);
                    // Worked example: with totalPage 3 and curPage 3, reaching the bottom raises
                    // curPage to 4; an empty page 4 makes onSuccess return before touching mList,
                    // and later scrolls stop because 4 <= 3 fails.
                    if (!loadingMore && !canScroll && curPage <= totalPage) {
                        curPage++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering reads mList and writes a new list, so mList keeps every loaded item.
                // Empty text matches every item because String.contains("") is true, so clearing
                // the search shows the full list again.
                if (!mList.isEmpty()) {
                    List list = new ArrayList<>();
                    for (Object item : mList) {
                        OwnerCompanyAddressBean.DataBean.ItemsBean itemsBean = (OwnerCompanyAddressBean.DataBean.ItemsBean) item;
                        if (itemsBean.address.contains(s.toString()) ||
                                itemsBean.city_name.contains(s.toString()) ||
                                itemsBean.province_name.contains(s.toString()) ||
                                itemsBean.county_name.contains(s.toString()) ||
                                itemsBean.contactor.contains(s.toString()) ||
                                itemsBean.contact_phone.contains(s.toString()) ||
                                itemsBean.memo.contains(s.toString())) {
                            list.add(item);
                        }
                    }
                    mAdapter.setItems(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        if (loader == null) {
            loader = new CompanyBookLoader();
        }
        // The company id comes from the cached user info; the third loader argument is passed as
        // an empty string.
        int id = AccountManager.getInstance().getUserInfo().data.user.hz_company_id;
        loader.ownerCompanyAddress(String.valueOf(id), String.valueOf(curPage), "",
                new BaseLoader.Listener<OwnerCompanyAddressBean>() {
                    @Override
                    public void onSuccess(OwnerCompanyAddressBean result) {
                        loadingMore = false;
                        // When the empty view is not set, only loadingMore is updated and the
                        // result is dropped.
                        if (mEmptyView == null) {
                            return;
                        }
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.refreshComplete();
                        }
                        totalPage = result.data.pagination.totalPage;
                        // An empty later page leaves the list and the empty view exactly as they
                        // were.
                        if (curPage != 1 && (result.data.items == null || result.data.items.isEmpty()))
                            return;

                        if (mList != null) {
                            // Page 1 (refresh or resume) replaces the list; any later page is
                            // appended.
                            if (curPage == 1)
                                mList.clear();

                            if (result.data.items != null)
                                mList.addAll(result.data.items);
                            mAdapter.setItems(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        setEmpty(mList.isEmpty());
                    }

                    @Override
                    public void onFailure(int code) {
                        // Undoes the page step taken by the scroll listener, so the next scroll
                        // asks for the same page again; a refresh stays on page 1 because its
                        // curPage is 1.
                        if (loadingMore && curPage > 1) {
                            curPage--;
                        }
                        loadingMore = false;
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.refreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, which clears the list in onSuccess.
        curPage=1;
        requestDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loader; a later requestDatas call creates a new one.
        if (loader != null) {
            loader = null;
        }
    }

    @Override
    public void onItemClick(int position, Object payloads) {
        // The payload must be a BookEvent or the cast throws ClassCastException; the screen closes
        // right after posting it.
        EventBus.get().post((BookEvent) payloads);
        finish();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list is scrolled to its top and no load is
        // pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting loadingMore blocks scroll loads until the refresh response or failure arrives.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }


    @Override
    public void onRemoveItemClick(int position, Object payloads) {
        // The delete request is sent from onNoClick; onOkClick only dismisses the progress dialog.
        PromptManager.getIMPL().showCommonDialog(getContext(), "", "地址本中的地址为全公司共用，是否确定删除？", "取消", "确定删除", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                PromptManager.getIMPL().dismissProgressDialog(getContext());
            }

            @Override
            public void onNoClick() {
                HashMap<Object, Object> params = new HashMap<>();
                // The remove payload is taken as the address's int id.
                params.put("id", (int) payloads);
                loader.deleteOwnerCompanyAddress(params, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (mList != null && !mList.isEmpty() && position >= 0) {
                            // Walking backwards keeps the indices of unvisited items valid while
                            // items are removed, and every entry with that id is dropped.
                            for (int i = mList.size() - 1; i >= 0; i--) { // 搜索时 position 是过滤后的位置：按 id 删除
                                if (((OwnerCompanyAddressBean.DataBean.ItemsBean) mList.get(i)).id == (int) payloads) {
                                    mList.remove(i);
                                }
                            }
                            mAdapter.setItems(mList);
                            searchText.setText(searchText.getText()); // 按搜索词重新过滤
                            mAdapter.notifyDataSetChanged();
                        }
                        PromptManager.getIMPL().dismissProgressDialog(getContext());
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
     * The empty view is shown only when isEmpty is true, and its text is set only in that case.
     */
    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        if (isEmpty) {
            mEmptyView.setText("尚无任何运单");
        }
    }
}
