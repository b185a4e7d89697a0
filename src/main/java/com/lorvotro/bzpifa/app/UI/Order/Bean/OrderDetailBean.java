/*
 * Holds the order-detail reply: code, msg and a DataBean with the product lines and the order
 * object.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.util.List;

/**
 * Reply of the order detail: the order (obj) and its products.
 */
public class OrderDetailBean {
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

        /**
         * Empty subclass of OrderShopBean, so each product row has the same fields and can be
         * copied into a List<OrderShopBean>.
         */
        public static class ProductItemsBean extends OrderShopBean {
        }

        /**
         * Extends OrderAgginInfoBean so the same object can be passed to the pay-again screen; it
         * adds the order number, status code, creation date and sname.
         */
        public static class ObjBean extends OrderAgginInfoBean {
            private String orderNum;
            private String status;
            private String createDate;
            private String sname;

            public String getOrderNum() { return orderNum; }
            public String getStatus() { return status; }
            public String getCreateDate() { return createDate; }
            public String getSname() { return sname; }
        }
    }
}
