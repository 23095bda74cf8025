/*
 * Lets the user view and edit a company's invoice header and the address for mailing invoices.
 * requestDatas loads the saved values for the account's company id with type "1", and initViews
 * copies them into the rows. The mail-address row opens a city picker, and its choice comes back
 * through the event bus to onCityEvent. Saving checks every row in a fixed order and stops at the
 * first empty one. It then builds two parameter maps and runs InvoiceTitleTask in the background,
 * which saves the header before the mail details. The fragment registers with the bus in
 * onCreateView and unregisters in onDestroy.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.network.task.BgTaskExecutor;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.ResultBean;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.InvoiceTitleBean;
import com.utils.ViewUtil;

import java.util.HashMap;

import squareup.otto.Subscribe;

public class InvoiceTitleFragment extends BaseCommonBackFragment {

    /**
     * The ItemEditView rows are bound by InvoiceTitleFragment_ViewBinding, and their text is read
     * back in onSaveClick.
     */
    ItemEditView mNameView;
    ItemEditView mNoView;
    ItemEditView mAddressView;
    ItemEditView mPhoneView;
    ItemEditView mBankNameView;
    ItemEditView mBankNoView;
    /**
     * This is a select row rather than an edit row. It gets text only from loaded data or from
     * onCityEvent.
     */
    ItemSelectView mMailAddressView;
    ItemEditView mMailFullAddressView;
    ItemEditView mMailNameView;
    ItemEditView mMailPhoneView;
    ItemEditView mMailEmailView;

    public static void open(Context ctx) {
        // The bundle is empty because this screen always works on the current account's company.
        Bundle bundle = new Bundle();
        Navigation.navigationOpen(ctx, InvoiceTitleFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        getArguments();
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("\u53d1\u7968\u62ac\u5934");
        mTitleView.setDividerVisibility(false);
        mMailAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden before the picker opens. The picker reports its
                // result as a CityEvent, not as a return value.
                ViewUtil.hideSoftInput(getActivity());
                CityPickerWindow.init(getContext(), null, null, 0);
            }
        });
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> map = new HashMap<>();
        int companyId = AccountManager.getInstance().getCompanyId();
        // The same type "1" and company_id are sent when saving, so the header loaded here is the
        // one that gets updated.
        map.put("type", String.valueOf(1));
        map.put("company_id", String.valueOf(companyId));
        CommonLoader.getInstance().getInvoiceTitle(map, new BaseLoader.Listener<InvoiceTitleBean>() {
            @Override
            public void onSuccess(InvoiceTitleBean result) {
                if (result != null) {
                    initViews(result);
                }
            }

            // On failure nothing is shown, and the rows keep their layout defaults.
            @Override
            public void onFailure(int code) {

            }
        });
    }

    private void initViews(InvoiceTitleBean result) {
        // Each level of the response is checked. If any level is missing, every row is left
        // untouched rather than partly filled.
        if (result != null&&result.data != null && result.data.detail != null) {
            InvoiceTitleBean.InvoiceTitle invoiceTitle = result.data.detail;
            mNameView.setText(invoiceTitle.loop_name);
            mNoView.setText(invoiceTitle.ident_no);
            mAddressView.setText(invoiceTitle.loop_address);
            mPhoneView.setText(invoiceTitle.loop_phone);
            mBankNameView.setText(invoiceTitle.loop_bank);
            mBankNoView.setText(invoiceTitle.loop_account);
            mMailAddressView.setText(invoiceTitle.mail_address);
            mMailFullAddressView.setText(invoiceTitle.mail_full_address);
            mMailNameView.setText(invoiceTitle.mail_name);
            mMailPhoneView.setText(invoiceTitle.mail_phone);
            mMailEmailView.setText(invoiceTitle.mail);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invoice_title;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object o) {

    }

    public void onViewClicked(View view) {
        // This debounces a second time on top of the binding's listener, so a repeat tap on save
        // cannot start two submissions.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_btn:
                onSaveClick();
                break;
        }

    }

    /**
     * Checks run in a fixed order, header fields first and then mail fields, and only the first
     * empty one is reported. For example, a filled name with an empty tax number shows just the
     * tax-number toast. TextUtils.isEmpty treats null and "" as empty, so text made only of spaces
     * passes.
     */
    private void onSaveClick() {
        String name = mNameView.getText();
        String taxNo = mNoView.getText();
        String address = mAddressView.getText();
        String phone = mPhoneView.getText();
        String bankName = mBankNameView.getText();
        String bankNo = mBankNoView.getText();
        if (TextUtils.isEmpty(name)) {
            showToast("\u62ac\u5934\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(taxNo)) {
            showToast("\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            showToast("\u5f00\u6237\u94f6\u884c\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            showToast("\u94f6\u884c\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(mMailAddressView.getText())) {
            showToast("\u53d1\u7968\u90ae\u5bc4\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(mMailFullAddressView.getText())) {
            showToast("\u90ae\u5bc4\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(mMailNameView.getText())) {
            showToast("\u6536\u4ef6\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(mMailPhoneView.getText())) {
            showToast("\u6536\u4ef6\u4eba\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(mMailEmailView.getText())) {
            showToast("\u6536\u4ef6\u4eba\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // The header and the mail details go out as two separate requests. Each map therefore
        // carries its own type and company_id.
        HashMap<String, String> invoiceTitleParam = new HashMap<>();
        HashMap<String, String> mailParam = new HashMap<>();
        int companyId = AccountManager.getInstance().getCompanyId();
        invoiceTitleParam.put("type", String.valueOf(1));
        invoiceTitleParam.put("company_id", String.valueOf(companyId));
        invoiceTitleParam.put("loop_name", name);
        invoiceTitleParam.put("ident_no", taxNo);
        invoiceTitleParam.put("loop_address", address);
        invoiceTitleParam.put("loop_phone", phone);
        invoiceTitleParam.put("loop_bank", bankName);
        invoiceTitleParam.put("loop_account", bankNo);
        mailParam.put("type", String.valueOf(1));
        mailParam.put("company_id", String.valueOf(companyId));
        mailParam.put("mail_address", mMailAddressView.getText());
        mailParam.put("mail_full_address", mMailFullAddressView.getText());
        mailParam.put("mail_name", mMailNameView.getText());
        mailParam.put("mail_phone", mMailPhoneView.getText());
        mailParam.put("mail", mMailEmailView.getText());
        // The loading dialog opened here is dismissed on both the data path and the fail path.
        PromptManager.getIMPL().showLoading(getContext());
        BgTaskExecutor.execute(new InvoiceTitleTask(invoiceTitleParam, mailParam), new BgTaskExecutor.BgTaskCallback<ResultBean>() {
            @Override
            protected void onData(ResultBean data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A null result gets a generic toast. Success shows a toast and closes the screen,
                // and any other result shows the server's message and keeps the form open.
                if (data != null) {
                    if (data.isSuccess()) {
                        showToast("\u63d0\u4ea4\u6210\u529f");
                        finish();
                    } else {
                        showToast(data.message);
                    }
                } else {
                    showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    /**
     * Otto calls this for each posted CityEvent while the fragment is registered.
     */
    @Subscribe
    public void onCityEvent(CityEvent event) {
        String provinceName = event.provinceName;
        String cityName = event.cityName;
        String countyName = event.countyName;
        // The three names are joined with no separator. For example, "A", "B" and "C" give "ABC".
        mMailAddressView.setText(new StringBuffer(provinceName).append(cityName).append(countyName).toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built, so a picker result can arrive at any time
        // until onDestroy unregisters.
        EventBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }
}
