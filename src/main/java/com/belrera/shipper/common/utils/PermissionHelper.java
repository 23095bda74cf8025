/*
 * Gates location use on both the system location switch and the runtime permissions.
 * requestLocationPermission asks only while an SPUtil flag is unset and then starts GD location.
 * checkLocationPermission asks on every call and passes control to a callback when permission is
 * granted. When neither GPS nor network location is on, both show a dialog that leads to system
 * settings instead of asking.
 */
package com.belrera.shipper.common.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.belrera.shipper.MyApplication;
import com.yanzhenjie.permission.AndPermission;

public class PermissionHelper {

    /**
     * 请求位置权限
     * @param activity 当前activity
     */
    public static void requestLocationPermission(FragmentActivity activity) {
        // Once the flag is set, location starts without checking whether permission was granted or
        // whether the location service is on.
        if (SPUtil.isLocationRequested()){
            initAmap();
        } else if (isLocServiceEnable(activity)){
            AndPermission.with(activity)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onGranted(permissions -> initAmap())
                    .onDenied(permissions -> Toast.makeText(activity, "定位权限已被禁用，会影响部分功能使用，请去系统设置里启用该权限", Toast.LENGTH_SHORT).show())
                    .start();
            // The flag is set as soon as the request is launched, before the grant or denial
            // arrives, so a denied user is never asked again from here.
            SPUtil.setLocationRequested();
        }else {
            showOpenLocationDialog(activity);
        }
    }
    /**
     * Initialises the GD location helper with the application context and then starts locating.
     * Any Exception from either step is printed and dropped.
     */
    public static void initAmap() {
        try {
            GDLocationHelper.getInstance().init(MyApplication.getContext());
            GDLocationHelper.getInstance().startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检查定位权限
     * @param activity 当前activity
     * @param cb 已授权回调
     */
    public static void checkLocationPermission(FragmentActivity activity, com.utils.Consumer<Void> cb) {
        // Unlike requestLocationPermission, this reads and writes no flag, so the prompt runs on
        // every call; cb receives null.
        if (isLocServiceEnable(activity)) {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onGranted(permissions -> cb.accept(null))
                    .onDenied(permissions -> Toast.makeText(activity, "定位权限已被禁用，该功能无法使用", Toast.LENGTH_SHORT).show())
                    .start();
        } else {
            showOpenLocationDialog(activity);
        }
    }

    public static boolean isLocServiceEnable(Context mContext) {
        LocationManager locationManager
                = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough, so GPS off with network on still counts as enabled.
        if (gps || network) {
            return true;
        }

        return false;
    }

    public static void showOpenLocationDialog(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String message = "请开启手机定位，否则无法使用该功能";
        builder.setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(intent);
                });
        builder.create().show();
    }
}
