/*
 * Holds a parsed shipment-tracking reply. It has an int code and a DataBean with the strings
 * kuaidi and kuaidiOrder, plus a list of KuaidiDataBean steps, each a time and a context string;
 * everything is read through getters only.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

import java.util.List;

/**
 * Shipping of an order: carrier, waybill number and the tracking steps.
 */
public class LogisticsBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String kuaidiOrder;
        private String kuaidi;
        /**
         * The steps stay in the order the reply gives them; nothing in this bean sorts, filters or
         * fills the list.
         */
        private List<KuaidiDataBean> kuaidiData;

        public String getKuaidiOrder() { return kuaidiOrder; }
        public String getKuaidi() { return kuaidi; }
        public List<KuaidiDataBean> getKuaidiData() { return kuaidiData; }

        public static class KuaidiDataBean {
            private String time;
            private String context;

            public String getTime() { return time; }
            public String getContext() { return context; }
        }
    }
}
