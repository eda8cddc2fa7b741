/*
 * Answer of the orderList call. Each row carries its status both as the code status and as the
 * display text statusStr. Fees and the discount are ints, but payMoney is a double.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order row: place, status, fees, creation time and the driver's icon.
     */
    public static class ListBean {

        private int id;
        private int status;
        private String statusStr;
        private String parkSpot;
        private int parkFee;
        private int collectFee;
        private int parkMoney;
        private int discountMoney;
        /**
         * The only amount in a row held as a double, so it can carry a fraction the int fees
         * cannot; converting it to int would drop the fraction.
         */
        private double payMoney;
        private String createTimeStr;
        private String serviceIcon;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getParkSpot() {
            return parkSpot;
        }

        public int getParkFee() {
            return parkFee;
        }

        public int getCollectFee() {
            return collectFee;
        }

        public int getParkMoney() {
            return parkMoney;
        }

        public int getDiscountMoney() {
            return discountMoney;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }
    }
}
