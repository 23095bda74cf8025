/*
 * Holds a folder's name, path, cover image and images, treating two folders as equal when their
 * paths match ignoring case.
 */
package com.belrera.shipper.common.widgets.imageselector.bean;

import android.text.TextUtils;

import com.bean.Entity;

import java.util.List;

/**
 * 文件夹实体
 */
public class Folder extends Entity {

    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(path)) {
            int result = 31;
            // For a non-empty path with hash h, this returns 31*(31+h)+h; a null or empty path
            // uses the superclass hash.
            result = 31 * (result + path.hashCode());
            return result + path.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Folder) {
            Folder other = (Folder) o;
            return this.path.equalsIgnoreCase(other.path);
        }
        return super.equals(o);
    }
}
