/*
 * Wraps Glide loads into an ImageView with a placeholder, optionally cropped to a circle or given
 * rounded corners. Each request is bound to its view, so Glide follows the view's lifecycle and a
 * new load on the same view replaces the previous one.
 */
package com.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载（Glide）。placeholder 为资源 id，0 表示无占位图；加载失败时也显示占位图
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }

    public static void loadImage(ImageView imageView, File file, int placeholder) {
        Glide.with(imageView).load(file).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadCircleCropImage(ImageView imageView, String url, int placeholder) {
        // circleCrop crops to a centered square and masks it to a circle.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).circleCrop())
                .into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadRoundImage(ImageView imageView, String url, int placeholder, float radius) {
        // RoundedCorners takes pixels, so the dp radius is converted first: 8 dp at density 3 is
        // 24 px.
        int px = ScreenUtils.dp2px(imageView.getContext(), radius);
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).transform(new RoundedCorners(px)))
                .into(imageView);
    }

    /**
     * 先居中裁剪铺满再切圆角，radius 单位 dp
     */
    public static void loadRoundImageAndScale(ImageView imageView, String url, int placeholder, int radius) {
        int px = ScreenUtils.dp2px(imageView.getContext(), radius);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the image already
        // cropped to the view; in the other order the rounded corners could be cropped away.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(px))))
                .into(imageView);
    }
}
