/*
 * A process-wide singleton that reads the last known location from the enabled providers. It
 * reports the first fix it finds through the callback, synchronously on the calling thread. No
 * fresh fix is requested. If no provider has a cached location, the callback is never called.
 */
package com.dorvoria.skin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 取最近一次定位 (网络或 GPS), 有结果时回调经纬度
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final Context context;

    public interface AddressCallback {
        void onGetLocation(double latitude, double longitude);
    }

    private LocationUtils(Context context) {
        // Keeps the application context, so the static instance holds on to no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; later context arguments are
     * ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void setAddressCallback(AddressCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null callback or missing service returns before any lookup.
        if (manager == null || callback == null) {
            return;
        }
        // A SecurityException, thrown without location permission, is swallowed, so the callback
        // simply is not called.
        try {
            // Only enabled providers are listed. The first with a non-null fix wins, even if
            // another provider holds a newer one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    callback.onGetLocation(location.getLatitude(), location.getLongitude());
                    return;
                }
            }
        } catch (SecurityException ignored) {
        }
    }
}
