/*
 * Wraps an AMap 2D map view to show a shipment: numbered markers for loading and unloading stops,
 * a planned driving route fetched asynchronously from the route-search service, the truck's
 * travelled trace split wherever consecutive points are too far apart, and the truck's current
 * position. Route and trace points are prepared inside TaskEngine tasks and drawn through
 * addPolyline, which posts each polyline onto the map view's message queue. The last known vehicle
 * coordinate is kept in newLatLng and reused to recenter the camera and to reverse-geocode an
 * address into a TextView. The host must forward its lifecycle calls, starting with onCreateMap,
 * to the embedded MapView.
 */
package com.belrera.shipper.common.widgets.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.event.EventBus;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.event.OnCameraChangeEvent;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.utils.ScreenUtils;
import com.utils.TaskEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives route-search callbacks itself; only the driving callback does any work, while the bus,
 * ride and walk callbacks are empty.
 */
public class CustomMapView extends BaseRelativeLayout implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Created anew on each setRouteSearch call, with this view registered as its listener.
     */
    private RouteSearch mRouteSearch; //路线规划器
    /**
     * Last vehicle coordinate, written by drawCurPosDraw and addLocationPolyline and read by
     * setCurrLocation and setLocation; it stays null until one of those writers runs.
     */
    private LatLng newLatLng; //定位点坐标
    private int flag = 0;
    private boolean isCameraChange = false;
    private LatLng oldLatLng;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_custom_map;
    }

    @Override
    protected void initView() {

    }

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Expects a non-empty latLngList, since the camera starts on its first entry at zoom 13;
     * addressList may be null, otherwise it must be at least as long as latLngList because
     * drawMarkers reads it by the same index.
     */
    public void initPolyline(List<LatLng> latLngList, List<String> addressList) {  //绘制 route
        if (!mMapView.getMap().getMapScreenMarkers().isEmpty()){
            mMapView.getMap().getMapScreenMarkers().clear();
        }
        // Replaces any earlier camera listener and caps the zoom: whenever a camera change reaches
        // zoom 16 or more, the camera is moved back to exactly 16, so zooming in to 17 settles at
        // 16.
        mMapView.getMap().setOnCameraChangeListener( new AMap.OnCameraChangeListener(){

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(cameraPosition.zoom >= 16.0f) {
                    mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16.0f));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }

        });

        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 13));  //根据起点位置重新加载缩放
        drawMarkers(latLngList, addressList);  //绘制marker点
    }

    //相机改变
    private static void postCameraChangeEvent(MotionEvent motionEvent) {

        EventBus.get().post(new OnCameraChangeEvent());
    }

    private void addLocationPolyline(Location location) { //新的位置

        // Records the location as newLatLng and draws it through addPolyline as a one-point line
        // in the trace colour.
        newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        addPolyline(newLatLng, R.color.c_008aff);
    }

    /**
     * Requires at least one point and a truck number of at least one character; the route-search
     * constructor may throw AMapException, which is passed on. The result arrives later in
     * onDriveRouteSearched.
     */
    public void setRouteSearch(List<LatLng> latLngList, TaskDetailsBean.DataBean data) throws AMapException {

        List<LatLonPoint> points = new ArrayList<>();
        // Every point, including the first and last, is also passed as a waypoint.
        for (int i = 0; i<latLngList.size(); i++){
            points.add(new LatLonPoint(latLngList.get(i).latitude, latLngList.get(i).longitude));
        }

        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
        LatLonPoint start = new LatLonPoint(latLngList.get(0).latitude, latLngList.get(0).longitude); //起点
        LatLonPoint end = new LatLonPoint(latLngList.get(latLngList.size() - 1).latitude, latLngList.get(latLngList.size() - 1).longitude); //终点

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // The first character of the truck number is used as the plate province.
        fromAndTo.setPlateProvince(data.truck.number.substring(0,1));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 12, points, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // The loading dialog is closed before the result is checked, so it also closes when the
        // search fails or returns no path.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());

        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            return;
        }

        // Only the first returned path is used; its step polylines are flattened in order into one
        // list, thinned and drawn in the light route colour.
        TaskEngine.getInstance().execute(() -> {

            ArrayList<LatLng> latLngArrayList = new ArrayList<>();
            ArrayList<LatLng> tempList = new ArrayList<>();
            int zoom = 0;

            for (int i=0; i<result.getPaths().get(0).getSteps().size(); i++ ){
                for (int j=0; j<result.getPaths().get(0).getSteps().get(i).getPolyline().size(); j++){
                    latLngArrayList.add(new LatLng(result.getPaths().get(0).getSteps().get(i).getPolyline().get(j).getLatitude(), result.getPaths().get(0).getSteps().get(i).getPolyline().get(j).getLongitude()));
                }
            }

            // zoom here is a sampling step rather than a map zoom: up to 2000 points are all kept,
            // more than 2000 up to 10000 keep every 5th, up to 20000 every 10th, up to 50000 every
            // 50th, and beyond that every 100th.
            if (latLngArrayList.size() > 0) {
                if (latLngArrayList.size() > 2000 && latLngArrayList.size() <= 10000) {
                    zoom = 5;
                } else if (latLngArrayList.size() > 10000 && latLngArrayList.size() <= 20000) {
                    zoom = 10;
                } else if (latLngArrayList.size() > 20000 && latLngArrayList.size() <= 50000) {
                    zoom = 50;
                } else if (latLngArrayList.size() > 50000) {
                    zoom = 100;
                }
            }

            // Index 0 is always kept, so the start of the route is drawn. Example: 2503 points
            // with step 5 keep indices 0, 5, ... 2500, which is 501 points.
            for (int i=0; i<latLngArrayList.size(); i++){ //返回所有的route
                if (zoom != 0){
                    if (i % zoom == 0){
                        tempList.add(latLngArrayList.get(i));
                    }

                }else {
                    tempList.add(latLngArrayList.get(i));
                }
            }


            // When the count is not a multiple of the step, the last point is appended; for 2503
            // points, 2503 % 5 is 3, so index 2502 is added as the 502nd point.
            if (zoom != 0 && latLngArrayList.size() % zoom != 0){
                tempList.add(latLngArrayList.get(latLngArrayList.size() - 1));
            }

            if (null != mMapView && !tempList.isEmpty()) {
                addPolyline(tempList, R.color.c_99cfff);
            }

        });


    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    public void onResume() {

        mMapView.onResume();
    }


    public void onPause() {

        mMapView.onPause();
    }


    public void onSaveInstanceState(Bundle outState) {

        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Must run before the map is used, from the host's creation step, so MapView can restore its
     * state from savedInstanceState; onResume, onPause and onSaveInstanceState are forwarded the
     * same way.
     */
    public void onCreateMap(Bundle savedInstanceState) {

        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void destroyResource() {
        // The base class cleanup runs first, then the MapView is destroyed; nothing should be
        // drawn on the map afterwards.
        super.destroyResource();

        mMapView.onDestroy();

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }


    /**
     * Posts the work to the map view's message queue, so polylines built inside TaskEngine tasks
     * reach the map on the thread that owns the view. color is a colour resource id resolved here,
     * and the width is 3 dp converted to pixels.
     */
    public void addPolyline(ArrayList<LatLng> latLngArrayList, int color) {

        mMapView.post(() -> {

            PolylineOptions options = new PolylineOptions();
            options.setDottedLine(false); //设置为实线线条
            options.geodesic(true); //设置测地线
            options.visible(true); //设置隐藏与显示
            options.geodesic(true);  //设置绘制大地测量线形
            options.color(getContext().getResources().getColor(color)).width(ScreenUtils.dp2px(getContext(), 3.0f)); //设置线条颜色与宽度
            options.addAll(latLngArrayList);
            mMapView.getMap().addPolyline(options);

        });

    }

    /**
     * Same styling and posting as the list overload, but the polyline holds a single point.
     */
    public void addPolyline(LatLng latLng, int color) { //新的位置点

        mMapView.post(() -> {

            PolylineOptions options = new PolylineOptions();
            options.setDottedLine(false); //设置为实线线条
            options.geodesic(true); //设置测地线
            options.visible(true); //设置隐藏与显示
            options.geodesic(true);  //设置绘制大地测量线形
            options.color(getContext().getResources().getColor(color)).width(ScreenUtils.dp2px(getContext(), 3.0f)); //设置线条颜色与宽度
            options.add(latLng);
            mMapView.getMap().addPolyline(options);

        });

    }

    /**
     * Requires a non-empty points list; latLng becomes both the car marker position and newLatLng,
     * and the camera centres on it at zoom 13.
     */
    public void drawCurPosDraw(LatLng latLng, List<TraceBean.DataBean.PointsBean> points) {  //走过轨迹

        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f); //设置锚点
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon));
        markerOptions.draggable(true);
        markerOptions.position(latLng);

        newLatLng = latLng;

        Marker marker = mMapView.getMap().addMarker(markerOptions); //设置点标记

        //按最后两个轨迹点设置车辆角度
        LatLng from = new LatLng(points.get(Math.max(points.size() - 2, 0)).lat, points.get(Math.max(points.size() - 2, 0)).lng);
        // from is the second-to-last trace point, or the only point when there is just one, in
        // which case from and to coincide and atan2(0, 0) gives 0.
        LatLng to = new LatLng(points.get(points.size() - 1).lat, points.get(points.size() - 1).lng);

        // The heading is taken from the screen-pixel offset between the two points, converted to
        // degrees and subtracted from 360, because screen y grows downward. Example: to 10 px
        // right of from gives atan2(0, 10) = 0 and an angle of 360; to 10 px right and 10 px up
        // gives -45 degrees and an angle of 405.
        float angle = (float) (360 - Math.atan2(mMapView.getMap().getProjection().toScreenLocation(to).y - mMapView.getMap().getProjection().toScreenLocation(from).y, mMapView.getMap().getProjection().toScreenLocation(to).x - mMapView.getMap().getProjection().toScreenLocation(from).x) * (180 / Math.PI));
        marker.setRotateAngle(angle);

        marker.showInfoWindow(); //显示点标记

        //绘制polyLine
        TaskEngine.getInstance().execute(() -> {

            ArrayList<LatLng> latLngList = new ArrayList<>();
            ArrayList<LatLng> list = new ArrayList<>();
            int flag = 0;

            for (int i=0; i<points.size(); i++){
                if (points.size()> 0 && i < points.size()){
                    latLngList.add(new LatLng(points.get(i).lat, points.get(i).lng));
                }
            }

            // Segments are built by comparing each point after the first with its predecessor: a
            // gap above 0.3 in GDLocationHelper's distance unit stores a copy of the current
            // segment under the next flag number, then starts a new segment with that point.
            Map<Integer, ArrayList<LatLng>> integerArrayListMap = new HashMap<>();

            for (int i=0; i<latLngList.size(); i++){
                if (latLngList.size() > 0 && i < latLngList.size()){
                    if (i > 0){
                        //相邻两点距离过大时断开轨迹
                        double distance = GDLocationHelper.getInstance().getDistance(latLngList.get(i - 1).latitude, latLngList.get(i - 1).longitude, latLngList.get(i).latitude, latLngList.get(i).longitude);
                        if (distance > 0.3) {
                            flag++;
                            integerArrayListMap.put(flag, new ArrayList<LatLng>(list));
                            list.clear();
                            list.add(latLngList.get(i));

                        }else {
                            list.add(latLngList.get(i));
                        }
                    }
                }
            }

            if (null != mMapView) {

                // flag counts the breaks, so with none the whole trace is one segment; otherwise
                // every stored segment and then the open tail are drawn, all in the same colour.
                if (flag == 0){ //轨迹没有断开
                    if (!list.isEmpty()) {
                        addPolyline(list, R.color.c_008aff);
                    }
                }else { //逐段绘制断开的轨迹
                    for (Map.Entry<Integer, ArrayList<LatLng>> integerArrayListEntry : integerArrayListMap.entrySet()) {
                        addPolyline(integerArrayListEntry.getValue(), R.color.c_008aff);
                    }
                    if (!list.isEmpty()) {
                        addPolyline(list, R.color.c_008aff);
                    }
                }
            }
        });
    }

    /**
     * Turns on the map's own location layer with the car icon and recenters the camera on latLng
     * at zoom 13; unlike drawCurPosDraw it does not update newLatLng, so setCurrLocation and
     * setLocation keep using the earlier value.
     */
    public void drawRealCurPosDraw(LatLng latLng) {  //当前点位置

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon));
        mMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        mMapView.getMap().setMyLocationEnabled(true);
        myLocationStyle.myLocationType(2);
        mMapView.getMap().setMyLocationStyle(myLocationStyle);
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

    }

    public void setCurrLocation() {   //回到当前位置
        // newLatLng must already be set by drawCurPosDraw or addLocationPolyline.
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 13));

    }

    /**
     * Reverse-geocodes newLatLng within a radius of 500 using the autonavi coordinate type, and
     * writes the result into textView when the callback succeeds; newLatLng must be set first.
     * Creating GeocodeSearch may throw AMapException, which is passed on.
     */
    public void setLocation(TextView textView) throws AMapException { //当前位置地址

        //调用搜索前先更新隐私合规状态
        ServiceSettings.updatePrivacyShow(getContext(),true,true);
        ServiceSettings.updatePrivacyAgree(getContext(),true);
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext()); //定位搜索API
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                if (address == null) {
                    return;
                }
                // The first nine characters are dropped from longer addresses: a 12-character
                // address shows its last 3, while one of nine or fewer characters is shown whole.
                textView.setText(address.length() > 9 ? address.substring(9) : address);

            }
        });

        LatLonPoint point = new LatLonPoint(newLatLng.latitude, newLatLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);//异步获取从坐标到地址的转换

    }

    /**
     * For each point, two markers are added at the same position: a bubble with address, load type
     * and role, anchored at its right-centre so it sits left of the point, and a numbered dot
     * centred on it. The type list in LatLngListManager must hold a String entry for every index.
     */
    public void drawMarkers(List<LatLng> latLngList, List<String> addressList) {

        for (int i = 0; i < latLngList.size(); i++) {

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_map_bg, null);
            TextView city_view = (TextView) itemView.findViewById(R.id.city_view);
            TextView cargo_view = (TextView) itemView.findViewById(R.id.cargo_view);
            TextView state_view = (TextView) itemView.findViewById(R.id.state_view);
            LinearLayout bubble_layout = (LinearLayout) itemView.findViewById(R.id.bubble_layout);

            View locationView = LayoutInflater.from(getContext()).inflate(R.layout.view_map_location_bg, null, false);
            TextView num_view = (TextView) locationView.findViewById(R.id.num_view);

            city_view.setHorizontallyScrolling(false);
            cargo_view.setHorizontallyScrolling(false);
            state_view.setHorizontallyScrolling(false);
            num_view.setHorizontallyScrolling(false);

            // A null list or an empty address leaves city_view unchanged.
            if (addressList != null && !TextUtils.isEmpty(addressList.get(i))) {
                city_view.setText(addressList.get(i));
            }

            String type = (String) LatLngListManager.getInstance().getTypeList().get(i);
            // Type "0" marks a loading point; any other value marks an unloading point.
            if (type.equals("0")) {
                cargo_view.setText("装货点");
            } else {
                cargo_view.setText("卸货点");
            }
            num_view.setText(String.valueOf(i + 1));

            // Index 0 is checked first, so a single-point list gets the start style; the last
            // index gets the black end style, and the rest are stop points.
            if (i == 0){
                bubble_layout.setBackgroundResource(R.mipmap.map_green_icon);
                state_view.setText("起点");
                num_view.setBackgroundResource(R.mipmap.green_icon);
            }else if (i == latLngList.size() - 1){
                bubble_layout.setBackgroundResource(R.mipmap.map_black_icon);
                state_view.setText("终点");
                num_view.setBackgroundResource(R.mipmap.black_icon);
            }else {
                bubble_layout.setBackgroundResource(R.mipmap.map_green_icon);
                state_view.setText("经停");
                num_view.setBackgroundResource(R.mipmap.green_icon);
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(1, 0.5f);
            // fromView renders the inflated layout into the marker bitmap at this moment, so the
            // texts and backgrounds must be set before this call.
            markerOptions.icon(BitmapDescriptorFactory.fromView(itemView));
            markerOptions.draggable(true);
            markerOptions.position(latLngList.get(i));
            mMapView.getMap().addMarker(markerOptions).showInfoWindow();

            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.anchor(0.5f, 0.5f);
            markerOptions1.icon(BitmapDescriptorFactory.fromView(locationView));
            markerOptions1.draggable(true);
            markerOptions1.position(latLngList.get(i));
            mMapView.getMap().addMarker(markerOptions1).showInfoWindow();

        }
    }
}
