// Plain stand-in for Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps;

/**
 * The map's on-screen controls. When zoom controls are on, MapView draws "+" and "-" at its
 * bottom right; a tap there zooms in or out by one level.
 */
public final class UiSettings {
    private final MapView view;
    boolean zoomControlsEnabled;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        view.invalidate();
    }
}
