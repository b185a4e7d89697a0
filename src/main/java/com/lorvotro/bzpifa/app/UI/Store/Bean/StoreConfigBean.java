/*
 * Holds a store's settings reply: header background, two line images, title and isSingle, all as
 * text.
 */
package com.lorvotro.bzpifa.app.UI.Store.Bean;

/**
 * 商家配置 (buySeller_setting)
 */
public class StoreConfigBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * lineImg1 and lineImg2 fit the two string parameters of
         * StoreCouponsViewHolder.updateData. isSingle is a string flag whose values come from the
         * server.
         */
        private String headBg, lineImg1, lineImg2, title, isSingle;

        public String getHeadBg() { return headBg; }
        public String getLineImg1() { return lineImg1; }
        public String getLineImg2() { return lineImg2; }
        public String getTitle() { return title; }
        public String getIsSingle() { return isSingle; }
    }
}
