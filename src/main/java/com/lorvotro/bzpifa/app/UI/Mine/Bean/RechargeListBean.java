/*
 * Holds one page of a recharge-list reply: code, total and ItemsBean rows of title, money, date,
 * status and reason, all as strings.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.util.List;

/**
 * One page of the user's transfer recharges; status "0" pending, "1" approved, "2" rejected.
 */
public class RechargeListBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int total;
        private List<ItemsBean> items;

        public int getTotal() { return total; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String title;
            private String money;
            private String date;
            /**
             * Compared as text, so callers must match the string form of each code; money likewise
             * stays a string.
             */
            private String status;
            /**
             * Free text; nothing here requires it to be present for any status.
             */
            private String reason;

            public String getTitle() { return title; }
            public String getMoney() { return money; }
            public String getDate() { return date; }
            public String getStatus() { return status; }
            public String getReason() { return reason; }
        }
    }
}
