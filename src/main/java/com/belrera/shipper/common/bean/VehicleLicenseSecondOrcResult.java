/*
 * Wraps the OCR response for a vehicle license secondary page, with the same layout as
 * VehicleLicenseHomeOrcResult but ocr_result.data typed VehicleLicenseSecond.
 */
package com.belrera.shipper.common.bean;

public class VehicleLicenseSecondOrcResult {
    // OCR识别结果，行驶证-副页

    public int code;
    public DataBean data;
    public String message;

    /**
     * Checks only code, so data, ocr_result and its data can each still be null and must be
     * checked step by step.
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

            public VehicleLicenseSecond data;


        }
    }
}
