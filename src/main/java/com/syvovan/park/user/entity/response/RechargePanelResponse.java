/*
 * Answer of the rechargepanel call. Each option pairs an int amount credited with a double price:
 * money 100 with pay 98.5 credits 100 for 98.5 paid. list stays null when the answer has none.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * Recharge options: amount credited (money), price paid (pay) and any coupons given with it.
 */
public class RechargePanelResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int money;
        private double pay;
        private List<CouponListBean> couponList;

        public int getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public double getPay() {
            return pay;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {
        }
    }
}
