/*
 * Screen for entering a bank account. open packs five strings into a Bundle, getIntentParams reads
 * them back, and initGlobalViews prefills the widgets. onViewClicked either opens a bank search
 * dialog or asks for confirmation and then saves. Choosing a bank overwrites bankName, bankCode
 * and bankLocationCode, and the save request sends them with the typed card number. A response
 * with code 0 posts NotifyTaskEvent(true) on the EventBus and closes the screen.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.BankInfoBean;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.dailog.SearchSelectDialog;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

public class BankInfoFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {

    ClassifyBoxEditView bank_number;
    TextView bank_name;
    TextView bank_account;

    private String bankName;//银行名称
    private String bankNumber;//银行卡号
    /**
     * Used only to prefill bank_account. The save request does not send it.
     */
    private String bankAccount;
    private String bankCode;//开户银行编号
    /**
     * bankCode and bankLocationCode come from the arguments or from the last search selection, and
     * the save request sends them unchanged.
     */
    private String bankLocationCode;//城市编码

    /**
     * 打开银行信息填写页面
     */
    public static void open(Context context, String name,String number,String account,String bankCode,String bankLocationCode) {
        // These keys must match the ones read in getIntentParams. A null argument is stored and
        // read back as null.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("number", number);
        bundle.putString("account", account);
        bundle.putString("bankCode", bankCode);
        bundle.putString("bankLocationCode", bankLocationCode);
        Navigation.navigationOpen(context, BankInfoFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // With no arguments all five fields stay null. initGlobalViews then leaves the widgets
        // empty, because TextUtils.isEmpty(null) is true.
        if (getArguments() != null) {
            bankName = getArguments().getString("name");
            bankNumber = getArguments().getString("number");
            bankAccount = getArguments().getString("account");
            bankCode = getArguments().getString("bankCode");
            bankLocationCode = getArguments().getString("bankLocationCode");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bank_info;
    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        mTitleView.setTitleText("收款账户");
        // The number input type limits the card-number box to digit entry.
        bank_number.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The isEmpty checks mean null or empty arguments leave the widgets untouched, so the
        // hints set below stay visible.
        if(!TextUtils.isEmpty(bankNumber))
            bank_number.setContent(bankNumber);
        if(!TextUtils.isEmpty(bankName))
            bank_name.setText(bankName);
        if(!TextUtils.isEmpty(bankAccount))
            bank_account.setText(bankAccount);
        bank_number.setTitle("银行卡号");
        bank_number.setHint("输入银行卡号");
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void createTaskRs(CreateTaskBean bean) {

    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> items, String[] types) {

    }

    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> area, int type) {

    }


    public void onViewClicked(View view) {
        // A single handler dispatches on view id. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.bank_name_parent:
                openSearchSelectDialog();
                break;
            // Saving waits for a confirmation dialog, and the bind request is issued from its
            // onNoClick callback.
            case R.id.save_btn:{
                PromptManager.getIMPL()
                        .showCommonDialog(getContext(), "", "是否保存？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                            @Override
                            public void onNoClick() {
                                // Sends the current text of the card-number box rather than
                                // bankNumber, so the user's edits are what gets saved. Name and
                                // codes come from the arguments or the last dialog selection.
                                CommonLoader.getInstance().bindBankInfo(bank_number.getContent(), bankName, bankCode, bankLocationCode, new BaseLoader.Listener<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        // The message is shown for every successful response.
                                        // optInt returns 0 when "code" is absent, so such a
                                        // response also takes the success branch.
                                        ToastCompat.makeText(getContext(), data.optString("message")).show();
                                        if(data.optInt("code") == 0){
                                            // The event is posted before finish, so subscribers
                                            // are notified while the screen is still open.
                                            EventBus.get().post(new NotifyTaskEvent(true));
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int status) {

                                    }
                                });
                            }

                            @Override
                            public void onOkClick() {

                            }
                        });
            }
            break;
        }
    }

    /**
     * 搜索开户行
     */
    public void openSearchSelectDialog() {
        SearchSelectDialog.Builder builder = new SearchSelectDialog.Builder(getContext());
        builder.setTitle("请输入开户行名称");
        builder.setSelectedListiner(new SearchSelectDialog.Builder.OnSelectedListiner() {
            @Override
            public void onSelected(BankInfoBean.DataBean.ItemsBean bankInfo) {
                // Hides the keyboard that was opened for the search input once a bank is picked.
                ViewUtil.hideSoftInput(getActivity());
                bank_name.setText(bankInfo.name);
                // All three bank fields are updated from the same selection, so the next save
                // sends a name, code and location code that belong together.
                bankLocationCode = bankInfo.opp_bank_location_code;
                bankCode = bankInfo.opp_bank_code;
                bankName = bankInfo.name;
            }
        });
        // show returns the dialog, which is then sized by setDialogWindowAttr with 0.9 for both
        // values against the activity.
        builder.show().setDialogWindowAttr(0.9, 0.9, getActivity());
    }

}
