/*
 * Holds the app start configuration reply: an ad object with image, type and product and store
 * ids, plus app settings with a background, a phone number, a coupon flag and a phone list. Every
 * value is text and is read through getters only.
 */
package com.lorvotro.bzpifa.app.UI.User.Bean;

import java.util.List;

/**
 * Start config: the red-packet ad (obj) and the app settings.
 */
public class AppConfigBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private ObjBean obj;
        private SettingBean setting;

        public ObjBean getObj() { return obj; }
        public SettingBean getSetting() { return setting; }

        /**
         * type, pid and sid are raw strings; what type selects is set by the server, and pid or
         * sid may be absent.
         */
        public static class ObjBean {
            private String img;
            private String type;
            private String pid;
            private String sid;

            public String getImg() { return img; }
            public String getType() { return type; }
            public String getPid() { return pid; }
            public String getSid() { return sid; }
        }

        public static class SettingBean {
            private String mybg;
            private String telePhone;
            /**
             * A string flag, not a boolean, so callers compare its text.
             */
            private String isLingQuan;
            /**
             * A list kept apart from the single telePhone; either can be null when missing from
             * the JSON.
             */
            private List<String> phones;

            public String getMybg() { return mybg; }
            public String getTelePhone() { return telePhone; }
            public String getIsLingQuan() { return isLingQuan; }
            public List<String> getPhones() { return phones; }
        }
    }
}
