/*
 * Answers three yes/no questions about the active network: any accepted transport, Wi-Fi, or
 * mobile data. Each method fetches the ConnectivityManager and returns false if it is null. From
 * API 23 the methods read the active network's NetworkCapabilities transports; below that they use
 * NetworkInfo and also require isConnected().
 */
package com.dorvoria.solbenix.utils;

import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    /**
     * 是否链接网络
     */
    public static boolean iConnected(Context context){
        // On API 23+ this is true when the active network has a Wi-Fi, cellular or Ethernet
        // transport; a network with none of these gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            boolean isAvailable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // nc is null when there is no active network; control then falls through to the
                // final return with false.
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (nc != null) {
                    // Only the transport type is checked, not validated internet access, so a
                    // Wi-Fi link with no internet still counts.
                    if (nc.hasTransport(TRANSPORT_WIFI)
                            || nc.hasTransport(TRANSPORT_CELLULAR)
                            || nc.hasTransport(TRANSPORT_ETHERNET)
                    ) {
                        isAvailable = true;
                    }
                    // Returns here whenever capabilities exist; only a null nc reaches the shared
                    // return below.
                    return isAvailable;
                }
            } else {
                // Below API 23 the network type is not checked; any connected active network
                // counts.
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    isAvailable = true;
                }
            }
            return isAvailable;
        }
    }

    /**
     * 是否链接wifi
     */
    public static boolean isWifiConnected(Context context) {
        // Same structure as iConnected, accepting only the Wi-Fi transport or, below API 23,
        // TYPE_WIFI.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            boolean isAvailable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc != null) {
                    // A network carrying several transports counts if Wi-Fi is among them.
                    if (nc.hasTransport(TRANSPORT_WIFI)) {
                        isAvailable = true;
                    }
                    return isAvailable;
                }
            } else {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        // Below API 23 both conditions are needed: the active network must be
                        // connected and of TYPE_WIFI.
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            isAvailable = true;
                        }
                    }
                }
            }
            return isAvailable;
        }
    }


    /**
     * 是否链接移动数据
     */
    public static boolean isMobileData(Context context) {
        // Same structure as isWifiConnected, accepting only the cellular transport or, below API
        // 23, TYPE_MOBILE.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            boolean isAvailable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc != null) {
                    // When Wi-Fi is the active network this is false even if mobile data is
                    // switched on, since only the active network is inspected.
                    if (nc.hasTransport(TRANSPORT_CELLULAR)) {
                        isAvailable = true;
                    }
                    return isAvailable;
                }
            } else {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        // Below API 23 only TYPE_MOBILE matches.
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            isAvailable = true;
                        }
                    }
                }
            }
            return isAvailable;
        }
    }
}
