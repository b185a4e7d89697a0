/*
 * Carries the parsed address reply: code and msg, plus a DataBean holding two address records of
 * the same shape, maxAddress and miniAddress. Every class here implements Serializable, so the
 * whole reply or a single address can be put into an Intent extra. MiniAddressBean adds nothing to
 * MaxAddressBean, so code written against MaxAddressBean reads either slot.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.io.Serializable;

/**
 * The user's two addresses: maxAddress for large goods, miniAddress for small goods.
 */
public class MyAddressBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private MaxAddressBean maxAddress;
        private MiniAddressBean miniAddress;

        public MaxAddressBean getMaxAddress() { return maxAddress; }
        public MiniAddressBean getMiniAddress() { return miniAddress; }

        public static class MaxAddressBean implements Serializable {
            /**
             * aid and the three region ids are ints, while the region names sheng, shi and qu are
             * kept as separate strings; nothing here checks that ids and names agree.
             */
            private int aid;
            private int shengId;
            private int shiId;
            private int quid;
            private String userName;
            private String cellPhone;
            /**
             * address is stored on its own, next to the detail and region parts; this class never
             * builds it from them.
             */
            private String address;
            private String sheng;
            private String shi;
            private String qu;
            private String detail;

            public int getAid() { return aid; }
            public int getShengId() { return shengId; }
            public int getShiId() { return shiId; }
            public int getQuid() { return quid; }
            public String getUserName() { return userName; }
            public String getCellPhone() { return cellPhone; }
            public String getAddress() { return address; }
            public String getSheng() { return sheng; }
            public String getShi() { return shi; }
            public String getQu() { return qu; }
            public String getDetail() { return detail; }
        }

        /**
         * Empty subclass that inherits every field and getter, so both slots of DataBean share one
         * shape but keep distinct types.
         */
        public static class MiniAddressBean extends MaxAddressBean {
        }
    }
}
