/* Stand-in for AMap's BitmapDescriptor (no renderer here): names the drawable a marker shows. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
