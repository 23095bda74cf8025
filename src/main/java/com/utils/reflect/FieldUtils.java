/*
 * Delegates field reflection to Apache Commons Lang FieldUtils.
 */
package com.utils.reflect;

/**
 * 字段反射读写，沿父类查找字段
 */
public class FieldUtils {

    public static Object readField(Object target, String fieldName, boolean forceAccess) throws IllegalAccessException {
        // forceAccess true lets non-public fields be read; false limits the lookup to accessible
        // fields.
        return org.apache.commons.lang3.reflect.FieldUtils.readField(target, fieldName, forceAccess);
    }

    /**
     * 写字段值，私有字段（包括父类的）也可写
     */
    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        org.apache.commons.lang3.reflect.FieldUtils.writeField(target, fieldName, value, true);
    }
}
