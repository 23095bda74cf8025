/*
 * Shows the companies the current account is attached to, one row per company, where a row click
 * unbinds the driver from that company. initGlobalViews copies the company list from
 * AccountManager into mList once, wires it into a MultiTypeAdapter with DriverCompanyBinder rows
 * and shows the empty view if there is nothing to list; there is no presenter and requestDatas
 * does nothing, so the list is not reloaded. onItemClick asks CommonLoader to unbind by item id
 * and, on success, removes that row and refreshes the adapter.
 */
package com.belrera.shipper.me.ui.driver;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.widget.TextView;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.binder.DriverCompanyBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DriverCompanyFragment extends BaseCommonBackFragment implements DriverCompanyBinder.OnViewItemClickListener {

    /**
     * Filled by DriverCompanyFragment_ViewBinding and set back to null by its unbind.
     */
    MultiTypeRecyclerView mRecycler;
    TextView empty_view;

    private List<Object> mList;
    private MultiTypeAdapter mAdapter;

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_company;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);

        // The title shown depends on whether the account is a company driver.
        mTitleView.setTitleText(AccountManager.getInstance().isCompanyDriver() ? "所属公司" : "挂靠公司");

        // A new list, so removals in onItemClick never change the list held by AccountManager; a
        // null company list leaves it empty.
        mList = new ArrayList<>();
        if (AccountManager.getInstance().getCompanyList() != null) {
            mList.addAll(AccountManager.getInstance().getCompanyList());
        }

        mAdapter = new MultiTypeAdapter();
        // Company rows are drawn by DriverCompanyBinder, which calls back onItemClick on this
        // fragment.
        mAdapter.register(UserInfo.DataBean.UserBean.WlCompanyBean.class, new DriverCompanyBinder(this));
        mAdapter.setItems(mList);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);

        // The empty view is visible only if no company was found at setup.
        ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void onItemClick(final int position, int itemId) {
        // itemId identifies the company for the server call, while position is the row index used
        // to drop the row locally.
        CommonLoader.getInstance().unBindDriver(itemId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                showToast(object.optString("message"));
                // The row is removed by the index captured at click time; on failure nothing is
                // changed and no message is shown.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
