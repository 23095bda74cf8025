/*
 * Shows the details of one complaint. open() packs the complaint id into the fragment arguments
 * and navigates here, getIntentParams reads it back into mId, and requestDatas fetches the detail
 * for that id and fills the bound views from the reply in initViews. The picture is loaded from a
 * base URL plus the returned url, and its container is hidden when the url is empty. The fragment
 * registers itself with EventBus when its global views are set up.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.me.bean.ComplainItem;
import com.belrera.shipper.me.bean.ComplainItemBean;
import com.utils.ImageLoader;

public class ComplainDetailFragment extends BaseCommonBackFragment {

    private static final String EXTRA_ID = "id";

    /**
     * Complaint id taken from the arguments; it stays 0 if none were passed, and it is the id
     * requestDatas asks for.
     */
    private int mId;

    public static void open(Context context, int id) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_ID, id);
        Navigation.navigationOpen(context, ComplainDetailFragment.class, arguments);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if ((getArguments() != null)) {
            mId = getArguments().getInt(EXTRA_ID);
        }
    }


    /**
     * Assigned by ComplainDetailFragment_ViewBinding, and given content only after a successful
     * detail load.
     */
    @BindView(R.id.desc_edit)
    EditText mDescEdit;
    @BindView(R.id.photo_parent)
    View mPhotoParent;
    @BindView(R.id.upload_phone_view)
    ImageView mUploadPhotoView;
    @BindView(R.id.type_view)
    ItemSelectView mTypeView;
    @BindView(R.id.obj_view)
    ItemSelectView mObjView;
    @BindView(R.id.task_no_view)
    ItemEditView mTaskNoView;
    @BindView(R.id.time_view)
    ItemSelectView mTimeView;
    @BindView(R.id.contract_name_view)
    ItemEditView mContractNameView;
    @BindView(R.id.phone_view)
    ItemEditView mPhoneView;

    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("投诉详情");
    }

    private void initViews(ComplainItemBean bean) {
        // A null reply or a reply without data leaves every view as laid out, with the photo
        // container still visible.
        if (bean != null && bean.data != null) {
            ComplainItem item = bean.data;

            mObjView.setText(item.obj_cn);
            mTypeView.setText(item.type_cn);

            mTaskNoView.setText(item.task_no);
            mDescEdit.setText(item.setting);

            mContractNameView.setText(item.contract_name);
            mPhoneView.setText(item.contract_phone);
            mTimeView.setText(item.created_at);

            if (!TextUtils.isEmpty(bean.data.url)) {
                // The returned url is appended to the TOU_XIANG() prefix, so a url of "a.jpg"
                // loads from that prefix followed by "a.jpg".
                StringBuffer buffer = new StringBuffer(ConstantUrl.TOU_XIANG());
                buffer.append(bean.data.url);
                ImageLoader.loadImage(mUploadPhotoView, buffer.toString(), 0);
            } else {
                mPhotoParent.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void requestDatas() {
        CommonLoader.getInstance().getComplainDetail(mId, new BaseLoader.Listener<ComplainItemBean>() {
            @Override
            public void onSuccess(ComplainItemBean result) {
                initViews(result);
            }

            @Override
            public void onFailure(int code) {
                // A failure is only logged with its code; the views stay unfilled and nothing
                // retries the request.
                Log.i("ComplainDetailFragment", "" + code);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because requestDatas loads data straight through CommonLoader.
        return null;
    }
}
