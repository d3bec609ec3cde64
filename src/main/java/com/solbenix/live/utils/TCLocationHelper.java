/*
 * Picks the newest last-known position among the enabled location providers on a background
 * thread. It then looks up that position's administrative area with Geocoder and passes latitude,
 * longitude and the area to the listener. If no provider has a position, or if any step outside
 * the geocoding throws, nothing is reported and the failure is only logged.
 */
package com.solbenix.live.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.dorvoria.baselibs.utils.KLog;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known position and its province, from the system location service. The
 * listener hears only of a position that was found.
 */
public class TCLocationHelper {

    public static void getMineLocation(Context context, OnLocationListener listener) {
        // The work runs on a new thread, so the listener is called on that thread, not the main
        // one.
        new Thread(() -> {
            try {
                LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                Location location = null;
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    // Keeps the fix with the largest timestamp. For example, a GPS fix at time 100
                    // and a network fix at 250 gives the network fix.
                    if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
                }
                // With no fix at all, the thread ends and the listener never hears of it.
                if (location == null) return;
                // Stays empty when geocoding throws or finds no admin area, but the coordinates
                // are still reported.
                String province = "";
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAdminArea() != null) {
                        province = addresses.get(0).getAdminArea();
                    }
                } catch (Exception e) {
                    KLog.e("TAG", "getMineLocation geocode: " + e.getMessage());
                }
                // This is the only call to the listener, and result is always 0.
                listener.onLocationChanged(0, location.getLatitude(), location.getLongitude(), province);
            } catch (Exception e) {
                KLog.e("TAG", "getMineLocation: " + e.getMessage());
            }
        }).start();
    }

    public interface OnLocationListener {
        void onLocationChanged(int result, double latitude, double longitude, String province);
    }
}
