/* Stand-in for AMap's location client (its location servers are not reachable here): fixes come
   from Android's LocationManager (GPS and/or network by the option's mode, at its interval) and are
   delivered as AMapLocation on the main thread; the last known fix is delivered first. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.services.core.StubData;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = this::deliver;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        AMapLocationMode mode = option.getLocationMode();
        Location last = null;
        for (String p : manager.getAllProviders()) {
            if (LocationManager.GPS_PROVIDER.equals(p) ? mode != AMapLocationMode.Battery_Saving
                    : LocationManager.NETWORK_PROVIDER.equals(p) && mode != AMapLocationMode.Device_Sensors) {
                manager.requestLocationUpdates(p, option.getInterval(), 0, updates, Looper.getMainLooper());
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        }
        // With no last known fix, nothing reaches the listener until a provider reports. The AMap
        // client instead calls the listener with a nonzero error code when locating fails.
        if (last != null) {
            Location fix = last;
            StubData.post(() -> deliver(fix));
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (started && listener != null) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            listener.onLocationChanged(new AMapLocation(fix));
        }
    }
}
