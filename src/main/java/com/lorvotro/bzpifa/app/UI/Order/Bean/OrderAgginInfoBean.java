/*
 * Holds one order's delivery details, product lines and price strings. It is Serializable so it
 * can travel as an Intent extra; OrderDetailActivity sends its subclass ObjBean to the pay-again
 * screen.
 */
package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the pay-again screen shows of an existing order; OrderDetailBean's obj is one of these.
 */
public class OrderAgginInfoBean implements Serializable {
    private String sid;
    private String oid;
    private String name;
    private String cellPhone;
    private String address;
    private List<OrderShopBean> items;
    private String totalPrice;
    private String minusPrice;
    private String payPrice;
    private String money;

    public String getSid() { return sid; }
    public String getOid() { return oid; }
    public String getName() { return name; }
    public String getCellPhone() { return cellPhone; }
    public String getAddress() { return address; }
    public List<OrderShopBean> getItems() { return items; }
    /**
     * The only setter. OrderDetailActivity fills items from the detail reply's productItems,
     * because that reply carries the products outside obj.
     */
    public void setItems(List<OrderShopBean> items) { this.items = items; }
    public String getTotalPrice() { return totalPrice; }
    public String getMinusPrice() { return minusPrice; }
    public String getPayPrice() { return payPrice; }
    public String getMoney() { return money; }
}
