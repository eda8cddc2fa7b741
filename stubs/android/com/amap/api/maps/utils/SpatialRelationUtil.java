/* Stand-in for AMap's SpatialRelationUtil (map SDK not available here): nearest point on a polyline. */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * The point of the polyline nearest to point, with the index of the segment's first vertex.
     * Works in a local plane with longitude scaled by cos(latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double k = Math.cos(Math.toRadians(point.latitude));
        LatLng first = points.get(0);
        Pair<Integer, LatLng> best = Pair.create(0, first);
        double bestD = sq((point.longitude - first.longitude) * k, point.latitude - first.latitude);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double ax = (b.longitude - a.longitude) * k, ay = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * k, py = point.latitude - a.latitude;
            double len = sq(ax, ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * ax + py * ay) / len));
            double d = sq(px - t * ax, py - t * ay);
            if (d < bestD) {
                bestD = d;
                best = Pair.create(i, new LatLng(a.latitude + t * ay, a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return best;
    }

    private static double sq(double x, double y) {
        return x * x + y * y;
    }
}
