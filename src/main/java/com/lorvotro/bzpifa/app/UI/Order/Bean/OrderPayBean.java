package com.lorvotro.bzpifa.app.UI.Order.Bean;

/**
 * The "data" of a submit or pay-again reply: the order keys and, for WeChat, the pay request.
 */
public class OrderPayBean {
    /**
     * key and orderNum identify the order created or paid again.
     */
    private ObjBean obj;
    private weChatObjBean weChatObj;

    public ObjBean getObj() { return obj; }
    public weChatObjBean getWeChatObj() { return weChatObj; }

    public static class ObjBean {
        private String key;
        private String orderNum;

        public String getKey() { return key; }
        public String getOrderNum() { return orderNum; }
    }

    /**
     * The JSON key "package" is a Java keyword, so callers copy it into packageWeChat.
     */
    public static class weChatObjBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Parsing leaves this null because the reply's key is "package". It holds a value only
         * after setPackageWeChat.
         */
        private String packageWeChat;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
        public String getPackageWeChat() { return packageWeChat; }
        public void setPackageWeChat(String packageWeChat) { this.packageWeChat = packageWeChat; }
    }
}
