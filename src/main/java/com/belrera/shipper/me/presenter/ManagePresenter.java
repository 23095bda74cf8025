/*
 * Adds a truck by uploading its pictures one at a time, then submitting the truck form with the
 * resulting picture ids. uploadPic stores the files, form params and fallback picture ids. upload
 * then walks the slots with the shared cursor i, recursing from each success callback until every
 * slot has an id, and addCarRq sends the form. stopCarUpload separately deactivates a truck, and
 * stop clears the view and working state so late callbacks skip them.
 */
package com.belrera.shipper.me.presenter;

import com.galbelio.FrameWorkApplication;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.loader.MeLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagePresenter implements ManageContract.Presenter {

    private ManageContract.View mView;
    private List<File> mFile;
    private Map<String, Object> params;
    private List<String> list;
    /**
     * Index of the slot upload is processing; it is reset to 0 after the form is sent, on an
     * upload error or failure, and in stop.
     */
    int i = 0;
    /**
     * Existing picture ids, one per slot, used when a slot has no new file and params carries an
     * id.
     */
    private List<Integer> pidList;
    private MeLoader mLoader;

    public ManagePresenter(ManageContract.View view) {
        mView = view;
        mLoader = new MeLoader();
    }

    @Override
    public void stop() {
        i = 0;
        mLoader = null;
        mView = null;
        list = null;
        mFile = null;
        params = null;
    }

    @Override
    public void start() {

    }

    /**
     * 上传图片 添加车辆--先上传图片，获得pictureId，
     */
    @Override
    public void uploadPic(final List<File> mFile, Map<String, Object> params, List<Integer> pidLost) {
        this.mFile = mFile;
        this.params = params;
        this.pidList = pidLost;
        // A fresh list collects one picture id per slot in slot order, which addCarRq later maps
        // to form keys.
        list = new ArrayList<>();
        upload();
    }

    @Override
    public void stopCar(int truckId) {
        stopCarUpload(truckId);
    }

    public void stopCarUpload(int truckId) {
        // A zero id is rejected with a toast, without calling the loader.
        if (truckId == 0) {
            if (mView != null)
                mView.showToast("车辆信息有误");
            return;
        }
        mLoader.deActiveTruck(truckId, new BaseLoader.Listener<UnBindTruckBean>() {
            @Override
            public void onSuccess(UnBindTruckBean bindTruckBean) {
                if (mView != null) {
                    if (bindTruckBean.code == 0) {
                        mView.stopCarRs(bindTruckBean);
                    }else
                        mView.showToast(bindTruckBean.message);
                }
            }
            // Network failures are ignored, so the view gets no callback.
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    public void upload() {

        // A slot with a new file is uploaded; a null file falls back to the stored id in the else
        // branch.
        if (mFile != null && mFile.get(i) != null) {
            mLoader.uploadPic(mFile.get(i), new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean uploadPicBean) {
                    // A non-zero code aborts the whole chain: the cursor is reset and the loading
                    // dialog closed, so no form is sent.
                    if (uploadPicBean != null && uploadPicBean.code != 0) {
                        i = 0;
                        if (mView != null)
                            mView.showToast(uploadPicBean.message);
                        PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                        return;
                    }
                    // list is null only after stop, so a reply arriving after stop ends the chain
                    // silently.
                    if (list == null)
                        return;
                    i++;
                    list.add(String.valueOf(uploadPicBean.data.picture.id));

                    // Recursing from the callback keeps uploads sequential, so list order matches
                    // file order; with three files the third success makes i 3 and triggers
                    // addCarRq.
                    if (i < mFile.size())
                        upload();
                    else{
                        addCarRq();
                        i=0;
                    }
                }
                @Override
                public void onFailure(int errorCode) {
                    PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                    i = 0;
                }
            });
        } else {
            // Reusing an old id needs both an id in params and a stored id for this slot; files
            // [new, null, new] with pidList [0, 42, 0] give list [a, "42", c].
            if (params.get("id")!=null&&pidList.get(i) != null) {
                list.add(String.valueOf(pidList.get(i)));
                i++;
                if (i < mFile.size())
                    upload();
                else
                {
                    addCarRq();
                    i = 0;
                }
            }else{
              // The chain stops with a toast here, and the loading dialog is dismissed only when a
              // view is still attached.
              if (mView != null) {
                    mView.showToast("请填写完整资料");
                    PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                }
            }
        }
    }

    public void addCarRq() {
        // Position decides the key and only the first three ids are used, so a shorter list leaves
        // the later keys as they were in params.
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    params.put("pic_license1", list.get(i));
                    break;
                case 1:
                    params.put("pic_license2", list.get(i));
                    break;
                case 2:
                    params.put("pic_permit", list.get(i));
                    break;
            }
        }
        mLoader.truck(params, new BaseLoader.Listener<AddTruckBean>() {
            @Override
            public void onSuccess(AddTruckBean addTruckBean) {
                // On code 0 the loading dialog is not dismissed here; it is closed only on a
                // non-zero code or a failure.
                if (mView != null ) {
                    if(addTruckBean.code == 0){
                        mView.addCarRs(addTruckBean);
                    }else {
                        mView.showToast(addTruckBean.message);
                        PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                    }
                }
            }
            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
            }
        });
    }
}
