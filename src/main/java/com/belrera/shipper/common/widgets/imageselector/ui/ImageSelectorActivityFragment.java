/*
 * Shows the external media store's images in a three-column grid, lets the user tick up to the
 * configured maximum, and hands the ticked paths back to the caller under "select_result".
 * onCreateView takes the config from ImageSelector's static holder or, after recreation, from the
 * saved bundle, then fills the grid from a background query. On submit the page returns the
 * selection directly, or, with cropping on and exactly one image ticked, first sends that image to
 * a system crop activity. The crop's output path survives recreation in mCropPath and is returned
 * from onActivityResult. A long press opens a full-size preview.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.navigation.Navigation;
import com.galbelio.navigation.PageFragment;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.bean.Image;
import com.belrera.shipper.common.widgets.imageselector.utils.Utils;
import com.utils.FileUtil;
import com.utils.TaskEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页：列出媒体库中的图片，点选后返回路径；长按预览
 */
public class ImageSelectorActivityFragment extends PageFragment {

    /**
     * onActivityResult acts only on this code, so any other result is ignored.
     */
    private static final int REQUEST_CROP = 1003;

    @BindView(R.id.title_right)
    TextView submitButton;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.imageselector_title_bar_layout)
    RelativeLayout imageselector_title_bar_layout;
    @BindView(R.id.back)
    ImageView back;

    private Unbinder mUnbinder;
    private ImageConfig imageConfig;
    /**
     * The adapter is given this list once; loadImages appends to the same instance, so replacing
     * the list would leave the grid showing the old one.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * Paths the user has ticked, in tick order. onImageClick changes this list, and each bind
     * reads it to set its check box.
     */
    private ArrayList<String> mSelected;
    private MultiTypeAdapter mAdapter;
    /**
     * Absolute path the crop writes to. It is kept in instance state because the page can be
     * recreated while the crop activity is in front.
     */
    private String mCropPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imageselector_activity, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        imageConfig = ImageSelector.getImageConfig();
        // A saved bundle overrides the static config, because after the process is recreated the
        // static holder can be empty and only the bundle still has the config.
        if (savedInstanceState != null) {
            imageConfig = (ImageConfig) savedInstanceState.getSerializable("image_config");
            mCropPath = savedInstanceState.getString("crop_path");
        }
        // Copied so that ticking and unticking do not change the list held inside the config.
        mSelected = new ArrayList<>(imageConfig.getPathList());
        Utils.hideTitleBar(getActivity(), view, R.id.imageselector_activity_layout, imageConfig.getSteepToolBarColor());
        imageselector_title_bar_layout.setBackgroundColor(imageConfig.getTitleBgColor());
        title_text.setTextColor(imageConfig.getTitleTextColor());
        submitButton.setTextColor(imageConfig.getTitleTextColor());
        back.setOnClickListener(v -> finish());
        submitButton.setOnClickListener(v -> submit());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.imageselector_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(Image.class, new ImageBinder());
        mAdapter.setItems(mImages);
        recyclerView.setAdapter(mAdapter);
        // Runs before any image loads, so the button starts disabled and shows zero over the
        // maximum, for example "(0/1)".
        updateSubmit();
        loadImages();
        return view;
    }

    private void loadImages() {
        // The media query runs on TaskEngine's worker, and mImages is changed only inside
        // runOnUiThread, so the adapter sees changes on the UI thread.
        TaskEngine.getInstance().execute(() -> {
            List<Image> images = new ArrayList<>();
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor leaves the grid empty, but the UI update still runs.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Image image = new Image();
                    image.id = cursor.getLong(0);
                    image.path = cursor.getString(1);
                    images.add(image);
                }
                cursor.close();
            }
            runOnUiThread(() -> {
                mImages.addAll(images);
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    private void onImageClick(Image image) {
        // Tapping a ticked image always unticks it. A new tick past the limit shows a toast and
        // changes nothing. With a maximum of 3 and three images ticked, a fourth tap only toasts,
        // while tapping one of the three drops the count to 2.
        if (mSelected.contains(image.path)) {
            mSelected.remove(image.path);
        } else if (mSelected.size() >= imageConfig.getMaxSize()) {
            showToast("最多选择" + imageConfig.getMaxSize() + "张图片");
            return;
        } else {
            mSelected.add(image.path);
        }
        // A full refresh makes every visible check box re-read mSelected.
        mAdapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        // The button is disabled while nothing is ticked, so a tap on it cannot return an empty
        // list.
        submitButton.setEnabled(!mSelected.isEmpty());
        submitButton.setText("完成(" + mSelected.size() + "/" + imageConfig.getMaxSize() + ")");
    }

    private void submit() {
        // Cropping applies only to a single pick. With crop on and two images ticked, both paths
        // are returned uncropped.
        if (imageConfig.isCrop() && mSelected.size() == 1) {
            crop(mSelected.get(0));
        } else {
            returnResult(mSelected);
        }
    }

    /**
     * 用系统裁剪页裁剪，没有裁剪页时直接返回原图
     */
    private void crop(String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Looks up the media id for the chosen path to build the content Uri the crop intent
        // needs; if no loaded image matches, the intent's data stays null.
        for (Object o : mImages) {
            Image image = (Image) o;
            if (image.path.equals(path)) {
                intent.setDataAndType(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id), "image/*");
            }
        }
        // When no loaded image matches or no activity handles the crop action, the page returns
        // the uncropped selection.
        if (intent.getData() == null || intent.resolveActivity(getContext().getPackageManager()) == null) {
            returnResult(mSelected);
            return;
        }
        File file = new File(FileUtil.newPhotoFilePath(getContext()));
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Inserts a media row for the new file so the crop activity can write through a content
        // Uri; the grant flags below let it read the source and write this output.
        Uri output = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Set just before launching so that onActivityResult, even after recreation, returns this
        // path.
        mCropPath = file.getAbsolutePath();
        Navigation.navigationOpenForResult(getContext(), intent, REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled crop leaves the page open with its selection unchanged.
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = new ArrayList<>();
            result.add(mCropPath);
            returnResult(result);
        }
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreateView reads back.
        outState.putSerializable("image_config", imageConfig);
        outState.putString("crop_path", mCropPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BinderHelper.unbinder(mUnbinder);
    }

    /**
     * Caches one grid cell's photo and check box so binding avoids repeated lookups.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CheckBox check;

        ImageHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imageselector_photo);
            check = (CheckBox) itemView.findViewById(R.id.imageselector_check);
        }
    }

    private class ImageBinder extends ItemViewBinder<Image, ImageHolder> {

        @NonNull
        @Override
        protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ImageHolder(inflater.inflate(R.layout.imageselector_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull Image image) {
            // Listeners are set again on every bind because a recycled holder may now show a
            // different image.
            imageConfig.getImageLoader().displayImage(getContext(), image.path, holder.photo);
            holder.check.setChecked(mSelected.contains(image.path));
            holder.itemView.setOnClickListener(v -> onImageClick(image));
            holder.itemView.setOnLongClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("image_path", image.path);
                bundle.putSerializable("image_config", imageConfig);
                // The preview gets the config under the same "image_config" key this page uses for
                // its saved state.
                Navigation.navigationOpen(getContext(), ImageViewFragment.class, bundle);
                return true;
            });
        }
    }
}
