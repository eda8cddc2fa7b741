/*
 * Answer of the park call, declared directly as a BaseResponse subclass, so code and msg come from
 * the envelope and getT().getList() gives the parks. ListBean has the same fields as
 * ParkingRangeInfoResponse except here. The list is null when the answer has none.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * Parks near a point; t holds their list.
 */
public class ParkingRangeResponse extends BaseResponse<ParkingRangeResponse.TBean> {

    public static class TBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One park: centre, radius in metres, free minutes and fees.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String address;
        private int radius;
        private double freeDuration;
        private double latitude;
        private double longitude;
        private float fee;
        private float maxFee;
        /**
         * The three fees are floats while freeDuration is a double, so values copied between them
         * need matching types.
         */
        private float timeoutFee;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getRadius() {
            return radius;
        }

        public double getFreeDuration() {
            return freeDuration;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getFee() {
            return fee;
        }

        public float getMaxFee() {
            return maxFee;
        }

        public float getTimeoutFee() {
            return timeoutFee;
        }
    }
}
