/*
 * Wraps the OCR response for a vehicle license main page: code, message, and data with the stored
 * file's name, id and url, plus ocr_result.data holding the recognized VehicleLicenseHome.
 */
package com.belrera.shipper.common.bean;

public class VehicleLicenseHomeOrcResult {
    // OCR识别结果，行驶证-主页

    public DataBean data;
    public String message;
    public int code;

    /**
     * Only code 0 counts as success, yet data can still be null, so it must be checked before
     * reaching ocr_result.
     */
    public boolean isSuccessful() {
        return code == 0;
    }
    public static class DataBean {

        public String filename;
        public int id;
        public OcrResult ocr_result;
        public String url;

        public static class OcrResult {

            public VehicleLicenseHome data;
        }
    }


}
