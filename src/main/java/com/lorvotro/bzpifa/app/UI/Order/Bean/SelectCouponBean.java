package com.lorvotro.bzpifa.app.UI.Order.Bean;

import com.lorvotro.bzpifa.app.UI.Mine.Bean.CouponBean;

import java.util.List;

/**
 * Reply of the coupons usable for a store and price: coupon rows plus the id to order with.
 */
public class SelectCouponBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean extends CouponBean.DataBean.ItemsBean {
            /**
             * id is the value the order is placed with. The inherited fields fill the row in
             * SelectCouponAdapter.
             */
            private String id;

            public String getId() { return id; }
        }
    }
}
