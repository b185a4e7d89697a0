/*
 * Holds the refund-detail reply: code, msg and a DataBean with the product lines and one ObjBean
 * describing the refund, with every value a string.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.util.List;

/**
 * Reply of the refund detail: the products and the refund (status title, date, amount, reason, number).
 */
public class RefundDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProductItemsBean> productItems;
        private ObjBean obj;

        public List<ProductItemsBean> getProductItems() { return productItems; }
        public ObjBean getObj() { return obj; }

        public static class ProductItemsBean extends OrderShopBean {
        }

        /**
         * Unlike OrderDetailBean's ObjBean, this one extends nothing, so it has no address or
         * items; title and refundTitle are two separate strings.
         */
        public static class ObjBean {
            private String title;
            private String refundDate;
            private String payPrice;
            private String refundTitle;
            private String reason;
            /**
             * A field of its own, distinct from any order number; this object has no oid.
             */
            private String refundNo;

            public String getTitle() { return title; }
            public String getRefundDate() { return refundDate; }
            public String getPayPrice() { return payPrice; }
            public String getRefundTitle() { return refundTitle; }
            public String getReason() { return reason; }
            public String getRefundNo() { return refundNo; }
        }
    }
}
