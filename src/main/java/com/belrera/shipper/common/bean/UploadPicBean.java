/*
 * Holds a picture upload response; isSuccessful checks for code 0, and getId reads the picture id
 * from data.picture.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 证件照片上传接口数据
 * {
 *   "code": 0,
 *   "data": {
 *     "picture": {
 *       "filename": "timg.png",
 *       "create_time": "2023-02-13T16:04:25",
 *       "id": 2726
 *     }
 *   },
 *   "message": ""
 * }
 */
public class UploadPicBean extends Entity {

    public int code;
    public DataBean data;
    public String message;

    public boolean isSuccessful() {
        return code == 0;
    }

    /**
     * Both null checks run before the read, so a response without data or picture yields -1
     * instead of throwing a NullPointerException.
     */
    public int getId() {
        if (data != null && data.picture != null) {
            return data.picture.id;
        }
        return -1;
    }

    public static class DataBean {

        public PicCardBean picture;
    }
}
