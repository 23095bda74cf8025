package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

public class PicCardBean extends Entity implements Serializable {

    /**
     * create_time : 2022-11-24T19:14:49
     * filename : timg.jpg
     * height : 327
     * id : 4
     * title : null
     * type : image/jpeg
     * width : 260
     */

    public String create_time;
    public String filename;
    public int height;
    public int id;
    public Object title;
    public String type;
    public String url;
    public int width;
}
