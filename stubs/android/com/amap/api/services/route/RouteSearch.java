/* Stand-in for AMap's route search (route servers not reachable here): a drive is the great-circle
   distance x 1.3 at 30 km/h, answered on the main thread with 1000, 1901 without both points and
   3000 when a point lies outside China (as the service does). */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubData;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    private static final float ROAD_FACTOR = 1.3f;
    private static final float METRES_PER_SECOND = 30000f / 3600;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** Mode, passed points, avoided areas and road do not change the computed drive. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only drive routes are computed here: the library's RouteSearch also runs bus, walk and ride
     * searches, but nothing in this stub ever calls the bus, walk or ride callbacks.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint a = query.getFromAndTo().getFrom(), b = query.getFromAndTo().getTo();
        int rCode = a == null || b == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER
                : inChina(a) && inChina(b) ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_ROUTE_OUT_OF_SERVICE;
        DriveRouteResult result = null;
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            float[] d = new float[1];
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), d);
            float distance = d[0] * ROAD_FACTOR;
            result = new DriveRouteResult(Collections.singletonList(new DrivePath(distance, Math.round(distance / METRES_PER_SECOND))));
        }
        DriveRouteResult r = result;
        OnRouteSearchListener l = listener;
        StubData.post(() -> l.onDriveRouteSearched(r, rCode));
    }

    /** China's bounding box. */
    private static boolean inChina(LatLonPoint p) {
        return p.getLatitude() >= 3.8 && p.getLatitude() <= 53.6 && p.getLongitude() >= 73.5 && p.getLongitude() <= 135.1;
    }
}
