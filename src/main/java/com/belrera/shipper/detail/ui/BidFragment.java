/*
 * Shows a bid entry screen for one task and submits the new price. open packs the task values into
 * a Bundle under string keys, and getIntentParams reads them back into fields before
 * initGlobalViews uses them. initGlobalViews picks a layout by bid_type: 1 is per ton, 4 is per
 * kilometre, and any other value is a whole-vehicle price. While the user types a per-unit price,
 * afterTextChanged keeps a computed total in step. onViewClicked validates the entry and sends it
 * through DetailLoader.bidTask, closing the screen only when the response code is 0.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.detail.loader.DetailLoader;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class BidFragment extends BaseCommonWhiteBackFragment {

    @BindView(R.id.edit_text_view)
    EditText editTextView;
    @BindView(R.id.total_weight_value_view)
    TextView totalWeightValueView;
    @BindView(R.id.per_weight_edit_text_view)
    EditText perWeightEditTextView;
    @BindView(R.id.confirm_btn_view)
    TextView confirmBtnView;
    @BindView(R.id.max_price_view)
    TextView maxPriceView;
    @BindView(R.id.price_reduction_view)
    TextView priceReductionView;
    @BindView(R.id.bid_type_value_view)
    TextView bidTypeValueView;
    @BindView(R.id.cargo_weight_val_view)
    TextView cargoWeightValView;
    @BindView(R.id.is_invoice_view)
    TextView isInvoiceView;
    @BindView(R.id.per_weight_is_invoice_view)
    TextView perWeightIsInvoiceView;
    @BindView(R.id.total_weight_is_invoice_view)
    TextView totalWeightIsInvoiceView;
    @BindView(R.id.per_weight_layout)
    LinearLayout type2PriceLayout;
    @BindView(R.id.total_price_layout)
    RelativeLayout type1PriceLayout;
    @BindView(R.id.cargo_weight_title_tv)
    TextView cargoWeightTitleTv;
    @BindView(R.id.per_weight_price_str_tv)
    TextView perWeightPriceTv;
    private boolean isInvoice;
    private int id;
    /**
     * Previous total bid for this task; zero means no bid yet, which switches the screen between
     * first bid and re-bid.
     */
    private float price;
    private int bid_type;
    private float weight;
    /**
     * Previous per-unit price, used for prefill and the reduction rule when bid_type is 1 or 4.
     */
    private float unit_price;
    private float max_price;
    private float price_reduction;
    /**
     * Route distance in kilometres, used only when bid_type is 4.
     */
    private double mDistance;

    // 打开出价页面
    public static void open(Context context, int id, float price,
                            boolean isInvoice,
                            int bidType ,
                            float weight ,
                            float unit_price,
                            float max_price,    // 最高报价
                            float price_reduction,// 报价幅度
                            Double distance
    ) {
        // The keys written here must match the ones read in getIntentParams, or the fields
        // silently keep their defaults.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putFloat("price", price);
        bundle.putBoolean("isInvoice", isInvoice);
        bundle.putInt("bid_type", bidType);
        bundle.putFloat("weight", weight);
        bundle.putFloat("unit_price", unit_price);
        bundle.putFloat("max_price", max_price);
        bundle.putFloat("price_reduction", price_reduction);
        // The boxed distance is unboxed by putDouble, so callers must pass a non-null value.
        bundle.putDouble("distance", distance);
        Navigation.navigationOpen(context, BidFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bid;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            price = getArguments().getFloat("price");
            isInvoice = getArguments().getBoolean("isInvoice");
            bid_type = getArguments().getInt("bid_type");
            weight = getArguments().getFloat("weight");
            unit_price = getArguments().getFloat("unit_price");
            max_price = getArguments().getFloat("max_price");
            price_reduction = getArguments().getFloat("price_reduction");
            // Missing distance falls back to 0, which makes every per-kilometre total 0.
            mDistance = getArguments().getDouble("distance", 0d);
        }
    }

    @Override
    protected void initGlobalViews() {
        // Cancel closes the screen without sending anything.
        mTitleView.setLeftText(R.string.cancel, view -> finish());
        mTitleView.setLeftTextColor(R.color.c_007aff);
        mTitleView.setTitleText("出价");
        if (bid_type == 1) { // 按吨出价
            type1PriceLayout.setVisibility(View.GONE);
            type2PriceLayout.setVisibility(View.VISIBLE);
            bidTypeValueView.setText("按吨出价");
            cargoWeightValView.setText(StrUtils.parseFloatNoZero(weight) + "吨");
            // 如果不等于0, 那么久显示已出价的结果
            if (price != 0) {
                confirmBtnView.setText("确认重新出价");
                // A re-bid prefills the old unit price and its total, so the user edits from the
                // previous offer.
                perWeightEditTextView.setText(StrUtils.parseFloatNoZero(unit_price));
                totalWeightValueView.setText(StrUtils.parseFloatNoZero(price));
            }
            if (perWeightEditTextView != null && !TextUtils.isEmpty(perWeightEditTextView.getText())) {
                // Moves the cursor past the prefilled text so typing appends rather than inserting
                // at the start.
                perWeightEditTextView.setSelection(perWeightEditTextView.getText().length());
            }
            perWeightIsInvoiceView.setText(isInvoice ? "含票" : "不含票");
            totalWeightIsInvoiceView.setText(isInvoice ? "含票" : "不含票");
        } else if (bid_type == 4 ) { // 车公里出价
            type1PriceLayout.setVisibility(View.GONE);
            type2PriceLayout.setVisibility(View.VISIBLE);
            cargoWeightTitleTv.setText("总运输公里：");
            perWeightPriceTv.setText("每公里价格：");
            bidTypeValueView.setText("车公里报价");
            // %.0f rounds the distance to a whole number, so 12.6 is shown as 13 kilometres.
            cargoWeightValView.setText(String.format("%.0f", mDistance) + "公里");
            // 如果不等于0, 那么久显示已出价的结果
            if (price != 0) {
                confirmBtnView.setText("确认重新出价");
                perWeightEditTextView.setText(StrUtils.parseFloatNoZero(unit_price));
                totalWeightValueView.setText(StrUtils.parseFloatNoZero(price));
            }
            if (perWeightEditTextView != null && !TextUtils.isEmpty(perWeightEditTextView.getText())) {
                perWeightEditTextView.setSelection(perWeightEditTextView.getText().length());
            }
            perWeightIsInvoiceView.setText(isInvoice ? "含票" : "不含票");
            totalWeightIsInvoiceView.setText(isInvoice ? "含票" : "不含票");
        } else { // 整车出价
            type1PriceLayout.setVisibility(View.VISIBLE);
            type2PriceLayout.setVisibility(View.GONE);
            bidTypeValueView.setText("整车出价");
            if (price != 0) {// 如果不等于0, 那么久显示已出价的结果
                confirmBtnView.setText("确认重新出价");
                editTextView.setText(StrUtils.parseFloatNoZero(price));
            }
            if (editTextView != null && !TextUtils.isEmpty(editTextView.getText())) {
                editTextView.setSelection(editTextView.getText().length());
            }
            isInvoiceView.setText(isInvoice ? "含票" : "不含票");
        }
        // Float concatenation keeps the decimal, so 500 is shown as 500.0; zero or negative values
        // show a placeholder instead.
        maxPriceView.setText(max_price > 0 ? max_price + "" : "- -");
        priceReductionView.setText(price_reduction > 0 ? price_reduction + "" : "- -");
    }

    @Override
    protected void requestDatas() {

    }

    @OnClick(R.id.confirm_btn_view)
    public void onViewClicked() {
        DetailLoader loder = new DetailLoader();
        // This local shadows the price field, which still holds the previous bid for the reduction
        // check below; an empty box leaves it at 0, and the check below rejects that.
        float price = 0;
        try {
            if (bid_type == 1 || bid_type == 4) {
                if (!TextUtils.isEmpty(perWeightEditTextView.getText().toString())) {
                    price = Float.parseFloat(perWeightEditTextView.getText().toString());
                }
            } else {
                if (!TextUtils.isEmpty(editTextView.getText().toString())) {
                    price = Float.parseFloat(editTextView.getText().toString());
                }
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确的价格");
            return;
        }
        if (price <= 0) {
            showToast("价格必须大于0");
            return;
        }
        // When a previous bid exists, the new price must be at least price_reduction below it,
        // compared per unit for types 1 and 4 and as a total otherwise. For example, with a
        // previous unit price of 100 and a reduction of 5, entering 97 gives 3 < 5 and is refused,
        // while 95 passes.
        if (price_reduction > 0) {
            float prevPrice = (bid_type == 1 || bid_type == 4) ? unit_price : this.price;
            if (this.price > 0 && prevPrice - price < price_reduction) {
                showToast("报价金额不能小于报价幅度");
                return;
            }
        }
        // For types 1 and 4 the per-unit price is sent, not the computed total; for other types
        // the entered total is sent.
        loder.bidTask(id, price, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object != null) {
                    // The server message is shown for any non-null response, whether it succeeded
                    // or not.
                    showToast(object.optString("message"));
                }
                if (object != null && object.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @OnTextChanged(value = R.id.per_weight_edit_text_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Clearing the box returns early, so the last computed total stays on screen.
        if (editable == null || TextUtils.isEmpty(editable.toString())){
            return;
        }
        float price;
        try {
            price = Float.parseFloat(editable.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The total is the unit price times the distance or the weight. For example, 3 per
        // kilometre over 120 km gives 360, and 12.5 per ton over 30 tons gives 375. The double
        // product for distance is cast back to float for formatting.
        if (bid_type == 4) {
            totalWeightValueView.setText(StrUtils.parseFloatNoZero((float)(price * mDistance)));
        } else {
            totalWeightValueView.setText(StrUtils.parseFloatNoZero(price * weight));
        }
    }
}
