/*
 * Answer of the meetspot call: named points, each with latitude and longitude as doubles. list
 * stays null when the answer carries no list field.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * Meeting points of a park.
 */
public class MeetingResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
