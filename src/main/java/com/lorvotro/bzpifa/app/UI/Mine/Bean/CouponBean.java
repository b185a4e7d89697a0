/*
 * Read-only reply model: an int code and a data block holding a total and a list of items, each
 * with money, unit, two titles and a subtitle as strings.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.util.List;

/**
 * One page of the user's coupons of one type, with the total count.
 */
public class CouponBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * total is held separately from items, so it need not equal items.size().
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() { return total; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            /**
             * money is a String, kept in the reply's own format.
             */
            private String money;
            private String unit;
            private String title;
            private String title2;
            private String subtitle;

            public String getMoney() { return money; }
            public String getUnit() { return unit; }
            public String getTitle() { return title; }
            public String getTitle2() { return title2; }
            public String getSubtitle() { return subtitle; }
        }
    }
}
