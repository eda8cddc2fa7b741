/* Stand-in for AMap's input tip (search servers not reachable here): one place of the stand-in data. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubData;

public class Tip {
    private final String[] place;

    Tip(String[] place) {
        this.place = place;
    }

    public String getName() {
        return place[StubData.NAME];
    }

    public String getAddress() {
        return place[StubData.ADDRESS];
    }

    public String getDistrict() {
        return place[StubData.DISTRICT];
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(Double.parseDouble(place[StubData.LAT]), Double.parseDouble(place[StubData.LON]));
    }
}
