/*
 * Read-only reply model: a code string, plus a data block holding a background colour string, a
 * list of item cells and a list of label strings. It has only getters and no constructor taking
 * values, so nothing in the class fills its fields.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

import java.util.List;

/**
 * Reply of /api/buyAd_index: the ad cells, the hot search labels and the ad block colour.
 */
public class ClassifyBean {
    /**
     * code is a String here, while AddressBean and CouponBean hold an int code.
     */
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String bgColor;
        private List<ItemsBean> items;
        private List<String> hotLabel;

        public String getBgColor() { return bgColor; }
        public List<ItemsBean> getItems() { return items; }
        public List<String> getHotLabel() { return hotLabel; }

        public static class ItemsBean {
            private String img;
            private String type;
            private String sid;
            private String pid;

            public String getImg() { return img; }
            public String getType() { return type; }
            public String getSid() { return sid; }
            public String getPid() { return pid; }
        }
    }
}
