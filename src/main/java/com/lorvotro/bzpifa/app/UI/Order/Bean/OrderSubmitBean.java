/*
 * Holds the pre-submit reply: code and a DataBean with the delivery fields, product lines,
 * usableNum, three price strings and money. It has setters for data and items, so a caller can
 * replace them after parsing.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.util.List;

/**
 * Reply of the order pre-submit: default address, items, usable coupon count, prices and balance.
 */
public class OrderSubmitBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String name;
        private String cellPhone;
        private String address;
        /**
         * A string here, while MyAddressBean stores its aid as an int.
         */
        private String aid;
        private List<OrderShopBean> items;
        /**
         * Only a count; the coupons themselves are not part of this reply.
         */
        private int usableNum;
        private String totalPrice;
        private String minusPrice;
        private String payPrice;
        private String money;

        public String getName() { return name; }
        public String getCellPhone() { return cellPhone; }
        public String getAddress() { return address; }
        public String getAid() { return aid; }
        public List<OrderShopBean> getItems() { return items; }
        public void setItems(List<OrderShopBean> items) { this.items = items; }
        public int getUsableNum() { return usableNum; }
        public String getTotalPrice() { return totalPrice; }
        public String getMinusPrice() { return minusPrice; }
        public String getPayPrice() { return payPrice; }
        public String getMoney() { return money; }
    }
}
