/*
 * Hosts the screen for adding or attaching a driver: the "index" argument picks the title, and
 * clicks are routed to a query request, an early-bind request or a bind request. A query sends the
 * texts of the two edit fields, and its result code decides which of the three panels (result,
 * empty, unmatched) is visible. A successful query with data passes through resultBind, which
 * fills the driver card and stores the driver id; the add button later sends that stored id to
 * bindDriver. The loader must already exist when any click handler runs, and it is created in
 * requestDatas.
 */
package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.bean.DriverData;
import com.belrera.shipper.me.bean.QueryDriverBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import org.json.JSONObject;

/**
 * 添加挂靠司机
 */

public class AddDriverHangFragment extends BaseCommonWhiteBackFragment {

    EditText editText;
    EditText nameEditText;

    DrawableTextView btn;
    DrawableTextView addBtn;

    ImageView headImage;
    TextView name;
    TextView phone;
    TextView carNum;
    TextView carInfo;

    TextView hintState3;

    LinearLayout carInfoState2;

    LinearLayout resultParent;
    LinearLayout queryParent;
    LinearLayout unMatchParent;
    RelativeLayout emptyParent;

    /**
     * Title selector read from the arguments; stays 0 when no arguments are passed.
     */
    private int index;
    /**
     * Driver id from the last query that returned data; stays 0 until such a query succeeds, and
     * that 0 is what the add button would send.
     */
    private int id;

    private MeLoader mLoader;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_add_hang;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Puts the index into a Bundle under "index", the same key getIntentParams reads back.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, AddDriverHangFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // Only index 1 selects me_44; every other value, including the default 0, selects me_45.
        mTitleView.setTitleText(index == 1 ? R.string.me_44 : R.string.me_45);
    }

    @Override
    protected void requestDatas() {
        // Creates the loader only once, so repeated data requests reuse the same instance.
        if (mLoader == null) {
            mLoader = new MeLoader();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The button label is changed right after the query is issued, whatever the query's
            // outcome.
            case R.id.btn:
                queryDriver();
                btn.setText("重新查询");
                break;
            case R.id.before_again_btn:
                earlyBindDriver();
                break;
            case R.id.query_again_btn:
                queryDriver();
                break;
            case R.id.add_btn:
                // Sends the id stored by the latest resultBind call, so a query should have
                // returned data first.
                bindDriver(id);
                break;
        }
    }

    /**
     * 查询司机
     */
    public void queryDriver() {
        mLoader.queryDriver(editText.getText().toString(), nameEditText.getText().toString(), new BaseLoader.Listener<QueryDriverBean>() {
            @Override
            public void onSuccess(QueryDriverBean queryDriverBean) {
                if (queryDriverBean != null) {
                    // Code 0 with non-null data shows the result panel; code 0 with null data
                    // changes nothing. Code 316 shows the empty panel and 365 the unmatched panel,
                    // each with the server message. Any other code only shows the message and
                    // leaves the panels as they were.
                    switch (queryDriverBean.code) {
                        case 0:
                            if (queryDriverBean.data != null) {
                                ViewUtil.updateViewVisibility(unMatchParent, false);
                                ViewUtil.updateViewVisibility(emptyParent, false);
                                ViewUtil.updateViewVisibility(resultParent, true);
                                resultBind(queryDriverBean.data);
                            }
                            break;
                        case 316:
                            ViewUtil.updateViewVisibility(resultParent, false);
                            ViewUtil.updateViewVisibility(unMatchParent, false);
                            ViewUtil.updateViewVisibility(emptyParent, true);
                            showToast(queryDriverBean.message);
                            break;
                        case 365:
                            ViewUtil.updateViewVisibility(resultParent, false);
                            ViewUtil.updateViewVisibility(unMatchParent, true);
                            ViewUtil.updateViewVisibility(emptyParent, false);
                            showToast(queryDriverBean.message);
                            break;
                        default:
                            showToast(queryDriverBean.message);
                            break;

                    }

                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    /**
     * 结果接口绑定
     */
    private void resultBind(final DriverData data) {
        // The avatar always loads from the fixed URL given by ConstantUrl, not from a field of
        // data.
        ImageLoader.loadCircleCropImage(headImage, ConstantUrl.TOU_XIANG(), R.drawable.default_user_icon);
        name.setText(data.name);
        phone.setText(data.mobile);
        // Stored before the branches below, so every outcome, including the one that hides the add
        // button, updates the id.
        id = data.id;

        //状态3 如果是司机的司机车在自己车队
        if (data.driver != null && data.driver.truck != null && AccountManager.getInstance().getUserInfo().data.user.wl_company_id.equals(String.valueOf(data.driver.truck.wl_company_id))) {
            ViewUtil.updateViewVisibility(carInfoState2, false);
            ViewUtil.updateViewVisibility(addBtn, false);
            ViewUtil.updateViewVisibility(hintState3, true);
            hintState3.setText("该司机已在您公司旗下");
        } else if (data.driver != null && data.driver.truck != null) {//状态2 如果是司机 车在其它公司
            ViewUtil.updateViewVisibility(carInfoState2, true);
            ViewUtil.updateViewVisibility(hintState3, false);
            ViewUtil.updateViewVisibility(btn, false);
            ViewUtil.updateViewVisibility(addBtn, true);
            ViewUtil.updateViewVisibility(resultParent, true);
            addBtn.setText("确认挂靠此司机");
            if (data.driver != null && data.driver.truck != null) {
                carNum.setText(data.driver.truck.number);
                if (data.driver.truck.truck_type != null) {
                    String type = data.driver.truck.truck_type.type;
                    String length = String.valueOf(data.driver.truck.truck_type.length);
                    // Builds text such as type "flatbed" with length 9.6 giving "flatbed，9.6 米";
                    // when truck_type is null the previous car info text is kept.
                    carInfo.setText(type + "，" + length + " 米");
                }
            }
        } else {
            //状态1
            ViewUtil.updateViewVisibility(carInfoState2, false);
            ViewUtil.updateViewVisibility(hintState3, false);
            ViewUtil.updateViewVisibility(btn, false);
            ViewUtil.updateViewVisibility(addBtn, true);
            ViewUtil.updateViewVisibility(resultParent, true);
            if (data.driver != null && data.driver.truck != null) {
                carNum.setText(data.driver.truck.number);
                if (data.driver.truck.truck_type != null) {
                    String type = data.driver.truck.truck_type.type;
                    String length = String.valueOf(data.driver.truck.truck_type.length);
                    carInfo.setText(type + "，" + length + " 米");
                }
            }
            addBtn.setText("确认添加此司机");
        }
    }

    /**
     * 提前绑定
     */
    public void earlyBindDriver() {
        // Sends the same two field texts as the query, without needing a prior successful query.
        mLoader.earlyBindDriver(editText.getText().toString(), nameEditText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Every non-null response shows its message, but only code 0 closes the
                    // screen; with any other code the user stays on it.
                    showToast(jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    /**
     * 绑定司机到自己的车队
     *
     * @param userId
     */
    public void bindDriver(int userId) {
        // Server result handling matches earlyBindDriver: the message is always shown, and only
        // code 0 finishes the fragment.
        mLoader.bindDriver(userId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    showToast(jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }
}
