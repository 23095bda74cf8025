package com.bean;

/**
 * 图片：id 与相对地址 url（显示时拼上 ConstantUrl.TOU_XIANG()）
 */
public class PicBean {

    public int id;
    public String url;
}
