/*
 * Holds the parsed second-level classification tabs: a code and a list of items, each with an id
 * and a title plus a local selected flag.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Bean;

import java.util.List;

/**
 * 分类二级tab (buyColumn_allby2)
 */
public class ShopClassfiyTopBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String tid, title;
            /**
             * Gson skips transient fields, so this is always false after parsing; only code
             * calling setSelected changes it.
             */
            private transient boolean selected;//本地选中状态

            public String getTid() { return tid; }
            public String getTitle() { return title; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
