/*
 * Adapts the selector's ImageLoader interface to a shared loading helper. It loads the path into
 * the view with a placeholder drawable and ignores the context argument.
 */
package com.belrera.shipper.common.widgets.imageselector.utils;

import android.content.Context;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {

    private static final long serialVersionUID = 5160973496967124442L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
            com.utils.ImageLoader.loadImage(imageView, path, R.mipmap.imageselector_photo);
    }
}
