package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type 1 is a discount coupon: money is the rate (0.8 = 20% off, 0 = free).
     */
    public static class ListBean {

        private int type;
        private double money;
        private String expiryTimeStr;

        public int getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public String getExpiryTimeStr() {
            return expiryTimeStr;
        }
    }
}
