// Plain stand-in for Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its camera, markers, open info window and listeners. Camera moves take
 * effect at once (there is no animation); the view redraws after every change.
 */
public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /**
     * Makes a marker's info window: getInfoWindow for the whole window, else getInfoContents for
     * what goes inside the default frame; null from both gives the default title and snippet.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private float minZoomPreference = MIN_ZOOM;
    boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view);
    }

    /**
     * Shows the phone's last known location as a blue dot.
     *
     * @throws SecurityException when turned on while neither location permission is granted
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The camera never zooms out further than this.
     */
    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        moveCamera(camera);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Removes every marker and the open info window.
     */
    public void clear() {
        markers.clear();
        view.setInfoWindow(null, null);
        view.invalidate();
    }

    /**
     * @throws IllegalArgumentException when the options have no position
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        if (marker.getPosition() == null) {
            throw new IllegalArgumentException("the marker options have no position");
        }
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Moves the camera at once; the callback's onFinish follows, on the main thread, after the
     * duration.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        moveCamera(update.position != null ? update.position : view.cameraToFit(update.bounds, update.padding));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            }, durationMs);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * What Marker.showInfoWindow asks of its map: opens that marker's info window, made by the
     * InfoWindowAdapter if one is set.
     */
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            window = view.infoWindowFrame(contents != null ? contents : view.defaultInfoContents(marker));
        }
        view.setInfoWindow(marker, window);
    }

    /** A tap on the map away from the controls: closes the info window, then tells the listener. */
    void onMapTap(LatLng point) {
        view.setInfoWindow(null, null);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    void zoomBy(float levels) {
        moveCamera(new CameraPosition(camera.target, camera.zoom + levels));
    }

    private void moveCamera(CameraPosition position) {
        camera = new CameraPosition(position.target, Math.max(minZoomPreference, Math.min(MAX_ZOOM, position.zoom)));
        view.requestLayout();
        view.invalidate();
    }
}
