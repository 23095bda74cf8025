package com.bean;

/**
 * 省份接口（PROVINCE_URL）返回；调用方不读取任何字段
 */
public class LocationBean extends Entity {
}
