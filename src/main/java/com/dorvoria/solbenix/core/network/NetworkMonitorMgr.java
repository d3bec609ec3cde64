/*
 * Turns system network events into calls on annotated methods of registered objects. init stores a
 * context and subscribes once, to ConnectivityManager callbacks on API 21 and above or to Wi-Fi
 * broadcasts below it. register scans an object's class chain for one @NetworkMonitor method
 * taking an AccessPoint and stores it in monitorMap. On each event, notifyData builds a fresh
 * AccessPoint from current system state and invokes every stored method whose annotation lists the
 * event's type. init must come first, because without a context no events are delivered.
 */
package com.dorvoria.solbenix.core.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkMonitorMgr {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NetworkMonitorMgr instance;
    private Context context;

    /**
     * Keyed by the listener object itself, with one MethodInfo per object. Entries hold strong
     * references, so a listener stays reachable until unRegister removes it.
     */
    private ConcurrentHashMap<Object, MethodInfo> monitorMap= new ConcurrentHashMap<>();
    private DefaultNetworkCallback networkCallback;
    private NetworkReceiver networkReceiver;

    private NetworkMonitorMgr() {
        // Exactly one of networkCallback and networkReceiver is created, matching the branch that
        // initMonitor later takes for the same API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           networkCallback = new DefaultNetworkCallback();
        } else {
           networkReceiver = new NetworkReceiver();
        }
    }

    public static NetworkMonitorMgr getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitorMgr.class) {
                if (instance == null) {
                    instance = new NetworkMonitorMgr();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        NetworkMonitorMgr mgr = getInstance();
        mgr.setContext(context);
        mgr.initMonitor();
    }

    public static void register(Object ob) {
        NetworkMonitorMgr mgr = getInstance();
        mgr.registerInner(ob);
    }

    public static void unRegister(Object ob) {
        NetworkMonitorMgr mgr = getInstance();
        mgr.unRegisterInner(ob);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void initMonitor() {
        // Without a context nothing is subscribed, so the system never triggers notifyData.
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above follows only the default network. API 21 to 25 registers for
            // networks matching a default-built NetworkRequest, so events can arrive for networks
            // other than the default one.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().
                    build(), networkCallback);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            // The receiver reports WIFI_STATE_CHANGED as NET_TYPE_WIFI and NETWORK_STATE_CHANGED
            // as NET_TYPE_UNKNOWN.
            context.registerReceiver(networkReceiver, filter);
        }
    }

    private class MethodInfo {
        public Method method;
        public NetworkMonitor monitor;
        public Object obj;

        /**
         * True only when the annotation lists monitorType. With the default list
         * {NET_TYPE_UNKNOWN, NET_TYPE_WIFI}, a NET_TYPE_WIFI event matches but NET_TYPE_MOBILE_4G
         * would not. An empty list matches nothing.
         */
        public boolean support(int monitorType) {
            if (monitor == null) {
                return false;
            }
            int[] types = monitor.monitorType();
            if (types == null || types.length == 0) {
                return false;
            }
            for (int type : types) {
                if (type == monitorType) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Every notifying callback passes NET_TYPE_UNKNOWN, so on API 21 and above a listener whose
     * annotation omits that type is never called.
     */
    private class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            // Only onAvailable, onLost and onUnavailable notify listeners. The other overrides just
            // call super.
            notifyData(AccessPoint.NET_TYPE_UNKNOWN);
        }

        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            // The snapshot is read after the loss, so it describes whatever network is active at
            // that moment, if any.
            notifyData(AccessPoint.NET_TYPE_UNKNOWN);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            notifyData(AccessPoint.NET_TYPE_UNKNOWN);
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
            super.onBlockedStatusChanged(network, blocked);
        }
    }

    /**
     * Called by NetworkReceiver. The intent's extras are not read; the state is queried afresh.
     */
    protected void onNetworkStateChange(Intent intent) {
        notifyData(AccessPoint.NET_TYPE_UNKNOWN);
    }

    protected void onWifiStateChange(Intent intent) {
        notifyData(AccessPoint.NET_TYPE_WIFI);
    }


    /**
     * Listeners run synchronously on the thread that delivered the event, so a slow listener
     * delays the rest.
     */
    private void notifyData(int type) {
        if (monitorMap == null || monitorMap.isEmpty()) {
            return;
        }
        try {
            // All listeners in this pass share one AccessPoint instance, so a listener that
            // changes its fields alters what later listeners see.
            AccessPoint accessPoint = new AccessPoint();
            accessPoint.monitorType = type;
            accessPoint.netType = getNetType();
            accessPoint.wifiState = getWifiState();
            accessPoint.netAvailable = netAvailable();

            Set<Object> set = monitorMap.keySet();
            // ConcurrentHashMap's key set tolerates register and unregister during the loop. A key
            // removed in the meantime makes get return null and is skipped.
            for (Object key : set) {
                MethodInfo info = monitorMap.get(key);
                if (info == null || info.method == null) {
                    continue;
                }
                if (info.support(type)) {
                    // The try surrounds the whole loop, so an exception from one listener ends the
                    // pass and the remaining listeners are not called.
                    info.method.invoke(key, accessPoint);
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void registerInner(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            if (monitorMap == null) {
                monitorMap = new ConcurrentHashMap<>();
            }
            if (monitorMap.contains(obj)) {
                return;
            }

           // Starts from the runtime class and walks up to Object without including it. Methods in
           // superclasses are found, but the subclass's own methods are checked first.
           Class clazz = obj.getClass();
            // 沿继承链查找带 @NetworkMonitor 且参数为 AccessPoint 的方法
            while (clazz != Object.class && clazz != null) {
                Method[] methods = clazz.getDeclaredMethods();
                if (methods == null || methods.length == 0) {
                    clazz = clazz.getSuperclass();
                    continue;
                }
                for (Method method : methods) {
                    // Lets notifyData later invoke private and protected listener methods.
                    method.setAccessible(true);
                    NetworkMonitor annotation = method.getAnnotation(NetworkMonitor.class);
                    if (annotation == null) {
                        continue;
                    }
                    // The method must take exactly one parameter whose type is AccessPoint itself.
                    // Class names are compared, so a subclass or a wider type such as Object does
                    // not qualify.
                    Class[] ps = method.getParameterTypes();
                    if (ps == null || ps.length != 1 || !TextUtils.equals(ps[0].getName(), AccessPoint.class.getName())) {
                        continue;
                    }
                    MethodInfo methodInfo = new MethodInfo();
                    methodInfo.method = method;
                    methodInfo.monitor = annotation;
                    methodInfo.obj = obj;
                    // Only the first qualifying method is kept. getDeclaredMethods has no defined
                    // order, so when one class has several annotated methods, which one is chosen
                    // is not fixed. An object with no such method is never added.
                    monitorMap.put(obj, methodInfo);
                    return;
                }
                clazz = clazz.getSuperclass();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterInner(Object obj){
        if (obj == null || monitorMap == null) {
            return;
        }
        // Removing an object that was never registered has no effect.
        monitorMap.remove(obj);
    }


    private int getWifiState() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.getWifiState() : -1;
    }

    private int getNetType() {
        if (context == null) {
            return AccessPoint.NET_TYPE_UNKNOWN;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives NET_TYPE_UNKNOWN. Types other than Wi-Fi and mobile, such as
        // Ethernet, also end as NET_TYPE_UNKNOWN.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return AccessPoint.NET_TYPE_UNKNOWN;
        }
        int type = activeNetInfo.getType();

        int networkType;
        if (type == ConnectivityManager.TYPE_WIFI) {
            networkType = AccessPoint.NET_TYPE_WIFI;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subType = activeNetInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // && binds tighter than ||, so each subtype test is paired with its own not-roaming
            // check. The bare numbers are compared exactly like the named constants. For example,
            // LTE while not roaming gives NET_TYPE_MOBILE_4G.
            if (subType == TelephonyManager.NETWORK_TYPE_LTE
                    && !telephonyManager.isNetworkRoaming()
                    || subType == TelephonyManager.NETWORK_TYPE_IWLAN
                    && !telephonyManager.isNetworkRoaming()
                    || subType == 19
                    && !telephonyManager.isNetworkRoaming()) {
                networkType = AccessPoint.NET_TYPE_MOBILE_4G;
            } else {
                // Reached for any other subtype, or when roaming. A listed 3G subtype while not
                // roaming makes this condition false and gives NET_TYPE_MOBILE_3G. While roaming,
                // every mobile subtype fails the not-roaming check below and ends as
                // NET_TYPE_MOBILE_UNKNOWN, LTE included.
                if (subType != TelephonyManager.NETWORK_TYPE_UMTS
                        && subType != 17
                        && subType != TelephonyManager.NETWORK_TYPE_HSDPA
                        && subType != TelephonyManager.NETWORK_TYPE_EVDO_0
                        && subType != TelephonyManager.NETWORK_TYPE_HSUPA
                        && subType != TelephonyManager.NETWORK_TYPE_HSPA
                        && subType != TelephonyManager.NETWORK_TYPE_EVDO_B
                        && subType != TelephonyManager.NETWORK_TYPE_EHRPD
                        && subType != TelephonyManager.NETWORK_TYPE_HSPAP
                        && subType != TelephonyManager.NETWORK_TYPE_EVDO_A
                        || telephonyManager.isNetworkRoaming()) {
                    if ((subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE
                            || subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                            || subType == TelephonyManager.NETWORK_TYPE_IDEN
                            || subType == 16)
                            && !telephonyManager.isNetworkRoaming()) {
                        // For example, EDGE while not roaming ends here. A subtype in none of the
                        // three lists, while not roaming, falls to NET_TYPE_MOBILE_UNKNOWN.
                        networkType = AccessPoint.NET_TYPE_MOBILE_2G;
                    } else {
                        networkType = AccessPoint.NET_TYPE_MOBILE_UNKNOWN;
                    }

                } else {
                    networkType = AccessPoint.NET_TYPE_MOBILE_3G;
                }
            }
        } else {
            networkType = AccessPoint.NET_TYPE_UNKNOWN;
        }
        return networkType;
    }


    private boolean netAvailable() {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23, only the active network's INTERNET capability counts. That capability says
        // the network is meant to reach the internet, not that access has been validated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }

            // Before API 23, the active NetworkInfo must report itself connected.
            return networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;

        }
    }
}
