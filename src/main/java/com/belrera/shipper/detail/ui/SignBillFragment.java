/*
 * Lets the user attach up to two photos to one task node and submit them. UploadPhotoView holds a
 * left and a right image slot; a DiffViewEvent on the event bus sets index to choose which slot
 * the next returned photo fills, and onActivityResult stores that photo as leftFile or rightFile.
 * onViewClicked uploads the left file and then the right one, each upload yielding a picture id,
 * and exceptionTask sends the non-zero ids with the task and node ids. The fragment stays
 * registered on the bus from initGlobalViews until onDestroy.
 */
package com.belrera.shipper.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import squareup.otto.Subscribe;

public class SignBillFragment extends BaseCommonBackFragment {
    UploadPhotoView uploadView;
    private int taskId;
    /**
     * Picture ids returned by uploadPic for the left and right slots; 0 means not uploaded, and
     * exceptionTask sends only the non-zero ones.
     */
    int id1;
    int id2;
    private int taskNodeId;
    /**
     * Files chosen for each slot; null until onActivityResult fills that slot.
     */
    private File leftFile;
    private File rightFile;

    /**
     * Both keys must match what getIntentParams reads; a missing key leaves that id at 0.
     */
    public static void open(Context context, int taskId, int taskNodeId) {
        Bundle args = new Bundle();
        args.putInt("taskId", taskId);
        args.putInt("taskNodeId", taskNodeId);
        Navigation.navigationOpen(context, SignBillFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            taskId = getArguments().getInt("taskId");
            taskNodeId = getArguments().getInt("taskNodeId");
        }
    }

    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        mTitleView.setTitleText("上传回执单");
        mTitleView.setLeftText(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.getLeftText().setTextColor(getContext().getResources().getColor(R.color.c_ffac1c));
        uploadView.setTitleText("上传相关照片");
        uploadView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        uploadView.setRightPhotoClick();
        ViewUtil.updateViewVisibility(uploadView.titleRight, false, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Slot selector from the latest DiffViewEvent: 0 is the left slot, any other value the right
     * one; it starts at 0.
     */
    private int index = 0;

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        index = event.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than 1001 and 1002, change
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // For 1001 the photo path is already in uploadView's field for the slot, so only
                // the File and the preview are set.
                case 1001:
                    if (index == 0) {
                        leftFile = new File(uploadView.mPhotoStr);
                        uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                    } else {
                        rightFile = new File(uploadView.mPhotoRightStr);
                        uploadView.setImage(uploadView.mPhotoRightStr, uploadView.mRightPhoto);

                    }
                    break;
                case 1002:
                    // For 1002 the path comes from the select_result extra and only its first
                    // entry is used; it is written into uploadView before the File is made.
                    ArrayList<String> results = data.getStringArrayListExtra("select_result");
                    if (index == 0) {
                        uploadView.mPhotoStr = results.get(0);
                        leftFile = new File(uploadView.mPhotoStr);
                        uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                    } else {
                        uploadView.mPhotoRightStr = results.get(0);
                        rightFile = new File(uploadView.mPhotoRightStr);
                        uploadView.setImage(uploadView.mPhotoRightStr, uploadView.mRightPhoto);
                    }
                    break;
            }
        }
    }

    /**
     * Chains the uploads: left first, and the right only after the left succeeds, so both ids are
     * set before exceptionTask runs. The loading indicator shown here is dismissed on each failure
     * path or by exceptionTask's own callbacks. With no file chosen, exceptionTask runs directly
     * with whatever ids earlier uploads left, or toasts if both are 0.
     */
    public void onViewClicked() {
        if (leftFile != null) {
            PromptManager.getIMPL().showLoading(getContext());
            CommonLoader.getInstance().uploadPic(leftFile, new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean data) {
                    if (data != null) {
                        if (data.code == 0) {
                            id1 = data.data.picture.id;
                            if (rightFile != null) {
                                CommonLoader.getInstance().uploadPic(rightFile, new BaseLoader.Listener<UploadPicBean>() {
                                    @Override
                                    public void onSuccess(UploadPicBean data) {
                                        if (data != null) {
                                            if (data.code == 0) {
                                                id2 = data.data.picture.id;
                                                exceptionTask();
                                            } else {
                                                dissmissLoading();
                                                showToast(data.message);
                                            }
                                        } else {
                                            dissmissLoading();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        dissmissLoading();
                                    }
                                });
                            } else {
                                exceptionTask();
                            }
                        } else {
                            dissmissLoading();
                            showToast(data.message);
                        }
                    } else {
                        dissmissLoading();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    dissmissLoading();
                }
            });
        } else if (rightFile != null) {
            PromptManager.getIMPL().showLoading(getContext());
            CommonLoader.getInstance().uploadPic(rightFile, new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean data) {
                    // In the right-only branch the loading indicator is dismissed before
                    // exceptionTask is called, so the final request runs without it.
                    dissmissLoading();
                    if (data != null) {
                        if (data.code == 0) {
                            id2 = data.data.picture.id;
                            exceptionTask();
                        } else {
                            showToast(data.message);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    dissmissLoading();
                }
            });
        } else {
            exceptionTask();
        }
    }

    /**
     * Sends the snapshot request for this node. Example: with only the right photo uploaded as id
     * 57, params hold picture2_id=57, task_id and node_id, and picture1_id is left out.
     */
    private void exceptionTask() {
        if (id1 == 0 && id2 == 0) {
            showToast("请上传相关照片");
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        if (id1 != 0) {
            params.put("picture1_id", id1);
        }
        if (id2 != 0) {
            params.put("picture2_id", id2);
        }
        params.put("task_id", taskId);
        params.put("node_id", taskNodeId);
        CommonLoader.getInstance().taskSnapshotByNode(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dissmissLoading();
                if (data != null) {
                    showToast(data.optString("message"));
                    // On code 0 a NotifyTaskEvent(true) is posted and the screen closes; whenever
                    // a body arrives its message is toasted.
                    if (data.optInt("code") == 0) {
                        EventBus.get().post(new NotifyTaskEvent(true));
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

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sign_bill;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Nothing to fetch; the screen starts with empty photo slots.
     */
    @Override
    protected void requestDatas() {

    }
}
