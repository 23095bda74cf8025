/*
 * Base page fragment that wraps each subclass layout inside a shared title-bar layout and runs a
 * fixed setup sequence: onCreate reads arguments, then onCreateView builds the view tree, binds
 * views, gets the presenter and calls initGlobalViews and requestDatas. It also offers a photo
 * flow. selectPhoto checks camera and storage permissions and shows a two-item menu that either
 * launches the camera or opens the image selector. onActivityResult sends both results to
 * onPhotoSelected, with mPhotoPath as the state shared across the flow. onDestroyView releases the
 * bindings, stops the presenter and unbinds drawables.
 */
package com.belrera.shipper.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.galbelio.navigation.Navigation;
import com.galbelio.navigation.PageFragment;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.CommonTitleLayout;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.utils.FileUtil;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述：带标题和返回键的
 */

public abstract class BaseCommonBackFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    /**
     * Path of the photo in progress. It is set when the camera item is chosen, before the camera
     * returns, so that request 1001 can report it; the album result for 1002 overwrites it.
     */
    private String mPhotoPath;

    /**
     * Filled by the generated binding from the view with id common_title in the fragment_title
     * shell; binding throws if that view is absent.
     */
    public CommonTitleLayout mTitleView;

    protected O mPresenter;
    protected ViewGroup parent;
    protected Unbinder mUnbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams();
    }

    protected void getIntentParams(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell layout is inflated without attaching to container, because the returned view
        // is added by the fragment machinery itself.
        parent = (ViewGroup) inflater.inflate(R.layout.fragment_title, container, false);
        LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
        // The subclass layout is appended into the shell with attachToRoot true, so one tree holds
        // both the title bar and the page content.
        inflater1.inflate(getLayoutRes(), parent, true);

        // Binding the combined tree lets one ButterKnife call fill both mTitleView and the
        // subclass fields. It must come before getPresenter and initGlobalViews, which may use
        // those views.
        mUnbinder = ButterKnife.bind(this, parent);
        mPresenter = getPresenter();

        // Views are set up before requestDatas, so data callbacks find initialised views.
        initGlobalViews();
        requestDatas();
        return parent;
    }

    /**
     * Not called by this class; a subclass calls it to put a white back icon on the title that
     * finishes the page.
     */
    public void setTitle(){
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, view -> finish());
    }

    protected abstract int getLayoutRes();

    protected abstract O getPresenter();

    @CallSuper
    protected abstract void initGlobalViews();

    protected abstract void requestDatas();

    @Override
    public void setPresenter(O presenter) {
    }

    @Override
    public void onDestroyView() {
        // Bindings are released before the superclass teardown. The presenter is then stopped and
        // nulled so that late callbacks see null, and drawables in the tree are unbound before the
        // tree reference is dropped.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (null != parent) {
            ViewUtil.unbindDrawables(parent);
            parent = null;
        }
        if(null != mTitleView){
            mTitleView.destroyResource();
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            super.showToast(message);
        }
    }

    public View getRootView() {
        return parent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        ViewUtil.hideSoftInput(getActivity());
    }

    public void selectPhoto() {
        // Both permissions are required. If either is missing, it only requests them with code
        // 4369 and returns; nothing in this class reopens the menu after a grant, so the user must
        // start again.
        if (!PermissionUtils.hasPermission((Activity) getContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission((Activity)getContext(),
                    4369, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // The first menu item launches the camera and stores the target path. The second opens the
        // image selector with no preselected paths.
        MoreFuncWindow window = MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", BaseCommonBackFragment.this.getContext().getString(R.string.take_photo));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                mPhotoPath = selectCamera();
            }
        }, new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", BaseCommonBackFragment.this.getContext().getString(R.string.cancel_album));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                selectPick(null);
            }
        }});
        window.show();
    }

    /**
     * Returns the path the camera will write to. If external storage is not mounted, no camera is
     * launched, the method returns null and mPhotoPath becomes null.
     */
    private String selectCamera() {
        String path = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String filePath = FileUtil.newPhotoFilePath(getContext());
            File file = new File(filePath);
            path = file.getAbsolutePath();

            // The path is registered in MediaStore first so that the camera receives a content Uri
            // as EXTRA_OUTPUT. The photo then lands at path, which onActivityResult reports for
            // request 1001.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, path);
            Uri uriForFile = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriForFile);
            Navigation.navigationOpenForResult(getContext(), intent, 1001);
        }

        return path;
    }

    /**
     * A null list is replaced by an empty one, meaning nothing is preselected. The selector allows
     * one image, crops it and replies with request code 1002.
     */
    private void selectPick(ArrayList<String> stringArrayListExtra) {
        if(null == stringArrayListExtra){
            stringArrayListExtra = new ArrayList<>();
        }
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .mutiSelectMaxSize(1)
                .pathList(stringArrayListExtra)
                .requestCode(1002)
                .build();
        ImageSelector.open(getContext(), imageConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so onPhotoSelected runs only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:// 拍照返回
                    onPhotoSelected(mPhotoPath);
                    break;
                case 1002:// 从相册选择返回
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used, matching the single-selection limit.
                    // An empty or missing list leaves mPhotoPath unchanged and calls nothing.
                    if (null != stringArrayListExtra && stringArrayListExtra.size() > 0) {// 获取选中路径返回
                        mPhotoPath = stringArrayListExtra.get(0);
                        onPhotoSelected(mPhotoPath);
                    }
                    break;
            }
        }
    }

    /**
     * Empty hook; subclasses override it to receive the local file path of the taken or chosen
     * photo.
     */
    protected void onPhotoSelected(String path) {

    }
}
