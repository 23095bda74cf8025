/*
 * Wraps the AMap location client and search services in a lazily created singleton. init builds a
 * continuous high-accuracy client whose listener caches each successful fix in the static
 * sLocation and posts it on the EventBus. getLocation answers from that cache or runs a one-off
 * fix. Geocoding and distance helpers either return values synchronously or asynchronously push
 * results into CargoManager, where LatLonPoint reads back the points that getLatLon stored. Pure
 * math helpers give great-circle distance and a bearing angle.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.event.EventBus;
import com.belrera.shipper.common.event.AMapLocationEvent;
import com.belrera.shipper.common.listener.MyLocationListener;
import com.belrera.shipper.release.manager.CargoManager;
import com.utils.Logger;

import java.util.List;

/**
 * 高德地图定位
 */
public class GDLocationHelper {
    /**
     * Created only by init and reset to null by destroy; startLocation and getLocation do nothing
     * with it while it is null.
     */
    private AMapLocationClient mClient;
    /**
     * Static and public, replaced on every init and cleared by destroy.
     */
    public static AMapLocationClientOption mLocationOption ;
    private static GDLocationHelper INSTANCE;
    /**
     * Last fix whose error code was 0, written by either listener; destroy leaves it in place, so
     * getLocation can still answer from it afterwards.
     */
    public static AMapLocation sLocation ;
    /***
     * Creating reference to the class
     */
    private GDLocationHelper() {

    }
    /***
     * Gives the reference of the class
     *
     * @return GDLocationHelper
     */
    public static final GDLocationHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (GDLocationHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GDLocationHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Consent flags are set before the client is constructed, since the SDK checks them when a
     * client or search object is created.
     */
    public void init(Context context) throws Exception{
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context,true);
        mClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
        //注意：只有在高精度模式下的单次定位有效，其他方式无效
        mLocationOption.setGpsFirst(false);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(5000);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次，默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为false，如果设置为true，会自动变为单次定位，持续定位时不要使用
        mLocationOption.setOnceLocationLatest(false);
        //设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mLocationOption.setSensorEnable(false);
        //设置是否开启wifi扫描，默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mLocationOption.setWifiScan(true);
        //设置是否使用缓存定位，默认为true
        mLocationOption.setLocationCacheEnable(true);
        //设置语言模式，默认中文
        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        //设置监听
        mClient.setLocationListener(mAMapLocationListener);
        // With onceLocation false and a 5000 ms interval, a started client reports roughly every 5
        // seconds until stopped.
        mClient.setLocationOption(mLocationOption);
    }

