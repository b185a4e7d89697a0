package com.lorvotro.bzpifa.app.UI.Store.Bean;

import java.util.List;

/**
 * 商家自定义tab (buySeller_column)
 */
public class StoreTabBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String lid, title;
            private transient boolean selected;//本地选中状态

            public String getLid() { return lid; }
            public String getTitle() { return title; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
