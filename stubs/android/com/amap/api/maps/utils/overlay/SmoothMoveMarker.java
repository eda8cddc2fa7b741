/* Stand-in for AMap's SmoothMoveMarker (map SDK not available here): moves a Marker along the points
   at an even speed over the total duration, stepped by a main-thread Handler. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Position is recomputed on each 16 ms main-thread tick from elapsed uptime over the total
 * duration, so a late tick jumps ahead rather than slowing the move; startSmoothMove always
 * restarts from the track's start.
 */
public class SmoothMoveMarker {
    private static final long STEP_MS = 16;
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalMs = 10000;
    private long start;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float f = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) totalMs);
            marker.setPosition(at(f));
            if (f < 1f) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    /** Sets the track; the marker is placed (made on first use) at its first point. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        start = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /** The point at fraction f of the track's length. */
    private LatLng at(float f) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += length(i);
        }
        double left = total * f;
        for (int i = 1; i < points.size(); i++) {
            double s = length(i);
            if (s > 0 && left <= s) {
                LatLng a = points.get(i - 1), b = points.get(i);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * left / s,
                        a.longitude + (b.longitude - a.longitude) * left / s);
            }
            left -= s;
        }
        // Reached when every segment has zero length, or when f is 1 and rounding leaves left just
        // above the last segment.
        return points.get(points.size() - 1);
    }

    private double length(int i) {
        LatLng a = points.get(i - 1), b = points.get(i);
        return Math.hypot(b.latitude - a.latitude, (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)));
    }
}
