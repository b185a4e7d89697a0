/*
 * Holds a store's coupons reply: a code and a list of coupons, each with its id, received flag,
 * amount, shop name, title and date text.
 */
package com.lorvotro.bzpifa.app.UI.Store.Bean;

import java.util.List;

/**
 * 商家优惠券 (buySeller_coupons)
 */
public class CouponsBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            /**
             * All values are text, including the amount. The meaning of isReceive values is set by
             * the server.
             */
            private String couponsId, isReceive, money, sname, title, dateTitle;

            public String getCouponsId() { return couponsId; }
            public String getIsReceive() { return isReceive; }
            /**
             * isReceive is the only writable field, so a coupon's claimed state can be changed in
             * place and redrawn without refetching.
             */
            public void setIsReceive(String isReceive) { this.isReceive = isReceive; }
            public String getMoney() { return money; }
            public String getSname() { return sname; }
            public String getTitle() { return title; }
            public String getDateTitle() { return dateTitle; }
        }
    }
}
