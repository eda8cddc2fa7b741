/* Stand-in for AMap's MapView (its native renderer is not available here): a plain view holding
   one AMap that records overlays, camera and the location layer. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY = "amap_camera";
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY);
        if (c != null) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = getMap().getCameraPosition();
        outState.putDoubleArray(KEY, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    public void onResume() {
        // nothing is drawn, so there is no rendering to resume
    }

    public void onPause() {
        // nothing is drawn, so there is no rendering to pause
    }

    /** Turns the location layer off, which deactivates the location source. */
    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }
}
