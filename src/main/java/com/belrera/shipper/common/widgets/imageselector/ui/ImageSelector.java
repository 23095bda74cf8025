/*
 * Launches the selector page and hands it a config through a static field, because only the
 * fragment class name goes in the intent. open must run before the page is created. The page reads
 * the config back with getImageConfig, and the field stays set until the next open.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.content.Context;
import android.content.Intent;

import com.galbelio.base.BaseActivity;
import com.galbelio.navigation.CommonActivity;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;

/**
 * 打开图片选择页，选中的路径以"select_result"返回给发起页的onActivityResult
 */
public class ImageSelector {

    private static ImageConfig sImageConfig;

    public static void open(Context context, ImageConfig config) {
        sImageConfig = config;
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(BaseActivity.EXTRA_FRAGMENT, ImageSelectorActivityFragment.class.getName());
        Navigation.navigationOpenForResult(context, intent, config.getRequestCode());
    }

    public static ImageConfig getImageConfig() {
        return sImageConfig;
    }
}
