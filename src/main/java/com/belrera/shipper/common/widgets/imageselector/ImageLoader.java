/*
 * The selector page calls this to draw each grid image from its file path into an ImageView.
 */
package com.belrera.shipper.common.widgets.imageselector;

import android.content.Context;

import com.belrera.shipper.common.widgets.ImageView;

import java.io.Serializable;

/**
 * 图片选择器中显示图片的方式
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
