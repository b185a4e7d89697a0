/*
 * Holds the parsed hot-search reply: a code and the list of hot labels, read only through getters.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Bean;

import java.util.List;

/**
 * 热门搜索 (buyAd_hotLabel)
 */
public class SearchHotBean {
    /**
     * The code here is a String, unlike the int code of the other reply beans.
     */
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<String> hotLabel;

        public List<String> getHotLabel() { return hotLabel; }
    }
}
