/*
 * Photo upload widget with a title, a main image and optional right-hand images. Tapping the main
 * image (wired by the generated binding), or the right image after setRightPhotoClick, runs
 * onClick. onClick checks camera and storage permissions and posts a DiffViewEvent whose number
 * depends on the title text. It then opens a two-item popup. The camera item launches capture and
 * keeps the target file path in mPhotoStr or mPhotoRightStr, and the album item opens a
 * single-image cropping selector. setImage displays a chosen path.
 */
package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.event.EventBus;
import com.galbelio.navigation.Navigation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.utils.FileUtil;
import com.utils.ImageLoader;
import com.utils.PermissionUtils;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片组件
 */
public class UploadPhotoView extends BaseRelativeLayout {
    public RoundedImageView mPhoto;
    public RoundedImageView mRightPhoto;
    public RoundedImageView mRightPhoto2;
    public ImageView rightImage;
    public TextView title;
    public TextView titleRight;
    public LinearLayout rootView;
    public ImageView upload_icon;

    /**
     * Last file shown by either setImage overload; each call replaces it.
     */
    public File file;
    private int eventType;//0: 主照片, 3: 右侧照片

    public UploadPhotoView(Context context) {
        super(context);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_upload_photo;
    }

    @Override
    protected Unbinder getUnBinder(View view) {
        // Binds the views into this instance through the generated UploadPhotoView_ViewBinding,
        // which also attaches the main image's click handler; the returned Unbinder clears them
        // again.
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView() {
    }

    public void setTitleText(String str) {
        title.setText(str);
    }

    public void setTitleText(int resId) {
        title.setText(getContext().getResources().getString(resId));
    }

    public void setTitleTextColor(int color) {
        // The argument is a color resource id, not an ARGB value, and both the left and right
        // titles receive it.
        title.setTextColor(getContext().getResources().getColor(color));
        titleRight.setTextColor(getContext().getResources().getColor(color));
    }

    public void setRightDrawable(int resId) {
        mRightPhoto.setImageResource(resId);
    }

    public void setRightDrawable2(int resId) {
        // Swaps the right slot: the first right image is hidden so only the second one shows the
        // drawable.
        ViewUtil.updateViewVisibility(mRightPhoto, false);
        ViewUtil.updateViewVisibility(mRightPhoto2, true);
        mRightPhoto2.setImageResource(resId);
    }

    public void setRightPhotoClick() {
        ViewUtil.updateViewVisibility(rightImage, true);
        // onClick runs first and may set eventType to 0 and post its own event. eventType is then
        // overwritten with 3 before the user can pick a popup item, so with either related-photo
        // title the camera path later lands in mPhotoRightStr. Event 3 is posted even when onClick
        // returned early.
        mRightPhoto.setOnClickListener(v -> {
            onClick();
            eventType = 3;
            EventBus.get().post(new DiffViewEvent(3));
        });
    }

    public void onClick() {
        // The upload icon acts as the enabled flag: while it is hidden or gone, taps do nothing.
        if (upload_icon.getVisibility() != VISIBLE) {
            return;
        }
        // Requires the widget to sit in an Activity context; any other context makes this cast
        // throw.
        Activity activity = (Activity) getContext();
        boolean hasPermissions = PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without both permissions only the request is made and no popup opens, so the user must
        // tap again after granting.
        if (!hasPermissions) {
            PermissionUtils.requestPermission(activity, 4369, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Maps the title text to the event number posted on the bus, grouping titles that
            // share one. A title outside these cases posts nothing, and only the first group also
            // resets eventType to 0.
            switch (title.getText().toString()) {
                case "上传现场或相关照片":
                case "上传相关照片":
                case "上传身份证正面":
                case "上传行驶证主页照片":
                    eventType = 0;
                    EventBus.get().post(new DiffViewEvent(0));
                    break;
                case "上传道路运输经营许可证":
                    EventBus.get().post(new DiffViewEvent(3));
                    break;
                case "上传营业执照":
                case "上传准运证照片":
                case "上传驾照照片":
                    EventBus.get().post(new DiffViewEvent(2));
                    break;
                case "上传行驶证副页照片":
                case "上传身份证反面":
                    EventBus.get().post(new DiffViewEvent(1));
                    break;
            }
            MoreFuncWindow.newInstance(getContext(),
                    new MoreFuncWindow.MoreFunc() {
                        @Override
                        protected Bundle getItemInfos() {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", UploadPhotoView.this.getContext().getString(R.string.take_photo));
                            return bundle;
                        }

                        @Override
                        protected void doItemFunc() {
                            // For the two related-photo titles the slot follows eventType, so a
                            // main-image tap stores into mPhotoStr and a right-image tap into
                            // mPhotoRightStr. Other titles choose the slot by whether the right
                            // title is visible.
                            if ("上传现场或相关照片".equals(title.getText().toString()) || "上传相关照片".equals(title.getText().toString())) {
                                if (eventType == 0) {
                                    mPhotoStr = selectCamera();
                                } else {
                                    mPhotoRightStr = selectCamera();
                                }
                            } else {
                                if (titleRight.getVisibility() != View.VISIBLE) {
                                    mPhotoRightStr = selectCamera();
                                } else {
                                    mPhotoStr = selectCamera();
                                }
                            }
                        }
                    },
                    new MoreFuncWindow.MoreFunc() {
                        @Override
                        protected Bundle getItemInfos() {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", UploadPhotoView.this.getContext().getString(R.string.cancel_album));
                            return bundle;
                        }

                        @Override
                        protected void doItemFunc() {
                            // The album choice starts with no preselected paths, and its result is
                            // not written to either path field here.
                            selectPick(null);
                        }
                    }
            ).show();
        }
    }

    /**
     * Absolute paths of the files the camera was asked to write; each is null when external
     * storage was not mounted at that call.
     */
    public String mPhotoRightStr;
    public String mPhotoStr;

    private String selectCamera() {
        String imagePath = null;
        // The capture intent is launched only when external storage is mounted; otherwise null is
        // returned and nothing opens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = new File(FileUtil.newPhotoFilePath(getContext()));
            imagePath = photoFile.getAbsolutePath();
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imagePath);
            // Registers the new path in the media store to get a content Uri, which EXTRA_OUTPUT
            // hands to the camera app as the place to write the full-size image; the returned path
            // lets later code load that same file.
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Passes request code 1001, which keeps this result apart from the album selector's
            // 1002.
            Navigation.navigationOpenForResult(getContext(), i, 1001);
        }
        return imagePath;
    }

    private void selectPick(ArrayList<String> selected) {
        // A null list becomes an empty one, so the builder always receives a list.
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Single selection with cropping, returning under request code 1002.
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .mutiSelectMaxSize(1)
                .pathList(selected)
                .requestCode(1002)
                .build();

        ImageSelector.open(getContext(), imageConfig);
    }

    public void setImage(String path, ImageView imageView) {
        // Stores the file in the shared field before loading it, so the last call of either
        // overload wins.
        file = new File(path);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }

    public void setImage(String path, RoundedImageView imageView) {
        file = new File(path);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }

    public void setMargin(){
        // Sets 16dp left and right margins, converted to pixels for the screen, with zero top and
        // bottom.
        ViewUtil.setMargins(rootView, ScreenUtils.dp2px(getContext(),16),0,ScreenUtils.dp2px(getContext(),16),0);
    }
}
