/*
 * Holds one page of an order-list reply: a code, a total and the page's ItemsBean rows. Every item
 * field, payPrice and status included, is a string, so callers compare and show them as text, not
 * as numbers.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.util.List;

/**
 * One page of the user's orders of one status, with the total count.
 */
public class OrderListBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * total is a separate field from the items list; nothing here ties it to items.size().
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() { return total; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String oid;
            private String img;
            private String title;
            private String orderNum;
            private String createDate;
            private String payPrice;
            /**
             * Kept as text, such as the status codes OrderListActivity sends per tab; this bean
             * maps no code to a label.
             */
            private String status;

            public String getOid() { return oid; }
            public String getImg() { return img; }
            public String getTitle() { return title; }
            public String getOrderNum() { return orderNum; }
            public String getCreateDate() { return createDate; }
            public String getPayPrice() { return payPrice; }
            public String getStatus() { return status; }
        }
    }
}
