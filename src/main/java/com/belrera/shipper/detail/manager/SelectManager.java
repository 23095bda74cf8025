/*
 * Process-wide singleton holding the current selection while choosing a truck, driver or bid: a
 * list position plus the chosen ids.
 */
package com.belrera.shipper.detail.manager;

/**
 * 选择承运车辆、司机、竞价时当前选中的条目
 */
public class SelectManager {
    private static final SelectManager INSTANCE = new SelectManager();
    /**
     * -1 means no row is selected; the ids start at 0 and return to 0 after clear.
     */
    private int position = -1;
    private int truckId;
    private int driverAdminId;
    private int bidRecordId;

    public static SelectManager getInstance() {
        return INSTANCE;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public int getDriverAdminId() {
        return driverAdminId;
    }

    public void setDriverAdminId(int driverAdminId) {
        this.driverAdminId = driverAdminId;
    }

    public int getBidRecordId() {
        return bidRecordId;
    }

    public void setBidRecordId(int bidRecordId) {
        this.bidRecordId = bidRecordId;
    }

    /**
     * Call before a new selection flow; since the instance is shared, the previous screen's choice
     * would otherwise carry over.
     */
    public void clear() {
        position = -1;
        truckId = 0;
        driverAdminId = 0;
        bidRecordId = 0;
    }
}
