/*
 * Shows one image on its own page. The image path and an ImageConfig come from the fragment
 * arguments, and the config sets the title bar colours and supplies the loader that draws the
 * image. The back view closes the page, and the view binding made in onCreateView is released in
 * onDestroy.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.navigation.PageFragment;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.utils.Utils;

public class ImageViewFragment  extends PageFragment {

    TextView submitButton;
    TextView title_text;
    RelativeLayout mTitleBarLayout;
    ImageView mPhotoView;
    ImageView back;
    private Unbinder mUnbinder;
    private ImageConfig imageConfig;
    private String mImagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.imageview_activity, container, false);
    // The binding happens before initGlobalParams, which uses the view fields; the Unbinder is
    // kept so that onDestroy can release it.
    mUnbinder = ButterKnife.bind(this, view);
    initGlobalParams(view);
        return view;
}

    private void initGlobalParams(View view) {
        // The arguments must hold "image_path" and a serializable "image_config"; without the
        // config, the calls below fail.
        mImagePath = getArguments().getString("image_path");
        imageConfig = (ImageConfig) getArguments().getSerializable("image_config");
        Utils.hideTitleBar(getActivity(), view, R.id.imageselector_activity_layout, imageConfig.getSteepToolBarColor());
        // The submit action is hidden because this page only displays the image.
        submitButton.setVisibility(View.GONE);
        title_text.setTextColor(imageConfig.getTitleTextColor());
        mTitleBarLayout.setBackgroundColor(imageConfig.getTitleBgColor());
        // The config's loader draws the image, so the loading strategy comes from the caller.
        imageConfig.getImageLoader().displayImage(getContext(), mImagePath, mPhotoView);
        back.setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the Unbinder saved in onCreateView.
        BinderHelper.unbinder(mUnbinder);
    }
}
