/*
 * Extends LitePal's DataSupport, so instances can be saved to and read from the local database
 * with the fields as columns. Objects are built either by fromList, which fills only name, address
 * and point from a map input tip, or through the setters. Fields that are never set keep 0, 0.0 or
 * null, and those values are what gets stored.
 */
package com.syvovan.park.user.entity.response;

import com.amap.api.services.help.Tip;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * A park (from the park list) or a searched place (from input tips). here is "in" or "out" of
 * the park's geofence. Searched texts are saved locally through LitePal.
 */
public class ParkingRangeInfoResponse extends DataSupport {

    private int id;
    private String name;
    public String address;
    private int radius;
    private double latitude;
    private double longitude;
    private double freeDuration;
    private float fee;
    private float maxFee;
    private float timeoutFee;
    private String here;

    /**
     * The place of tip i: its name, district + address and point.
     */
    public static ParkingRangeInfoResponse fromList(List<Tip> tips, int i) {
        // Precondition: i is a valid index of tips and that tip has a point, since both are used
        // without checks.
        Tip tip = tips.get(i);
        ParkingRangeInfoResponse info = new ParkingRangeInfoResponse();
        info.setName(tip.getName());
        // District and address are joined with no separator: "Xihu" and "Wensan Road" give
        // "XihuWensan Road". A null part appears as the text "null".
        info.setAddress(tip.getDistrict() + tip.getAddress());
        info.setLatitude(tip.getPoint().getLatitude());
        info.setLongitude(tip.getPoint().getLongitude());
        // id, radius, the fees, freeDuration and here keep their defaults (0, 0.0, null) for a
        // searched place.
        return info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(double freeDuration) {
        this.freeDuration = freeDuration;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public float getMaxFee() {
        return maxFee;
    }

    public void setMaxFee(float maxFee) {
        this.maxFee = maxFee;
    }

    public float getTimeoutFee() {
        return timeoutFee;
    }

    public void setTimeoutFee(float timeoutFee) {
        this.timeoutFee = timeoutFee;
    }

    public String getHere() {
        return here;
    }

    public void setHere(String here) {
        this.here = here;
    }
}
