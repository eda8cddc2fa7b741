/* Stand-in for AMap's geofence client (location SDK not available here): keeps round fences, checks
   every fix of an AMapLocationClient against them (distance vs radius) and broadcasts the
   pending-intent action with extras customId and event (1 in, 2 out, 3 stayed 10 minutes) on each
   status change the activate action asks for. */
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;
    private static final long STAY_MS = 10 * 60 * 1000;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private int activateAction = GEOFENCE_IN;
    private String action;
    private GeoFenceListener listener;
    private AMapLocationClient locationClient;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Adds a round fence (radius in metres), reports it to the listener and starts locating. */
    public void addGeoFence(DPoint center, float radius, String customId) {
        GeoFence fence = new GeoFence(center, radius, customId);
        fences.add(fence);
        StubData.post(() -> {
            if (listener != null) {
                listener.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, customId);
            }
        });
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this::check);
            locationClient.startLocation();
        }
    }

    /** Removes every fence and stops locating for them. */
    public void removeGeoFence() {
        fences.clear();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void check(AMapLocation fix) {
        long now = SystemClock.elapsedRealtime();
        float[] d = new float[1];
        for (GeoFence f : fences) {
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), f.center.getLatitude(), f.center.getLongitude(), d);
            int status;
            if (d[0] > f.radius) {
                status = GeoFence.STATUS_OUT;
            } else if (f.status == GeoFence.STATUS_UNKNOWN || f.status == GeoFence.STATUS_OUT) {
                status = GeoFence.STATUS_IN;
                f.enteredAt = now;
            } else {
                status = now - f.enteredAt >= STAY_MS ? GeoFence.STATUS_STAYED : f.status;
            }
            if (status != f.status) {
                f.status = status;
                // action flags: in 1, out 2, stayed 4
                if (action != null && (activateAction & 1 << (status - 1)) != 0) {
                    context.sendBroadcast(new Intent(action)
                            .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, f.customId)
                            .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status));
                }
            }
        }
    }
}
