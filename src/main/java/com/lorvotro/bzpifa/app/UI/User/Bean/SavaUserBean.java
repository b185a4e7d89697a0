package com.lorvotro.bzpifa.app.UI.User.Bean;

/**
 * Reply of the user save and password change: the saved logo and name.
 */
public class SavaUserBean {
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
         * Only logo and userName are read from the reply, and Gson ignores any other fields.
         */
        public static class ObjBean {
            private String logo;
            private String userName;

            public String getLogo() { return logo; }
            public String getUserName() { return userName; }
        }
    }
}
