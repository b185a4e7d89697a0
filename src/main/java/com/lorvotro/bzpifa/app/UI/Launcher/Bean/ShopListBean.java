/*
 * Reply model for a product page: a code, a total count and the items of this page, each with an
 * id, a status, an image, text, a sales count and three price strings. HomeShopListBean and
 * HomeBootomShopBottomBean reuse this shape by extending it without adding fields.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

import java.util.List;

/**
 * A page of products (/api/buyProduct_listTID, /api/buyProduct_productList); status "1" is in stock.
 */
public class ShopListBean {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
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
            private String pid;
            private String status;
            private String img;
            private String title;
            private String subtitle;
            private String salesNum;
            /**
             * All three prices are strings, kept in whatever format the reply carries.
             */
            private String upPrice10;
            private String price10;
            private String oldPrice;

            public String getPid() { return pid; }
            public String getStatus() { return status; }
            public String getImg() { return img; }
            public String getTitle() { return title; }
            public String getSubtitle() { return subtitle; }
            public String getSalesNum() { return salesNum; }
            public String getUpPrice10() { return upPrice10; }
            public String getPrice10() { return price10; }
            public String getOldPrice() { return oldPrice; }
        }
    }
}
