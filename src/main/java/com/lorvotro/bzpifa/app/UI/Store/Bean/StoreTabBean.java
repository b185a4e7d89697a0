/*
 * Holds a store's custom tab reply: a list of tab items that reuse the classification tab item and
 * add an lid.
 */
package com.lorvotro.bzpifa.app.UI.Store.Bean;

import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopClassfiyTopBean;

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

        /**
         * Extending the classification item lets these lists go straight into
         * ShopClassfiyTabAdapter. Gson also fills the inherited tid and title, while selected
         * stays transient and local.
         */
        public static class ItemsBean extends ShopClassfiyTopBean.DataBean.ItemsBean {
            private String lid;

            public String getLid() { return lid; }
        }
    }
}
