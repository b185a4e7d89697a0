/*
 * Read-only reply model: a code and a list of product items, each with a title, longAlt, old and
 * current price strings, an image and a pid. Unlike ShopListBean, it carries no paging total.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import java.util.List;

/**
 * Reply of /api/buyProduct_hotProduct: the daily hot products, longAlt being the distance.
 */
public class HomeBottomShopMrbpBean {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * getItems returns the held list itself, not a copy.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String title;
            private String longAlt;
            private String oldPrice;
            private String price;
            private String img;
            private String pid;

            public String getTitle() { return title; }
            public String getLongAlt() { return longAlt; }
            public String getOldPrice() { return oldPrice; }
            public String getPrice() { return price; }
            public String getImg() { return img; }
            public String getPid() { return pid; }
        }
    }
}
