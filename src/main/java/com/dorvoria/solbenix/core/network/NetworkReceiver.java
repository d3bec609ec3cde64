/*
 * Forwards Wi-Fi broadcasts to the NetworkMonitorMgr singleton, which registers this receiver
 * below API 21. WIFI_STATE_CHANGED becomes a NET_TYPE_WIFI notification and NETWORK_STATE_CHANGED
 * becomes a NET_TYPE_UNKNOWN one.
 */
package com.dorvoria.solbenix.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals handles a null action, which then matches no branch.
        if (TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, intent.getAction())){
            NetworkMonitorMgr.getInstance().onWifiStateChange(intent);

        }else if (TextUtils.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, intent.getAction())){
            NetworkMonitorMgr.getInstance().onNetworkStateChange(intent);
        }else if (TextUtils.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION, intent.getAction())){
            //supplicant 连接状态变化
        }

    }
}
