/*
 * Shows the signed-in user's identity details: the ID number with its middle masked, and two photo
 * upload views, one for each side of the card. A DiffViewEvent sets index, which chooses which
 * photo view receives the result of a later photo activity. In onActivityResult, request 1001
 * redraws the chosen view from the path it already holds. Request 1002 stores the first selected
 * path in that view and then redraws it.
 */
package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.UploadPhotoView;

import java.util.ArrayList;

import squareup.otto.Subscribe;

public class AttestationInfoFragment extends BaseCommonWhiteBackFragment {
    TextView idCardView;
    UploadPhotoView zhengView;
    UploadPhotoView fanView;

    /**
     * 0 selects zhengView and any other value selects fanView; it starts at 0.
     */
    private int index;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_info_attestation;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_12);

        // Both views get the same grey for the title and the right-hand title.
        zhengView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        zhengView.titleRight.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        fanView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        fanView.titleRight.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));

        // Mask the middle of the ID number
        String idCard = AccountManager.getInstance().getUserInfo().data.user.id_number;
        StringBuilder sb = new StringBuilder(idCard);
        // Needs an ID of at least 10 characters. The span is always replaced by eight stars, so an
        // 18-character ID keeps its length, while a 15-character one is shown with 6 + 8 + 4 = 18
        // characters.
        sb.replace(6,idCard.length()-4,"********");
        idCardView.setText(sb.toString());

        zhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        fanView.setRightDrawable(R.mipmap.ic_card_f_icon);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent diffViewEvent) {
        // Must arrive before the activity result so that the result goes to the intended photo
        // view.
        index = diffViewEvent.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (index == 0) {
                        // Redraws from the path already kept in the view's mPhotoStr.
                        zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    } else {
                        fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                    }
                    break;
                case 1002:
                    // Only the first selected path is used; the list must be non-empty for get(0).
                    ArrayList<String> results = data.getStringArrayListExtra("select_result");
                    if (index == 0) {
                        zhengView.mPhotoStr = results.get(0);
                        zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    } else {
                        fanView.mPhotoStr = results.get(0);
                        fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                    }
                    break;
            }
        }
    }

    public void onViewClicked() {
    }
}
