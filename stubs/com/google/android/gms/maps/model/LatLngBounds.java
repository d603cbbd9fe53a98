// Plain stand-in for Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude rectangle; it may cross the 180th meridian (southwest east of northeast).
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * @throws IllegalArgumentException when the southern latitude is above the northern one
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
