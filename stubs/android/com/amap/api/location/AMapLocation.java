/* Stand-in for AMap's location result (location SDK not available here): a device fix from
   Android's LocationManager. City, district and area code come from the nearest place of the
   stand-in data within 50 km, place name and address from one within 1 km; fields that data does
   not hold stay null. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.StubData;

public class AMapLocation extends Location {
    private String city;
    private String district;
    private String adCode;
    private String poiName;
    private String address;

    AMapLocation(Location fix) {
        super(fix);
        String[] area = StubData.nearest(fix.getLatitude(), fix.getLongitude(), 50000);
        if (area != null) {
            city = area[StubData.CITY];
            district = area[StubData.DISTRICT];
            adCode = area[StubData.ADCODE];
        }
        String[] place = StubData.nearest(fix.getLatitude(), fix.getLongitude(), 1000);
        if (place != null) {
            poiName = place[StubData.NAME];
            address = place[StubData.ADDRESS];
        }
    }

    /** 0: every fix here is a good one. */
    public int getErrorCode() {
        return 0;
    }

    /** 1 for a satellite fix, 5 (Wi-Fi) for a network one, as the SDK numbers them. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getAoiName() {
        return null;
    }

    public String getBuildingId() {
        return null;
    }

    public String getFloor() {
        return null;
    }
}
