/*
 * Runs as a background task that uploads up to three vehicle certificate photos and then submits
 * the vehicle details. Each successful upload writes the returned picture id into the shared
 * params map before syncTruck sends that map. Any failed upload or non-zero submit code throws
 * APIException, so the submission never goes out with a half-built map.
 */
package com.belrera.shipper.me.ui.driver;

import com.galbelio.network.APIException;
import com.galbelio.network.task.BgTask;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.loader.MeLoader;

import java.io.File;
import java.util.Map;

/**
 * 车辆认证异步提交车辆认证信息任务
 */
public class SubmitCarTask implements BgTask<AddTruckBean> {
    /**
     * 负责当前数据提交的默认实现类
     */
    private final MeLoader mLoader = new MeLoader();
    /**
     * 行驶证主页
     */
    private final File drivingLicenseHomeFile;
    /**
     * 行驶证副页
     */
    private final File driveLicenseSecondFile;
    /**
     * 许可证照片
     */
    private final File navicertFile;
    /**
     * 注册用户已填写的信息
     */
    private final Map<String, Object> params;

    public SubmitCarTask(File drivingLicenseHomeFile, File driveLicenseSecondFile, File navicertFile, Map<String, Object> params) {
        this.drivingLicenseHomeFile = drivingLicenseHomeFile;
        this.driveLicenseSecondFile = driveLicenseSecondFile;
        this.navicertFile = navicertFile;
        this.params = params;
    }

    @Override
    public AddTruckBean execute() throws Exception {
        // 上传行驶证主页
        updateImg(drivingLicenseHomeFile, "pic_license1");

        // 上传行驶证副页
        updateImg(driveLicenseSecondFile, "pic_license2");

        //上传许可证照片
        updateImg(navicertFile, "pic_permit");

        // All three uploads have already run at this point, so params holds whichever picture ids
        // were produced. A file that was skipped leaves its key unset.
        AddTruckBean bean = mLoader.syncTruck(params);
        if (bean.code != 0) {
            throw new APIException(bean.message);
        }

        return bean;
    }

    /**
     * Does nothing when the file is null or missing on disk. Otherwise it uploads the file
     * synchronously and stores the picture id under fileKey. This mutates the caller's params map.
     */
    private void updateImg(File file, String fileKey) {
        if (file != null && file.exists()) {

            UploadPicBean bean = mLoader.syncUploadImage(file, UploadPicBean.class);
            if (!bean.isSuccessful()) {
                throw new APIException(bean.code, bean.message);
            }
            params.put(fileKey, bean.data.picture.id);
        }
    }
}