    /**
     * Null results are ignored; failures are only logged, so the cached fix and subscribers keep
     * the previous successful location.
     */
    public AMapLocationListener mAMapLocationListener = location -> {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                sLocation = location;
                EventBus.get().post(new AMapLocationEvent(location));
            } else {
                //定位失败
                Log.e("aMapLocation", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    };

    /**
     * With a cached fix the callback runs at once on the caller's thread. Otherwise a listener
     * stops the client after the first success, caches it and calls back; failed fixes never reach
     * the callback, and with no client and no cache it is never called.
     */
    public void getLocation(MyLocationListener myLocationListener){
        if (sLocation == null){
            if (mClient != null){
                mClient.setLocationListener(location -> {
                    if (location != null && location.getErrorCode() == 0){
                        // Stopping here also halts any continuous updates that startLocation had
                        // begun.
                        mClient.stopLocation();
                        sLocation = location;
                        myLocationListener.result(location);
                    }
                });
                mClient.startLocation();
            }
        } else {
            myLocationListener.result(sLocation);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation(){
        if (mClient != null){
            mClient.startLocation();
        }
    }

    public AMapLocation getAMapLocation(){
        // Null until a first successful fix arrives.
        return sLocation;
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        // Needs init first, since it calls the client directly.
        mClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroy(){
        if (mClient != null){
            // After this, init must run again before locating; sLocation and INSTANCE are kept.
            mClient.onDestroy();//销毁定位客户端。
            mClient = null;
            mLocationOption = null;
        }
    }

    /***
     * 编码
     * @param address
     * @throws AMapException
     */
    public void getLatLon(String address,Context mContext) throws AMapException{
        // Returns before the lookup completes; the first match, if any, reaches CargoManager from
        // the callback, and a failed or empty lookup adds nothing. address must be non-null
        // because it is trimmed.
        ServiceSettings.updatePrivacyShow(mContext, true, true);
        ServiceSettings.updatePrivacyAgree(mContext,true);
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate is used.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        //获取起始点的经纬度
                        double longititude = address.getLatLonPoint().getLongitude();
                        double latitude = address.getLatLonPoint().getLatitude();
                        Logger.e("-------->>纬度latitude",latitude+"");
                        Logger.e("-------->>经度longititude",longititude+"");
                        // LatLonPoint takes latitude first, then longitude.
                        CargoManager.instance().addLatLonBeans(new LatLonPoint(latitude,longititude));
                    }
                }
            }
        });
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }


    /**
     * Measures from every stored point, the last one included, to the last stored point; the
     * stored list must be non-empty or get(size - 1) throws.
     */
    public void LatLonPoint(Context mContext) throws AMapException{
        DistanceSearch mDistanceSearch = new DistanceSearch(mContext);
        /**
         * 距离测量结果
         */
        mDistanceSearch.setDistanceSearchListener((distanceResult, rCode) -> {
            // Failed or empty responses are dropped silently, so CargoManager receives no
            // distances for this query.
            if (rCode != AMapException.CODE_AMAP_SUCCESS || distanceResult == null || distanceResult.getDistanceResults() == null) {
                return;
            }
            for (int i = 0; i < distanceResult.getDistanceResults().size(); i++) {
                Logger.e("-------->>距离",distanceResult.getDistanceResults().get(i).getDistance()+"");
                    // Meters are cut to whole kilometers: 12750 m gives 12.75, cast to 12.
                    CargoManager.instance().addDistance((int) (distanceResult.getDistanceResults().get(i).getDistance()/1000));
            }
        });
        DistanceSearch.DistanceQuery distanceQuery=new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(CargoManager.instance().getLatLonBeans());//可设置多个点的经纬度
        distanceQuery.setDestination(CargoManager.instance().getLatLonBeans().get(CargoManager.instance().getLatLonBeans().size()-1));// 设置终点经纬度
        distanceQuery.setType(1);//设置测量方式，支持直线和驾车
        mDistanceSearch.calculateRouteDistanceAsyn(distanceQuery);//距离测量查询
    }

    /**
     * Blocks on a network lookup, so call it off the main thread; returns the first match's point
     * or null when nothing matches.
     */
    public LatLonPoint getLatLonSync(String address,Context mContext) throws AMapException{
        ServiceSettings.updatePrivacyShow(mContext, true, true);
        ServiceSettings.updatePrivacyAgree(mContext,true);
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address.trim(), "29");
        List<GeocodeAddress> address1 = geocoderSearch.getFromLocationName(query);
        if (address1 != null && address1.size() > 0){
            return address1.get(0).getLatLonPoint();
        }
        return null;
    }


    /**
     * Sums the distances from each point to the last point and converts meters to kilometers
     * without rounding: for A, B and C it adds A→C, B→C and C→C, so 3000 m plus 1500 m gives 4.5.
     * An empty list throws.
     */
    public double getDistance(Context mContext,List<LatLonPoint> list) throws AMapException{
        DistanceSearch mDistanceSearch = new DistanceSearch(mContext);
        DistanceSearch.DistanceQuery distanceQuery=new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(list);//可设置多个点的经纬度
        distanceQuery.setDestination(list.get(list.size() -1));// 设置终点经纬度
        distanceQuery.setType(1);//设置测量方式，支持直线和驾车
        DistanceResult distanceResult = mDistanceSearch.calculateRouteDistance(distanceQuery);
        double distance = 0;
        for (int i = 0; i < distanceResult.getDistanceResults().size(); i++) {
            distance += distanceResult.getDistanceResults().get(i).getDistance();
        }
        return distance/1000;
    }

    /**
     * 根据俩个经纬度之间的距离
     *
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;// 取WGS84标准参考椭球中的地球长半径(单位:km)
        // Keeps four decimals: 1.234567 km becomes 12345.67, rounds to 12346, and returns 1.2346.
        s = Math.round(s * 10000);
        return (double) (s / 10000);
    }

    private double rad(double d) {
        // Degrees to radians, so 180 becomes π.
        return d * Math.PI / 180.0;
    }

    /**
     * 给出两经纬度，求方向角的函数
     * @param mFirstLatLng
     * @param mSecondLatLng
     * @return
     */
    public Float rotation(LatLng mFirstLatLng, LatLng mSecondLatLng) {
        // atan of the latitude-over-longitude slope gives an angle in −90..90 degrees, and a
        // westward second point adds 180 to reach the left half. The sign is then flipped: from
        // (0,0) to (1,1) gives −45, and to (1,−1) gives −225.
        if (mSecondLatLng.longitude != mFirstLatLng.longitude) {
            double atan = Math.atan(((mSecondLatLng.latitude - mFirstLatLng.latitude) / (mSecondLatLng.longitude - mFirstLatLng.longitude)));
            double v = atan * 360 / (2 * Math.PI);
            return (float) -(mSecondLatLng.longitude < mFirstLatLng.longitude ? -v + 90 + 90 : -v);
        } else {
            // Equal longitudes: a northward second point gives 90, and a southward or identical
            // one gives −90.
            return -(90F * ((mSecondLatLng.latitude - mFirstLatLng.latitude) > 0 ? -1 : 1));
        }
    }
}
