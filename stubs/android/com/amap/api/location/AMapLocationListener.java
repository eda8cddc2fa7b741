/* Stand-in for AMap's location listener (location SDK not available here). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
