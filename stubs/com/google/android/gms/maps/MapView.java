// Plain stand-in for MapView of Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

/**
 * Map view with no tiles: a plain background on which the markers (a red dot with the title under
 * it), the my-location dot, the zoom controls and the open info window are placed by the Web
 * Mercator projection of the camera (256 dp world at zoom 0). A tap becomes a map click at the
 * point tapped.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoWindowMarker;
    private View infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        map = new GoogleMap(this);
    }

    /**
     * Nothing to restore: the map lives as long as this view.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Nothing to resume: the stand-in loads no tiles and follows no location updates.
     */
    public void onResume() {
    }

    /**
     * Hands the map to the callback on the main thread, once the current work there is done.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    // --- projection

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at 180°W. */
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (85.05°N). */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    PointF toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double dx = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        dx -= Math.floor(dx + 0.5); // the shorter way round
        double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new PointF((float) (getWidth() / 2.0 + dx * size), (float) (getHeight() / 2.0 + dy * size));
    }

    LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double mx = mercatorX(camera.target.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(camera.target.latitude) + (y - getHeight() / 2.0) / size;
        return new LatLng(latitudeOf(my), mx * 360 - 180);
    }

    /** The camera that centres the bounds at the largest zoom that fits them inside the padding. */
    CameraPosition cameraToFit(LatLngBounds bounds, int padding) {
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double width = Math.max(1, getWidth() - 2 * padding);
        double height = Math.max(1, getHeight() - 2 * padding);
        double scale = Math.min(width / ((east - west) * worldSize(0)), height / ((south - north) * worldSize(0)));
        float zoom = (float) Math.min(GoogleMap.MAX_ZOOM, Math.log(scale) / Math.log(2));
        return new CameraPosition(new LatLng(latitudeOf((north + south) / 2), (west + east) / 2 * 360 - 180), zoom);
    }

    // --- info window

    View defaultInfoContents(Marker marker) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.BLACK);
        String snippet = marker.getSnippet() == null || marker.getSnippet().isEmpty() ? "" : "\n" + marker.getSnippet();
        text.setText((marker.getTitle() == null ? "" : marker.getTitle()) + snippet);
        return text;
    }

    View infoWindowFrame(View contents) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackgroundColor(Color.WHITE);
        int padding = Math.round(8 * density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(contents);
        return frame;
    }

    void setInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindowMarker = marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            // Just above the marker's dot.
            PointF point = toScreen(infoWindowMarker.getPosition());
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int windowLeft = Math.round(point.x - width / 2f);
            int windowBottom = Math.round(point.y - 10 * density);
            infoWindow.layout(windowLeft, windowBottom - height, windowLeft + width, windowBottom);
        }
    }

    // --- drawing and touch

    private RectF zoomControl(boolean zoomIn) {
        float size = 40 * density;
        float margin = 8 * density;
        float bottom = getHeight() - margin - (zoomIn ? size : 0);
        return new RectF(getWidth() - margin - size, bottom - size, getWidth() - margin, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        for (Marker marker : map.markers) {
            PointF point = toScreen(marker.getPosition());
            paint.setColor(0xFFEA4335);
            canvas.drawCircle(point.x, point.y, 6 * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), point.x, point.y + 20 * density, paint);
            }
        }
        Location location = map.myLocationEnabled ? lastKnownLocation() : null;
        if (location != null) {
            PointF point = toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
            paint.setColor(0xFF4285F4);
            canvas.drawCircle(point.x, point.y, 5 * density, paint);
        }
        if (map.getUiSettings().zoomControlsEnabled) {
            paint.setTextSize(24 * density);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            for (boolean zoomIn : new boolean[]{true, false}) {
                RectF box = zoomControl(zoomIn);
                paint.setColor(Color.WHITE);
                canvas.drawRect(box, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(zoomIn ? "+" : "-", box.centerX(), box.centerY() + 8 * density, paint);
            }
            paint.setTypeface(Typeface.DEFAULT);
        }
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (RuntimeException e) {
                // No such provider, or the permission was taken back.
            }
        }
        return null;
    }

    /**
     * A tap (down and up without moving past the touch slop) on a zoom control zooms by one
     * level; anywhere else it is a click on the map at that point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                if (map.getUiSettings().zoomControlsEnabled && zoomControl(true).contains(downX, downY)) {
                    map.zoomBy(1);
                } else if (map.getUiSettings().zoomControlsEnabled && zoomControl(false).contains(downX, downY)) {
                    map.zoomBy(-1);
                } else {
                    map.onMapTap(fromScreen(downX, downY));
                }
            }
        }
        return true;
    }
}
