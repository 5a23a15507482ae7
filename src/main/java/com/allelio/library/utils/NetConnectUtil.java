/*
 * Queries the system connectivity and location services to report whether any network, a Wi-Fi or
 * mobile network, or the GPS provider is currently available.
 */
package com.allelio.library.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class NetConnectUtil {

    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service leaves the method returning false rather than failing.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the presence of an active network entry is checked, so any non-null entry
            // counts as connected.
            if (info != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static boolean is3gConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // TYPE_MOBILE covers every cellular network type, not only 3G.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGpsEnabled(Context context) {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers, and "gps" is the GPS provider's name,
        // so the result follows whether GPS is switched on.
        if (providers.contains("gps")) {
            isOpen = true;
        }
        return isOpen;
    }
}
