/*
 * Holds only the numeric id of a province the user follows.
 */
package com.bean;

/**
 * 用户关注的省份
 */
public class ProvincesBean {

    public int id;
}
