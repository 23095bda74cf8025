package com.bean;

/**
 * 字典项：label 显示，value 提交给服务器
 */
public class DictItem {

    public int id;
    public String label;
    public String value;
}
