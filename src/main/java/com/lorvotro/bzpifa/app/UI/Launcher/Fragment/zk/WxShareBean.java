/*
 * Read-only reply model nested three levels deep, code then data then obj, where obj holds the
 * image, path, description, user name and web page url strings used for a share.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

/**
 * Reply of /api/buyProduct_share: the WeChat mini-program share data of a product.
 */
public class WxShareBean {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private ObjBean obj;

        public ObjBean getObj() { return obj; }

        /**
         * Every field is a String with a getter only.
         */
        public static class ObjBean {
            private String shareImg;
            private String img;
            private String path;
            private String description;
            private String userName;
            private String webpageUrl;

            public String getShareImg() { return shareImg; }
            public String getImg() { return img; }
            public String getPath() { return path; }
            public String getDescription() { return description; }
            public String getUserName() { return userName; }
            public String getWebpageUrl() { return webpageUrl; }
        }
    }
}
