/*
 * Holds the coupon-center reply as two levels: a list of titled groups, each holding its own list
 * of coupons with id, received flag, image, title, amount, subtitle and time text. A view walks
 * the outer list for sections and each inner list for rows.
 */
package com.lorvotro.bzpifa.app.UI.Store.Bean;

import java.util.List;

/**
 * 领券中心 (buyColumn_couponsList)
 */
public class CouponsCenterListBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String title;
            /**
             * Null when a group has no list in the JSON, so iterating code checks it before
             * looping.
             */
            private List<ListBean> list;

            public String getTitle() { return title; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String cid, isReceive, img, title, money, subtitle, time;

                public String getCid() { return cid; }
                public String getIsReceive() { return isReceive; }
                /**
                 * As in CouponsBean, only the received flag can be changed locally after a claim.
                 */
                public void setIsReceive(String isReceive) { this.isReceive = isReceive; }
                public String getImg() { return img; }
                public String getTitle() { return title; }
                public String getMoney() { return money; }
                public String getSubtitle() { return subtitle; }
                public String getTime() { return time; }
            }
        }
    }
}
