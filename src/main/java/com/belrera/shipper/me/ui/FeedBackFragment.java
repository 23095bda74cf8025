/*
 * Reports an exception on the task that TaskStateHelper currently holds. The user picks an
 * exception type, may attach up to two photos and writes a description. Tapping the type row asks
 * the presenter for the type list, and excepTypeRs stores it and opens a single-choice picker
 * tagged 12; the chosen label comes back as a TypeEvent on EventBus. A DiffViewEvent sets which
 * photo slot the next camera or gallery result fills. onViewClicked uploads the chosen photos one
 * after another and keeps their server ids, then exceptionTask builds the request map and submits
 * it, closing the screen when the reply's code is 0.
 */
package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.ExcepTypeBean;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.me.contract.ExcepContract;
import com.belrera.shipper.me.presenter.ExcepTypePresenter;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.SinglePickerWindow;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import squareup.otto.Subscribe;

/**
 * 1: 附件上传。
 * 2: 事件类型，单选。
 * 3： 提交按钮。
 */
public class FeedBackFragment extends BaseCommonBackFragment<ExcepContract.Presenter> implements ExcepContract.View {

    EditText editText;
    UploadPhotoView uploadView;
    ClassifyBoxEditView type;

    /**
     * Photo slot that the next onActivityResult fills: 0 means the left photo (mPhoto), any other
     * value means the right photo (mRightPhoto). Only onDiffViewEvent sets it.
     */
    private int index;
    private File rightFile;

    private File leftFile;
    /**
     * Stays null until a TypeEvent with type 12 arrives; onViewClicked refuses to submit while it
     * is null.
     */
    String selectedType = null;

    /**
     * The type list from the last excepTypeRs call; exceptionTask searches it to turn the selected
     * label back into its numeric id.
     */
    List<ExcepTypeBean.DataBean.ItemsBean> items;

