/*
 * Shows a popup summarizing three account verification states read from AccountManager, colouring
 * each row by its status and letting the user jump to the matching screen. checkAndShow reads the
 * three statuses and builds the window only when any of them is incomplete; the constructor fills
 * all three rows before show is called. Tapping the user or company row opens that page and
 * dismisses the popup. The collection row instead asks CommonLoader for a link and opens it in
 * WebPageFragment, dismissing only once a non-empty url comes back.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.web.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司认证弹窗
 */
public class CompanyAuthWidow extends BaseCommonPopupWindow {
    /**
     * These bound views must already be set when super(context) returns, because the constructor
     * writes to them right after that call.
     */
    @BindView(R.id.company_auth_text)
    DrawableTextView companyAuthText;
    @BindView(R.id.company_status_text)
    DrawableTextView companyStatusText;
    @BindView(R.id.user_auth_text)
    DrawableTextView userAuthText;

    /**
     * Returns true only when the popup was shown.
     */
    public static boolean checkAndShow(Context context){
        int userStatus = AccountManager.getInstance().getUserStatus();
        int companyStatus = AccountManager.getInstance().getCompanyStatus();
        int collectionStatus = AccountManager.getInstance().getCompanyAuthStatus();
        // Completion needs exactly user 2, company 2 and collection 1. For example, user 2,
        // company 2 and collection 0 gives false, so the popup is shown and true is returned.
        boolean authFinish = userStatus==2&&companyStatus==2&&collectionStatus==1;
        if(!authFinish){
            show(context, userStatus, companyStatus, collectionStatus);
            return true;
        }

        return false;
    }

    /**
     * Performs no status check of its own, so every call opens a window.
     */
    public static void show(Context context, int userStatus, int companyStatus, int companyCollectionStatus){
        CompanyAuthWidow window = new CompanyAuthWidow(context, userStatus, companyStatus, companyCollectionStatus);
        window.show();
    }

    /**
     * Each update method touches only its own view, so the order of the three calls does not
     * matter.
     */
    public CompanyAuthWidow(Context context, int userStatus, int companyStatus, int collectionStatus) {
        super(context);
        updateUserAuthUI(userStatus);
        updateCompanyStatusUI(companyStatus);
        updateCompanyAuthUI(collectionStatus);
    }

    private void updateCompanyAuthUI(int collectionStatus) {
        // Only 1 renders green; any other value, including 0 or negative ones, renders red with
        // me_108.
        if(collectionStatus==1) {
            companyAuthText.setTextColor(getContext()
                    .getResources().getColor(R.color.c_00cc0e));
            companyAuthText.setText(getContext()
                    .getResources().getString(R.string.me_110));
        }else {
            companyAuthText.setTextColor(getContext()
                    .getResources().getColor(R.color.c_fe3b31));
            companyAuthText.setText(getContext()
                    .getResources().getString(R.string.me_108));
        }
    }

    private void updateCompanyStatusUI(int companyStatus) {
        String tip = null;
        // Red stays the colour for 0, 3 and 4; only 1, 2 and the default change it.
        int colorId = R.color.c_fe3b31;
        switch (companyStatus){
            case 0:
                tip = "未完成";
                break;
            case 1:
                colorId = R.color.c_a8adb3;
                tip = getContext().getResources().getString(R.string.me_21);
                break;
            case 2:
                colorId = R.color.c_00cc0e;
                tip = AccountManager.getInstance().getCompanyName();
                break;
            case 3:
                tip = getContext().getResources().getString(R.string.me_22);
                break;
            case 4:
                tip = getContext().getResources().getString(R.string.me_106);
                break;
            // Unknown values, such as 5, render the same as 1: grey with me_21.
            default:
                colorId = R.color.c_a8adb3;
                tip = getContext().getResources().getString(R.string.me_21);
                break;
        }
        companyStatusText.setTextColor(getContext().getResources().getColor(colorId));
        companyStatusText.setText(tip);
    }

    private void updateUserAuthUI(int userStatus) {
        String tip = null;
        int colorId = R.color.c_fe3b31;
        // Although default is written first, a switch matches by label, so 0 or 4 still reach
        // default and show red "未完成".
        switch (userStatus){
            default:
                tip = "未完成";
                break;
            case -1:
                // -1 clears the text and greys the row rather than leaving a stale value.
                tip = "";
                colorId = R.color.c_a8adb3;
                break;
            case 1:
                tip = getContext().getResources().getString(R.string.me_21);
                colorId = R.color.c_a8adb3;
                break;
            case 2:
                tip = getContext().getResources().getString(R.string.me_76);
                colorId = R.color.c_00cc0e;
                break;
            case 3:
                tip = getContext().getResources().getString(R.string.me_22);
                break;
        }
        userAuthText.setTextColor(getContext().getResources().getColor(colorId));
        userAuthText.setText(tip);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Applied after the superclass settings so these two dimensions override them: full width,
        // with height following the content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_company_auth;
    }

    /**
     * One handler serves all four views and branches on the clicked id.
     */
    @OnClick({R.id.group_company_auth, R.id.group_company_status,
            R.id.group_user_auth, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_user_auth:
                //去用户认证
                Navigation.navigationOpen(mContext, RegisterUserFragment.class);
                dismiss();
                break;
            case R.id.group_company_status:
                //去公司认证
                EnterCompanyFragment.open(mContext, 2);
                dismiss();
                break;
            case R.id.group_company_auth:
                //去采集
                authCollection(getContext(), AccountManager.getInstance().getCompanyId());
                // The popup is not dismissed here; authCollection dismisses it only after a url
                // arrives, so it stays open on errors.
                break;
            case R.id.submit_btn:
                dismiss();
                break;
        }
    }

    /**
     * 请求数采链接
     */
    public void authCollection(Context context, int companyId) {
        // A companyId of 0 stops the request before any loading dialog is shown, leaving only the
        // toast.
        if (companyId == 0) {
            ToastCompat.showToast(context, "请先进行公司信息认证");
            return;
        }
        // Both callbacks dismiss this loading dialog, so it closes on success and on failure.
        PromptManager.getIMPL().showLoading(context);
        CommonLoader.getInstance().authCollection(companyId, "hz", new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                if (result != null) {
                    // optInt returns 0 when "code" is absent, so a reply without a code is handled
                    // as success.
                    if (result.optInt("code") == 0) {
                        JSONObject jsonObject;
                        String url = null;
                        try {
                            // getJSONObject throws when "data" is missing or is not an object; the
                            // catch leaves url null, so nothing opens and no message is shown.
                            jsonObject = result.getJSONObject("data");
                            if (jsonObject != null) {
                                if (jsonObject.has("url")) {
                                    url = jsonObject.optString("url");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A null or empty url leaves the popup open without any feedback.
                        if (url != null && !"".equals(url)) {
                            WebPageFragment.open(context, url, "");
                            dismiss();
                        }
                    } else {
                        // A null result reaches neither branch: the loading dialog is closed but
                        // nothing else happens.
                        ToastCompat.showToast(context, result.optString("message"), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // Only the numeric error code is shown, and the popup stays open for a retry.
                ToastCompat.showToast(context, "错误码：" + errorCode, Toast.LENGTH_LONG);
            }
        });
    }
}
