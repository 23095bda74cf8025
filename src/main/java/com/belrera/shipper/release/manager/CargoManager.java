/*
 * Holds in-memory cargo entry state in one process-wide instance: a list of CargoBean records, a
 * type string, map points and distances. Every getter and adder creates its list lazily, so clear
 * can drop all three lists to null and later calls start again from empty lists.
 */
package com.belrera.shipper.release.manager;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class CargoManager {
    /**
     * holder 模式创建单例
     */
    private static class Holder{
        /**
         * The Holder class is initialized on the first instance() call, so the singleton is built
         * lazily and only once under the JVM's class-initialization guarantee.
         */
        private static final CargoManager mInstance = new CargoManager();
    }

    public static CargoManager instance(){
        return Holder.mInstance;
    }

    private CargoManager(){
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    private List<CargoBean> mList;
    private String type;
    private List<LatLonPoint> mLatLonBeans;
    private List<Integer> mDistance;//距离

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LatLonPoint> getLatLonBeans() {
        if (mLatLonBeans == null) {
            mLatLonBeans = new ArrayList<>();
        }
        return mLatLonBeans;
    }

    public void addLatLonBeans(LatLonPoint point){
        if (mLatLonBeans == null) {
            mLatLonBeans = new ArrayList<>();
        }
        mLatLonBeans.add(point);
    }

    public void addDistance(Integer distance){
        if (mDistance == null) {
            mDistance = new ArrayList<>();
        }
        mDistance.add(distance);
    }

    public List<Integer> getDistance() {
        if (mDistance == null) {
            mDistance = new ArrayList<>();
        }
        return mDistance;
    }

    public void clear(){
        mList = null;
        mLatLonBeans = null;
        mDistance = null;
    }

    /**
     * Removes only the first entry whose sysTime matches; break stops the loop before the shifted
     * indices are visited.
     */
    public void delete(long sysTime){
        for (int i=0;i<mList.size();i++) {
            if (mList.get(i).sysTime == sysTime) {
                mList.remove(i);
                break;
            }
        }
    }

    public void remove(int index){
        if (mList != null) {
            mList.remove(index);
        }
    }

    public void add(CargoBean cargoBean){
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(cargoBean);
    }

    /**
     * Replaces an existing slot, so index must be below the current size; a freshly created list
     * has no slots.
     */
    public void set(int index,CargoBean cargoBean){
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.set(index,cargoBean);
    }

    public List<CargoBean> getList(){
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }
}
