/*
 * Starts navigation to a NaviEntity's coordinates in one of three external map apps, chosen by the
 * entity's type 0, 1 or 2. naviMap checks that the matching package is installed and shows a toast
 * if not. Otherwise it fires a VIEW intent in that app's own URI scheme, with latitude written
 * before longitude.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorvoria.baselibs.entity.NaviEntity;
import com.dorvoria.baselibs.utils.ToastUtils;

public class MapUtils {
    //定义地图包名
    private static final String PKG_NAME_BD = "com.baidu.BaiduMap";

    private static final String PKG_NAME_QQ = "com.tencent.map";

    private static final String PKG_NAME_GD = "com.autonavi.minimap";


    public static void naviMap(Context context, NaviEntity data) {
        // A null entity or a null coordinate ends the call silently, and a type other than 0, 1 or
        // 2 matches no case and also does nothing.
        if (data == null || data.getLatitude() == null || data.getLongitude() == null) {
            return;
        }
        switch (data.getType()) {
            case 0:
                if (isPackageInstalled(context, PKG_NAME_BD)) {
                    naviBDMap(context, data);
                } else {
                    ToastUtils.showShortToast("请先安装百度地图APP");
                }
                break;
            case 1:
                if (isPackageInstalled(context, PKG_NAME_GD)) {
                    naviGDMap(context, data);
                } else {
                    ToastUtils.showShortToast("请先安装高德地图APP");
                }
                break;
            case 2:
                if (isPackageInstalled(context, PKG_NAME_QQ)) {
                    naviQQMap(context, data);
                } else {
                    ToastUtils.showShortToast("请先安装腾讯地图APP");
                }
                break;
        }
    }

    private static boolean isPackageInstalled(Context mContext, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests basic info only. A missing package throws NameNotFoundException,
            // which leaves packageInfo null and yields false.
            packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageInfo != null;
    }

    /**
     * 调起百度地图导航
     */
    private static void naviBDMap(Context context, NaviEntity data) {

        // The destination goes in as latlng:lat,lng; for example, latitude 39.9 and longitude
        // 116.4 give latlng:39.9,116.4.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("baidumap://map/direction?coord_type=gcj02&destination=目的地|latlng:"
                        + data.getLatitude() + ","
                        + data.getLongitude() + "&src=com.dorvoria.solbenix"));
        // startActivity throws ActivityNotFoundException if no app handles the URI; the
        // installed-package check in naviMap runs before this call.
        context.startActivity(intent);
    }

    /**
     * 调起高德地图导航
     */
    private static void naviGDMap(Context context, NaviEntity data) {

        // dlat and dlon take the destination latitude and longitude as separate query parameters.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="
                        + data.getLatitude() + "&dlon="
                        + data.getLongitude() + "&dname=目的地&dev=0&t=2"));

        context.startActivity(intent);
    }

    /**
     * 调起腾讯地图导航
     */
    private static void naviQQMap(Context context, NaviEntity data) {

        // tocoord takes the destination as latitude then longitude, separated by a comma.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="
                        + data.getLatitude() + ","
                        + data.getLongitude() + "&policy=0&referer=appName"));
        context.startActivity(intent);
    }
}
