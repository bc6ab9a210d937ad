/*
 * Reports whether the device has a connected mobile, Wi-Fi or WiMAX network, by asking
 * ConnectivityManager for each type's NetworkInfo and ORing their isConnected results.
 */
package com.gun0912.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True if mobile, Wi-Fi or WiMAX reports connected. Each info can be null on devices without
     * that network type, so they are null-checked.
     */
    public static boolean isNetworkActive(Context context) {
        boolean bLTE_4G = false;
        boolean bWifi = false;
        boolean bConnected = false;

        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo net4g = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

        if (net4g != null) {
            bLTE_4G = net4g.isConnected();
        }

        if (netWifi != null) {
            bWifi = netWifi.isConnected();
        }


        // Either branch gives the same OR; e.g. mobile info null, Wi-Fi connected and WiMAX info
        // null yields true.
        if (netMobile != null) {
            bConnected = (netMobile.isConnected() || bWifi || bLTE_4G);
        } else {
            bConnected = (bWifi || bLTE_4G);
        }

        return bConnected;
    }


}
