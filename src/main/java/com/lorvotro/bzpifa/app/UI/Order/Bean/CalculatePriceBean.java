/*
 * Holds the reply of a price recalculation: code, msg and a DataBean whose minusPrice and payPrice
 * are strings, so no arithmetic happens here.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

/**
 * Reply of the price recalculation after a coupon is chosen.
 */
public class CalculatePriceBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String minusPrice;
        private String payPrice;

        public String getMinusPrice() { return minusPrice; }
        public String getPayPrice() { return payPrice; }
    }
}
