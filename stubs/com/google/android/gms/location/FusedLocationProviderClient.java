// Plain stand-in for the fused location provider (play-services-location), written from the app's calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

/**
 * Location from the phone's own LocationManager, with no Google Play services.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The phone's last known location: the GPS provider's, else the network provider's; the
     * result is null when neither has one. Without a location permission the task fails with the
     * SecurityException.
     */
    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = lastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
            }
            return Task.forResult(location);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    private static Location lastKnownLocation(LocationManager locationManager, String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // This phone has no such provider.
            return null;
        }
    }
}
