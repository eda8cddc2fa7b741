/* Stand-in for AMap's CameraUpdate (no renderer here): a change the map applies to its camera. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this update; a missing target or zoom (NaN) keeps the current one. */
    CameraPosition apply(CameraPosition c) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target != null ? target : c.target, Float.isNaN(zoom) ? c.zoom : zoom, c.tilt, c.bearing);
    }
}
