/*
 * Holds one reply of the store list: a total count and the stores on this reply, each with id,
 * title, image and remarks.
 */
package com.lorvotro.bzpifa.app.UI.Store.Bean;

import java.util.List;

/**
 * 商家列表 (buySeller_trailer)
 */
public class StoreListBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * total is parsed independently of items, so it need not equal items.size(); it is 0 when
         * absent.
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() { return total; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String sid, title, img, remarks;

            public String getSid() { return sid; }
            public String getTitle() { return title; }
            public String getImg() { return img; }
            public String getRemarks() { return remarks; }
        }
    }
}
