/*
 * Singleton wrapper around the network provider of LocationManager. showLocation checks the
 * permission and the provider state, registers one shared listener for periodic updates and
 * returns the last cached fix; each later fix goes to whichever DtListnenrer is set at that
 * moment. removeLocationUpdatesListener unregisters that same listener.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Coarse location from the network provider (only ACCESS_COARSE_LOCATION is asked for).
 */
public class LocationUtils {
    private static LocationUtils instance;
    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private Context context;
    private LocationManager locationManager;
    private DtListnenrer dtListener;

    /**
     * A single listener instance is reused, so repeated showLocation calls register the same
     * object again and one removeUpdates call stops them.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (dtListener != null) {
                dtListener.dtJianting(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public interface DtListnenrer {
        void dtJianting(Location location);
    }

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first call's context is used; contexts passed in later calls are ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public void setDtListener(DtListnenrer listener) {
        dtListener = listener;
    }

    /**
     * Asks for updates and returns the last known location, or null when there is none or no permission.
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        // The permission is checked first, so the provider is neither queried nor subscribed to
        // without it; a disabled network provider also returns null with no subscription.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return null;
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, locationListener);
        // The cached fix may be old or null; fresh fixes arrive only through the listener.
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(locationListener);
    }
}
