/*
 * Submits a complaint in the background: an image at the given path, if present, is uploaded first
 * and its picture id is put into the caller's params map under "file", changing that map in place,
 * then the map is sent to the add-complaint call and its JSON result returned.
 */
package com.belrera.shipper.me.ui;

import android.text.TextUtils;

import com.galbelio.network.APIException;
import com.galbelio.network.task.BgTask;
import com.google.gson.JsonObject;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.loader.CommonLoader;

import java.io.File;
import java.util.Map;

public class ComplainAddTask implements BgTask<JsonObject> {

    private final String photoPath;

    private final Map<String, Object> params;

    public ComplainAddTask(String imagePath, Map<String, Object> params) {
        this.photoPath = imagePath;
        this.params = params;
    }

    @Override
    public JsonObject execute() throws Exception {

        // Upload comes first so the id is already in params when they are sent; a failed upload
        // throws and the complaint is never sent.
        updateImg(photoPath, "file");

        return CommonLoader.getInstance().syncAddComplain(params);
    }

    private void updateImg(String uriPath, String key) {
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }
        File file = new File(uriPath);
        // A missing file is skipped silently, so the complaint goes out without a picture.
        if (file.exists()) {
            UploadPicBean bean = CommonLoader.getInstance().syncUploadImage(file, UploadPicBean.class);
            if (!bean.isSuccessful()) {
                throw new APIException(bean.code, bean.message);
            }

            params.put(key, bean.data.picture.id);
        }
    }

}
