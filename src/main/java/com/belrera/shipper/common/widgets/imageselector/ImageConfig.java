/*
 * Holds the image selector's settings in an immutable object built through the nested Builder.
 * They cover the loader that draws thumbnails, whether a single pick is cropped, the selection
 * limit, the paths already chosen and the caller's request code. The object is Serializable so the
 * selector page can write it into its saved state and read it back after the page is recreated.
 */
package com.belrera.shipper.common.widgets.imageselector;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片选择的配置
 */
public class ImageConfig implements Serializable {

    /**
     * One colour serves both the status bar and the title bar, so getSteepToolBarColor and
     * getTitleBgColor return the same value.
     */
    private static final int TITLE_BG_COLOR = Color.parseColor("#00BBE0");

    /**
     * This field is serialized along with the config, so the loader instance must itself be
     * Serializable or writing the config fails.
     */
    private final ImageLoader imageLoader;
    private final boolean crop;
    private final int maxSize;
    private final ArrayList<String> pathList;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        crop = builder.crop;
        maxSize = builder.maxSize;
        // This keeps the builder's list itself, not a copy; the selector page copies it before it
        // changes the selection.
        pathList = builder.pathList;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getSteepToolBarColor() {
        return TITLE_BG_COLOR;
    }

    public int getTitleBgColor() {
        return TITLE_BG_COLOR;
    }

    public int getTitleTextColor() {
        return Color.WHITE;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean crop;
        /**
         * Defaults to one, so a picker built without mutiSelectMaxSize allows a single image.
         */
        private int maxSize = 1;
        /**
         * Starts empty, so getPathList returns an empty list, not null, unless pathList(null) is
         * passed.
         */
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        /**
         * 选中一张时先裁剪
         */
        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * 已选中的图片路径
         */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
