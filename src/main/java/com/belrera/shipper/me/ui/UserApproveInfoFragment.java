/*
 * Supplies the fragment_user_approve_info layout to its base fragment and nothing else: no
 * presenter, no view setup and no data request.
 */
package com.belrera.shipper.me.ui;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;

public class UserApproveInfoFragment extends BaseCommonBackFragment {
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_approve_info;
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


}
