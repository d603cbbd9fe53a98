// Plain stand-in for Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps.model;

/**
 * Description of a marker to add to a map.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
