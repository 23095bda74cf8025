/*
 * Holds only the numeric id of a city the user follows.
 */
package com.bean;

/**
 * 用户关注的城市
 */
public class CitiesBean {

    public int id;
}
