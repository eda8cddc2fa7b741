/* Stand-in for AMap's GeoFence (location SDK not available here): a round fence and its last status. */
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {
    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";

    final DPoint center;
    final float radius;
    final String customId;
    int status = STATUS_UNKNOWN;
    long enteredAt;

    GeoFence(DPoint center, float radius, String customId) {
        this.center = center;
        this.radius = radius;
        this.customId = customId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getStatus() {
        return status;
    }
}
