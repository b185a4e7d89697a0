package com.lorvotro.bzpifa.app.UI.Store.Bean;

import java.util.List;

/**
 * 商品列表 (buyProduct_trailer, buyProduct_tProductList)
 */
public class StoreShopBean {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int total;
        private List<ItemsBean> items;

        public int getTotal() { return total; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String pid, status, img, title, subtitle, salesNum, upPrice10, price10, oldPrice;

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
