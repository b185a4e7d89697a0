/*
 * Read-only reply model with an int code, a message and a data block whose items are nodes of a
 * tree.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.util.List;

/**
 * Region tree: provinces, their cities and the cities' areas, each node {cid, title, list}.
 */
public class AddressBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private int cid;
            private String title;
            /**
             * Nodes nest through list using the same type, so the province, city and area levels
             * all share one class.
             */
            private List<ItemsBean> list;

            public int getCid() { return cid; }
            public String getTitle() { return title; }
            public List<ItemsBean> getList() { return list; }
        }
    }
}
