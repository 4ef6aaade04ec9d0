/*
 * Reports whether location services are on: true when either the GPS provider or the network
 * provider is enabled, checked through the application context's LocationManager.
 */
package com.rentetec.xkapp.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    public static boolean isLocationServiceEnable(Context context) {
        LocationManager locationManager;
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //gps定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//网络定位
        return gps || network;
    }
}
