/*
 * Single shared holder for the current route, kept as four parallel lists of city, address name,
 * type and coordinates. Each list is appended on its own, so entries at one index describe the
 * same node only if callers add to all four in the same order; clean empties them for the next
 * route.
 */
package com.belrera.shipper.detail.manager;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前运单路线：各节点的城市、地址、装卸类型和坐标
 */
public class LatLngListManager {
    private static final LatLngListManager INSTANCE = new LatLngListManager();
    private final List<String> mCityList = new ArrayList<>();
    private final List<String> mNameList = new ArrayList<>();
    private final List<String> mTypeList = new ArrayList<>();
    private final List<LatLng> mLatLons = new ArrayList<>();
    private int mCurPosition;

    public static LatLngListManager getInstance() {
        return INSTANCE;
    }

    public void addCityList(String city) {
        mCityList.add(city);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the shared state; the
     * other getters behave the same.
     */
    public List<String> getCityList() {
        return mCityList;
    }

    public void addNameList(String name) {
        mNameList.add(name);
    }

    public List<String> getNameList() {
        return mNameList;
    }

    public void addTypeList(String type) {
        mTypeList.add(type);
    }

    public List<String> getTypeList() {
        return mTypeList;
    }

    public void addLatLons(LatLng latLng) {
        mLatLons.add(latLng);
    }

    public List<LatLng> getLatLons() {
        return mLatLons;
    }

    public void setCurPosition(int position) {
        mCurPosition = position;
    }

    /**
     * Also resets the position to 0.
     */
    public void clean() {
        mCityList.clear();
        mNameList.clear();
        mTypeList.clear();
        mLatLons.clear();
        mCurPosition = 0;
    }
}
