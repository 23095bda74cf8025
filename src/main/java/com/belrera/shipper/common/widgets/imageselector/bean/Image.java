/*
 * A media store row: the id builds the content URI and the path is the file.
 */
package com.belrera.shipper.common.widgets.imageselector.bean;

import com.bean.Entity;

/**
 * 图片实体：媒体库中的id和文件路径
 */
public class Image extends Entity {

    public long id;
    public String path;
}
