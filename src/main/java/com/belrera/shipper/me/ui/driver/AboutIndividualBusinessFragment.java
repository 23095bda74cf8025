/*
 * Shows a static page from the about_individual_business layout under a white back-style title bar
 * whose text is set to the registration string. getPresenter returns null and requestDatas is
 * empty, so the page loads no data and reacts to no events.
 */
package com.belrera.shipper.me.ui.driver;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;

public class AboutIndividualBusinessFragment extends BaseCommonWhiteBackFragment {

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.register_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.about_individual_business;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void requestDatas() {

    }
}
