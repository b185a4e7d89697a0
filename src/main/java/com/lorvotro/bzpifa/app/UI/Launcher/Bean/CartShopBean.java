/*
 * Mutable holder for one cart entry, with a getter and a setter for each field. It holds ids,
 * store and product text, an image, a count and a price as strings, the order quantity and stock
 * as ints, and a selection flag. No setter checks or converts its value.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

/**
 * One cart entry, kept by DBCart as JSON in the "CAR_LIST" preference.
 */
public class CartShopBean {
    /**
     * pid, sid and skuId are kept as strings exactly as given, with no format check.
     */
    private String pid;
    private String sid;
    private String skuId;
    private String skuTitle;
    private String storeName;
    private String shopImg;
    private String shopTitle;
    /**
     * shopNum and shopPricce are strings, so any arithmetic on them needs parsing by the caller.
     */
    private String shopNum;
    private String shopPricce;
    /**
     * Nothing here ties buyNumOrder to inventory; both setters store any int.
     */
    private int buyNumOrder;
    private int inventory;
    /**
     * false on a new bean until setSelect is called.
     */
    private boolean select;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getSkuTitle() { return skuTitle; }
    public void setSkuTitle(String skuTitle) { this.skuTitle = skuTitle; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getShopImg() { return shopImg; }
    public void setShopImg(String shopImg) { this.shopImg = shopImg; }
    public String getShopTitle() { return shopTitle; }
    public void setShopTitle(String shopTitle) { this.shopTitle = shopTitle; }
    public String getShopNum() { return shopNum; }
    public void setShopNum(String shopNum) { this.shopNum = shopNum; }
    public String getShopPricce() { return shopPricce; }
    public void setShopPricce(String shopPricce) { this.shopPricce = shopPricce; }
    public int getBuyNumOrder() { return buyNumOrder; }
    public void setBuyNumOrder(int buyNumOrder) { this.buyNumOrder = buyNumOrder; }
    public int getInventory() { return inventory; }
    public void setInventory(int inventory) { this.inventory = inventory; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
