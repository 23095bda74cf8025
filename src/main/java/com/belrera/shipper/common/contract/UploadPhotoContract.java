/*
 * Declares the presenter and view pair for uploading an image file with an int image type and
 * handing the response back to the view as a JSONObject.
 */
package com.belrera.shipper.common.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;

import java.io.File;

import org.json.JSONObject;

/**
 * 文件上传
 */
public interface UploadPhotoContract {

  interface Presenter extends BasePresenter {
    // 上传图片
    void queryPhotoData(File file, int imageType);
  }

  interface View extends BaseView<Presenter> {
    void setPhotoData(JSONObject jsonObject);
  }
}
