/*
 * Plain holder for one network-state snapshot, which NetworkMonitorMgr fills and passes to every
 * annotated listener. It also holds the int constants and IntDef annotations that describe its
 * fields.
 */
package com.dorvoria.solbenix.core.network;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 联网网络状态
 */

public class AccessPoint {

    /**
     * Uses the same numbering as WifiManager's WIFI_STATE values, because wifiState is copied
     * straight from WifiManager.getWifiState().
     */
    public static final int WIFI_STATE_DISABLING = 0;
    public static final int WIFI_STATE_DISABLED = 1;
    public static final int WIFI_STATE_ENABLING = 2;
    public static final int WIFI_STATE_ENABLED = 3;
    public static final int WIFI_STATE_UNKNOWN = 4;//未知
    /**
     * Can also be -1 when no WifiManager was available.
     */
    public int wifiState;
    public boolean netAvailable;//网络是否可用


    public static final int NET_TYPE_UNKNOWN = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE_2G = 2;
    public static final int NET_TYPE_MOBILE_3G = 3;
    public static final int NET_TYPE_MOBILE_4G = 4;
    public static final int NET_TYPE_MOBILE_UNKNOWN = 5;

    public int netType;
    /**
     * The NET_TYPE value of the event that produced this snapshot; notifyData matches it against
     * each listener's annotation.
     */
    public int monitorType;


    @Override
    public String toString() {
        return "AccessPoint{" +
                "wifiState=" + wifiState +
                ", netAvailable=" + netAvailable +
                ", netType=" + netType +
                ", monitorType=" + monitorType +
                '}';
    }

    /**
     * Source-retention IntDefs only let lint check int arguments; the fields themselves are not
     * annotated with them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WIFI_STATE_DISABLING, WIFI_STATE_DISABLED, WIFI_STATE_ENABLING, WIFI_STATE_ENABLED, WIFI_STATE_UNKNOWN})
    public @interface WifiState {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NET_TYPE_UNKNOWN, NET_TYPE_WIFI, NET_TYPE_MOBILE_2G, NET_TYPE_MOBILE_3G, NET_TYPE_MOBILE_4G, NET_TYPE_MOBILE_UNKNOWN})
    public @interface NetType {

    }
}
