package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * A pushed driver track: coordinates are flat longitude/latitude pairs.
 */
public class LocationResponse {

    private String userId;
    private String serviceId;
    private List<Double> coordinates;

    public String getUserId() {
        return userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
