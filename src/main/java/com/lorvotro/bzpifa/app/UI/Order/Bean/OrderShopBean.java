package com.lorvotro.bzpifa.app.UI.Order.Bean;

import java.io.Serializable;

/**
 * One product line of an order: pid, num and skuId go to the server as "pitems"; the other fields
 * are what the server's replies show for it (null fields are left out of the JSON).
 */
public class OrderShopBean implements Serializable {
    private String pid;
    /**
     * num is a string; the product rows print it after "x".
     */
    private String num;
    private String skuId;
    /**
     * img, title, skuTitle and price have no setters, so only a parsed reply fills them.
     */
    private String img;
    private String title;
    private String skuTitle;
    private String price;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getImg() { return img; }
    public String getTitle() { return title; }
    public String getSkuTitle() { return skuTitle; }
    public String getPrice() { return price; }
}