    @Override
    protected void initGlobalViews() {
        // Registration lets onTypeEvent and onDiffViewEvent receive events; onDestroy unregisters,
        // so the two calls stay paired.
        EventBus.get().register(this);

        type.setRightIcon();
        type.setTitle("异常类型");
        // The click does not open a picker itself; the picker appears only when the presenter
        // answers through excepTypeRs.
        type.setOnClickListener(v -> {
            ViewUtil.hideSoftInput(getActivity());
            mPresenter.queryExcepType();
        });

        mTitleView.setTitleText(R.string.me_77);
        mTitleView.setLeftText(R.string.close, v -> finish());
        mTitleView.getLeftText().setTextColor(getContext().getResources().getColor(R.color.c_ffac1c));

        uploadView.setTitleText("上传现场或相关照片");
        uploadView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        uploadView.setRightPhotoClick();

        ViewUtil.updateViewVisibility(uploadView.titleRight, false, true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_feed_back;
    }

    /**
     * Nothing loads on open; exception types are fetched only when the type row is tapped.
     */
    @Override
    protected void requestDatas() {

    }

    @Override
    protected ExcepTypePresenter getPresenter() {
        return new ExcepTypePresenter(this);
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event){
        // 12 is the same tag passed to SinglePickerWindow.init in excepTypeRs, so picks from
        // pickers with other tags are ignored here.
        if (event.type == 12) {
            selectedType = event.str;
            type.setText(selectedType);
        }
    }

    @Override
    public void excepTypeRs(List<ExcepTypeBean.DataBean.ItemsBean> items, String[] types) {
        // Kept so the label picked in the window can be matched back to an item's id later.
        this.items = items;

        SinglePickerWindow.init(getContext(), 12, types);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the previous photo in that slot stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 1001:
                    // For a camera shot the path is already in the view's mPhotoStr or
                    // mPhotoRightStr, so only the File and the preview are updated.
                    if (index == 0) {
                        leftFile = new File(uploadView.mPhotoStr);
                        uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                    }
                    else {
                        rightFile = new File(uploadView.mPhotoRightStr);
                        uploadView.setImage(uploadView.mPhotoRightStr, uploadView.mRightPhoto);

                    }
                    break;

                // photo picked from the gallery
                case 1002:
                    /** 获取选择的图片结果 */
                    ArrayList images = data.getStringArrayListExtra("select_result");
                    if (index == 0) {
                        // Only the first selected path is used; it is copied into the view's field
                        // so later camera and gallery results read the same place.
                        uploadView.mPhotoStr = (String) images.get(0);
                        leftFile = new File(uploadView.mPhotoStr);
                        uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                    }
                    else {
                        uploadView.mPhotoRightStr = (String) images.get(0);
                        rightFile = new File(uploadView.mPhotoRightStr);
                        uploadView.setImage(uploadView.mPhotoRightStr, uploadView.mRightPhoto);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        this.index = event.index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Server picture ids from the uploads. 0 means no photo, and exceptionTask leaves out any key
     * whose id is 0.
     */
    int id1;
    int id2;

    /**
     * Example: with both photos, the left one is uploaded and gives id1, then the right one gives
     * id2, then exceptionTask runs. With only the right photo, that one is uploaded first; with no
     * photos, exceptionTask runs at once.
     */
    public void onViewClicked() {
        if(selectedType == null){
            showToast("请选择异常类型~");
            return;
        }

        if (leftFile != null) {
            // The loading prompt shown here is closed either on an upload error or later in
            // exceptionTask's callbacks.
            PromptManager.getIMPL().showLoading(getContext());
            CommonLoader.getInstance().uploadPic(leftFile, new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean bean) {
                    if (bean != null) {
                        if (bean.code == 0) {
                            id1 = bean.data.picture.id;
                            // The right upload starts inside the left one's success callback, so
                            // both ids are set before exceptionTask reads them.
                            if (rightFile != null) {
                                CommonLoader.getInstance().uploadPic(rightFile, new BaseLoader.Listener<UploadPicBean>() {
                                    @Override
                                    public void onSuccess(UploadPicBean bean) {
                                        if (bean != null) {
                                            if (bean.code == 0) {
                                                id2 = bean.data.picture.id;

                                                exceptionTask();

                                            }
                                            else {
                                                dissmissLoading();
                                                showToast(bean.message);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        dissmissLoading();
                                    }
                                });

                            }
                            else {
                                exceptionTask();
                            }
                        }
                        else {
                            dissmissLoading();
                            showToast(bean.message);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    dissmissLoading();
                }
            });

        }
        else if (rightFile != null) {
            PromptManager.getIMPL().showLoading(getContext());

            CommonLoader.getInstance().uploadPic(rightFile, new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean bean) {
                    // In this branch loading is closed as soon as the upload succeeds, before
                    // exceptionTask runs, whereas the left-photo branch leaves it open until the
                    // submit answers.
                    dissmissLoading();

                    if (bean != null) {
                        if (bean.code == 0) {
                            id2 = bean.data.picture.id;

                            exceptionTask();

                        }
                        else {
                            showToast(bean.message);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    dissmissLoading();

                }
            });

        }
        else {
            exceptionTask();

        }


    }

    /**
     * Checks the description, resolves the type id, gathers picture ids, task id and location into
     * a map, and posts it through CommonLoader.
     */
    private void exceptionTask() {
        // Runs after any uploads, so the loading prompt may be showing and has to be closed before
        // the toast and the early return.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            dissmissLoading();
            showToast("请详细描述异常情况~");
            return;
        }

        // Linear search on dict_value; for example, if "X" is selected and the item with
        // dict_value "X" has id 5, desc_type is sent as 5. It stays 0 when no item matches.
        int typeId = 0;
        for (int i = 0; i < items.size(); i++) {
            ExcepTypeBean.DataBean.ItemsBean itemsBean = items.get(i);
            if(selectedType.equals(itemsBean.dict_value)){
                typeId = itemsBean.id;
                break;
            }
        }

        Map<Object, Object> map = new HashMap<>();
        // Each picture key is sent only when an upload produced a non-zero id.
        if (id1 != 0) {
            map.put("exception_picture1_id", id1);
        }
        if (id2 != 0) {
            map.put("exception_picture2_id", id2);
        }
        map.put("task_id", TaskStateHelper.getInstance().getId());
        map.put("description", editText.getText().toString());
        map.put("desc_type", typeId);
        // Without a location fix the request still goes out, with an empty address and coordinates
        // of 0.
        if (GDLocationHelper.getInstance().getAMapLocation() != null) {
            GDLocationHelper.getInstance().getAMapLocation().getAddress();
            map.put("location", GDLocationHelper.getInstance().getAMapLocation().getAddress());
            map.put("lat", GDLocationHelper.getInstance().getAMapLocation().getLatitude());
            map.put("lng", GDLocationHelper.getInstance().getAMapLocation().getLongitude());
        }else {
            map.put("location", "");
            map.put("lat", 0);
            map.put("lng", 0);
        }

        CommonLoader.getInstance().exceptionTask(map, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject bean) {
                dissmissLoading();

                if (bean != null) {
                    // The server message is shown whatever the code is; the screen closes only on
                    // code 0, so the user can fix the input and send again.
                    showToast(bean.optString("message"));
                    if (bean.optInt("code") == 0) {
                        finish();

                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {
                dissmissLoading();

            }
        });
    }
}
