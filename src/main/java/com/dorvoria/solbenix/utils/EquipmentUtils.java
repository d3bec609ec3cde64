/*
 * Builds device and app identity strings for the app: a device identifier, the version code and
 * the version name. getDeviceId probes phone, settings, Wi-Fi and SIM sources through a chain of
 * early returns, and uses getSystemPropertyByReflect for the IMEI on Android 5.0 to 7.x. The two
 * version methods each read the app's own PackageInfo and return "" when that lookup fails. No
 * state is kept between calls, so every call queries the system again.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class EquipmentUtils {
    /*获取设备的唯一标识，deviceId*/
    public static String getDeviceId(Context context) {
        // Tries the sources in a fixed order and returns the first non-empty one: IMEI, then
        // Android ID, then Wi-Fi MAC, then SIM serial prefixed with "sn". The result is never
        // null; if every source is empty or any step after the IMEI lookup throws, it is "".
        StringBuilder deviceId = new StringBuilder();
        try {
            //获取IMEI号
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            String sn = null;
            if (null != tm) {
                // On Android 8.0 and above the IMEI comes only from the reflective getImei call
                // for slot 0; if that fails or is empty, the search goes straight to the Android
                // ID and the system-property path is not tried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // android 8.0
                    // Reflection failures here are swallowed locally, so they leave imei null and
                    // fall through to the next source instead of ending the whole search.
                    try {
                        Class clazz = tm.getClass();
                        Method mGetImei = clazz.getMethod("getImei", int.class);
                        imei = (String) mGetImei.invoke(tm, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isEmpty(imei)) {
                        deviceId.append(imei);
                        Log.e("getDeviceId : ", deviceId.toString());
                        return deviceId.toString();
                    }
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // android 5.0
                    imei = getSystemPropertyByReflect("ril.gsm.imei");
                    if (!StringUtils.isEmpty(imei)) {
                        deviceId.append(imei);
                        Log.e("getDeviceId : ", deviceId.toString());
                        return deviceId.toString();
                    }
                }
            }
            // The Android ID setting is read through the context's content resolver; an empty or
            // null value moves on to the Wi-Fi MAC.
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!StringUtils.isEmpty(androidId)) {
                deviceId.append(androidId);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String m = info.getMacAddress();
            if (!StringUtils.isEmpty(m)) {
                deviceId.append(m);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
            sn = tm.getSimSerialNumber();
            if (!StringUtils.isEmpty(sn)) {
                // The "sn" prefix keeps a SIM serial distinguishable from the other sources, e.g.
                // serial "8986" becomes "sn8986".
                deviceId.append("sn").append(sn);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e) {
            // An exception after the IMEI lookup ends the search, so later sources in the order are not tried.
            e.printStackTrace();
        }

        Log.e("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }
    /**
     * Calls the static get(key, default) of android.os.SystemProperties by reflection with "" as
     * the default. The class object is passed as the receiver, which a static invoke ignores, and
     * any reflection failure also yields "", so callers only ever see a string.
     */
    private static String getSystemPropertyByReflect(String key) {
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mGetString = clz.getMethod("get", new Class[]{String.class, String.class});
            return (String) mGetString.invoke(clz, new Object[]{key, ""});
        } catch (Exception e) {
        }
        return "";
    }
    /**获取设备的versionCode*/
    public static String getVersionCode(Context context) {
        String versionCode = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is turned into text by concatenation, e.g. 12 becomes "12"; it
            // stays "" only when the package lookup throws.
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode ;
    }
    /**获取设备的versionName*/
    public static String getVersionName(Context context){
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The field is copied as is; the "" default is kept only when the lookup throws.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
