/*
 * Shows the current task's receipts, or a placeholder text when there are none. requestDatas asks
 * ReceiptPresenter for the receipts of the task id held by TaskStateHelper. taskReceiptListRs then
 * switches between the list and the placeholder depending on what comes back. Each row is a String
 * handed to TaskReceiptAdapter.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.widget.TextView;

import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.detail.adapter.TaskReceiptAdapter;
import com.belrera.shipper.detail.contract.ReceiptContract;
import com.belrera.shipper.detail.presenter.ReceiptPresenter;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.List;

public class ReceiptFragment extends BaseCommonBackFragment<ReceiptContract.Presenter> implements ReceiptContract.View {
    MultiTypeRecyclerView mRecycler;
    TextView receiptNoView;

    private int id;
    private TaskReceiptAdapter mAdapter;
    /**
     * The key "taskId" has to match the one read in getIntentParams.
     */
    public static void open(Context context, int id){
        Bundle bundle = new Bundle();
        bundle.putInt("taskId",id);
        Navigation.navigationOpen(context, ReceiptFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null){
            // getInt returns 0 when the key is missing.
            id = getArguments().getInt("taskId");
        }
    }

    @Override
    protected ReceiptContract.Presenter getPresenter() {
        return new ReceiptPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_view_receipt;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("回单信息");
        mTitleView.setDividerVisibility(false);
        mAdapter = new TaskReceiptAdapter(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void requestDatas() {
        mPresenter.queryTaskReceiptList(TaskStateHelper.getInstance().getId());
    }

    @Override
    public void taskReceiptListRs(List<String> list) {
        // A null or empty result hides the list and shows the placeholder; the adapter keeps its
        // previous strings in that case.
        if (list !=null && list.size()>0){
            ViewUtil.updateViewVisibility(mRecycler, true);
            ViewUtil.updateViewVisibility(receiptNoView, false);
            mAdapter.setDataSource(list);
            mAdapter.notifyDataSetChanged();
        }else {
            ViewUtil.updateViewVisibility(mRecycler, false);
            ViewUtil.updateViewVisibility(receiptNoView, true);
        }
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
    }
}
