/*
 * Holds the login reply. Its ObjBean is the signed-in user, whose seven fields
 * SharedPreferencesUtil.writeUser stores and readUser loads back into AppConfig.
 */
package com.lorvotro.bzpifa.app.UI.User.Bean;

/**
 * The logged-in user; obj holds what SharedPreferencesUtil.writeUser stores for the session.
 */
public class UserBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private ObjBean obj;

        public ObjBean getObj() { return obj; }

        /**
         * The getter order here matches USER_KEYS in SharedPreferencesUtil. Adding a field means
         * adding it to both writeUser's value array and USER_KEYS at the same index.
         */
        public static class ObjBean {
            /**
             * Stored under AppConfig.U and loaded into AppConfig.u, separately from uid.
             */
            private String u;
            private String uid;
            private String name;
            private String phone;
            private String logo;
            private String loginName;
            private String level;

            public String getU() { return u; }
            public String getUid() { return uid; }
            public String getName() { return name; }
            public String getPhone() { return phone; }
            public String getLogo() { return logo; }
            public String getLoginName() { return loginName; }
            public String getLevel() { return level; }
        }
    }
}
