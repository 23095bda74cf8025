/*
 * Reads the serialized TaskDetailsBean.DataBean stored under "bean" into mData for subclasses. The
 * remaining hooks return 0 or null or do nothing, so subclasses override them.
 */
package com.belrera.shipper.detail.ui;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

/**
 * 详情的基类, 用于读取公共参数
 */
public class BaseDetailsFragment extends BaseCommonFragment {

    public TaskDetailsBean.DataBean mData;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // mData stays null when there are no arguments or the "bean" key is absent.
            mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {

    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
