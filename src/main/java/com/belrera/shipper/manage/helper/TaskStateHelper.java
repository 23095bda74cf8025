/*
 * Keeps the state of one shipping task in a single shared instance, which callers reach through
 * getInstance. Setters fill the fields. The getters for delivery number, title and hint return ""
 * instead of null. destroyData resets every field before the instance is reused for another task.
 */
package com.belrera.shipper.manage.helper;

import android.text.TextUtils;

public class TaskStateHelper {

    private static final String TAG = "TaskStateHelper";

    private int id;
    private int status;
    private int state;//状态
    private int needInvoice;//是否需要回单
    private String exceptionStr;//异常信息
    private String titleStr;//标题
    private String titleHintStr;//提示
    private String delivery_number;//运单号

    public String getDelivery_number() {
        // A null delivery number comes back as "", so callers can show or join it without a null
        // check.
        return delivery_number == null ? "" : delivery_number;
    }

    public void setDelivery_number(String delivery_number) {
        this.delivery_number = delivery_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNeedInvoice() {
        return needInvoice;
    }

    public String getExceptionStr() {
        return exceptionStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExceptionStr(String exceptionStr) {
        this.exceptionStr = exceptionStr;
    }

    public void setNeedInvoice(int needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getTitleStr() {
        // TextUtils.isEmpty treats null and "" the same, so only a non-empty title is passed
        // through.
        return TextUtils.isEmpty(titleStr) ? "" : titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleHintStr() {
        return TextUtils.isEmpty(titleHintStr) ? "" : titleHintStr;
    }

    public void setTitleHintStr(String titleHintStr) {
        this.titleHintStr = titleHintStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static TaskStateHelper getInstance() {
        // Holder is loaded on the first call here, so the instance is built lazily, and class
        // initialization builds it only once.
        return Holder.mInstance;
    }

    private static class Holder {
        private static final TaskStateHelper mInstance = new TaskStateHelper();
    }

    /**
     * 销毁之前的数据
     */
    public void destroyData() {
        state = 0;
        status = 0;
        exceptionStr = null;
        // needInvoice goes back to -1, while the other int fields go back to 0.
        needInvoice = -1;
        titleStr = null;
        titleHintStr = null;
        id = 0;
        delivery_number = null;
    }

    /**
     * With package-private access, code outside this package cannot construct one and must use
     * getInstance.
     */
    TaskStateHelper() {
    }

}
