/* Stand-in for AMap's BitmapDescriptorFactory (no renderer here): icons by resource id. */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
