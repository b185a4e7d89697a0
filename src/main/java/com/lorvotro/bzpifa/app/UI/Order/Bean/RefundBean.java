/*
 * Holds the refund-preparation reply: code, msg and a DataBean with product lines, a
 * store-and-amount object and a list of reason strings.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.util.List;

/**
 * Reply of the refund preparation: the products, store and amount, and the refund reasons.
 */
public class RefundBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProductItemsBean> productItems;
        private ObjBean obj;
        /**
         * Plain strings; choosing one and sending it back is left to the caller.
         */
        private List<String> reason;

        public List<ProductItemsBean> getProductItems() { return productItems; }
        public ObjBean getObj() { return obj; }
        public List<String> getReason() { return reason; }

        /**
         * Empty subclass of OrderShopBean, so the product rows share its fields and getters.
         */
        public static class ProductItemsBean extends OrderShopBean {
        }

        public static class ObjBean {
            private String sid;
            private String sname;
            private String payPrice;

            public String getSid() { return sid; }
            public String getSname() { return sname; }
            public String getPayPrice() { return payPrice; }
        }
    }
}
