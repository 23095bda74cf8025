package com.bean;

import com.google.gson.Gson;

/**
 * 接口返回实体的基类：toString() 即对象的 JSON，可用 {@link #GSON} 解析回来。
 */
public class Entity {

    public static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
