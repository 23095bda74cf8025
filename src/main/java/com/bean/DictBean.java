/*
 * Response holder for dictionary lookups: code, message, and item lists keyed by dictionary type.
 */
package com.bean;

import java.util.List;
import java.util.Map;

/**
 * 字典接口返回：data 以字典类型（energyType、vehicleType、vehiclePlateColor …）为键
 */
public class DictBean extends Entity {

    public int code;
    public String message;
    public Map<String, List<DictItem>> data;
}
