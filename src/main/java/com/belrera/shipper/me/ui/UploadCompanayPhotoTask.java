/*
 * Uploads up to four chosen photos one after another and writes each returned picture id into the
 * caller's parameter map under a fixed key. A file that is null or absent on disk is skipped, and
 * its key is left untouched.
 */
package com.belrera.shipper.me.ui;

import com.galbelio.network.APIException;
import com.galbelio.network.task.BgTask;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.me.loader.MeLoader;

import java.io.File;
import java.util.Map;

/**
 * 上传企业认证相关图片，并把返回的图片 id 写入参数
 */
public class UploadCompanayPhotoTask implements BgTask<Void> {

    private final MeLoader mLoader = new MeLoader();
    private final File uploadViewFile;
    private final File laZhengViewFile;
    private final File laFanmiViewFile;
    private final File carrierLicensePhotoFile;
    /**
     * The caller's map, filled in place through this reference.
     */
    private final Map<Object, Object> params;

    public UploadCompanayPhotoTask(File uploadViewFile, File laZhengViewFile, File laFanmiViewFile,
                                 File carrierLicensePhotoFile, Map<Object, Object> params) {
        this.uploadViewFile = uploadViewFile;
        this.laZhengViewFile = laZhengViewFile;
        this.laFanmiViewFile = laFanmiViewFile;
        this.carrierLicensePhotoFile = carrierLicensePhotoFile;
        this.params = params;
    }

    @Override
    public Void execute() throws Exception {
        // Order matters on failure: an exception stops the remaining uploads, while ids from
        // earlier ones stay in params.
        updateImg(uploadViewFile, "pic_company_cert");
        updateImg(laZhengViewFile, "pic_card_id1");
        updateImg(laFanmiViewFile, "pic_card_id2");
        updateImg(carrierLicensePhotoFile, "actual_carrier_business_license_upload");
        return null;
    }

    private void updateImg(File file, String key) {
        if (file != null && file.exists()) {
            UploadPicBean uploadPicBean = mLoader.syncUploadImage(file, UploadPicBean.class);
            if (uploadPicBean.isSuccessful()) {
                params.put(key, uploadPicBean.data.picture.id);
            } else {
                // The server's code and message travel in the exception out of execute.
                throw new APIException(uploadPicBean.code, uploadPicBean.message);
            }
        }
    }


}
