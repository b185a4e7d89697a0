/*
 * Holds a parsed product-detail reply. ObjBean is the product itself, with its prices, counts,
 * shop fields, media and optional sku list. ItemsBean is a smaller product-card shape, and
 * imgArray is a separate list of strings. Apart from two price setters, values are read through
 * getters only. getSku is the one getter that never returns null.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 (buyProduct_view)
 */
public class ShopDetalisBean {
    /**
     * Compared by callers against the reply's success value; it is 0 when the field is absent from
     * the JSON.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Can be null if the reply lacks an obj, so callers check it before reading product
         * fields.
         */
        private ObjBean obj;
        private List<ItemsBean> items;
        private List<String> imgArray;

        public ObjBean getObj() {
            return obj;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<String> getImgArray() {
            return imgArray;
        }

        public static class ObjBean {
            /**
             * Every value in these groups is kept as text, including prices and counts. Callers
             * must parse before doing arithmetic, and a null or non-numeric value makes
             * Integer.parseInt or Double.parseDouble throw.
             */
            private String pid, sid, title, sname, img, simg;
            private String price, upPrice, price10, upPrice10, oldPrice;
            private String buyNumOrder, inventory, buyNumOrderStr, buyNumPersonStr;
            private String status, telePhone, address, longAltTX, video, videoImg, content;
            private String average, validityDate, salesNum, totalNum, newNum, cuxiaoNum, commNum, evalStar;
            /**
             * Separate from DataBean.imgArray; both are plain string lists filled straight from
             * the JSON.
             */
            private List<String> mainImgArray;
            private List<SkuBean> sku;

            public String getPid() { return pid; }
            public String getSid() { return sid; }
            public String getTitle() { return title; }
            public String getSname() { return sname; }
            public String getImg() { return img; }
            public String getSimg() { return simg; }
            public String getPrice() { return price; }
            /**
             * price and upPrice are the only writable fields. SkuBean carries the same four price
             * fields, so shown prices can be overwritten in place without refetching.
             */
            public void setPrice(String price) { this.price = price; }
            public String getUpPrice() { return upPrice; }
            public void setUpPrice(String upPrice) { this.upPrice = upPrice; }
            public String getPrice10() { return price10; }
            public String getUpPrice10() { return upPrice10; }
            public String getOldPrice() { return oldPrice; }
            public String getBuyNumOrder() { return buyNumOrder; }
            public String getInventory() { return inventory; }
            public String getBuyNumOrderStr() { return buyNumOrderStr; }
            public String getBuyNumPersonStr() { return buyNumPersonStr; }
            public String getStatus() { return status; }
            public String getTelePhone() { return telePhone; }
            public String getAddress() { return address; }
            public String getLongAltTX() { return longAltTX; }
            public String getVideo() { return video; }
            public String getVideoImg() { return videoImg; }
            public String getContent() { return content; }
            public String getAverage() { return average; }
            public String getValidityDate() { return validityDate; }
            public String getSalesNum() { return salesNum; }
            public String getTotalNum() { return totalNum; }
            public String getNewNum() { return newNum; }
            public String getCuxiaoNum() { return cuxiaoNum; }
            public String getCommNum() { return commNum; }
            public String getEvalStar() { return evalStar; }
            public List<String> getMainImgArray() { return mainImgArray; }

            //无sku时为空列表
            public List<SkuBean> getSku() {
                // The new empty list is stored in the field, so repeated calls return the same
                // instance. An item added to it stays on the bean.
                if (sku == null) {
                    sku = new ArrayList<>();
                }
                return sku;
            }

            /**
             * One purchasable variant: its id, title and the same four price strings as the
             * product.
             */
            public static class SkuBean {
                private String skuId, title, price, upPrice, price10, upPrice10;

                public String getSkuId() { return skuId; }
                public String getTitle() { return title; }
                public String getPrice() { return price; }
                public String getUpPrice() { return upPrice; }
                public String getPrice10() { return price10; }
                public String getUpPrice10() { return upPrice10; }
            }
        }

        /**
         * Product-card fields only, without sku or shop data, so it cannot stand in for ObjBean.
         */
        public static class ItemsBean {
            private String pid, img, title, subtitle, salesNum, upPrice10, price10, oldPrice;

            public String getPid() { return pid; }
            public String getImg() { return img; }
            public String getTitle() { return title; }
            public String getSubtitle() { return subtitle; }
            public String getSalesNum() { return salesNum; }
            public String getUpPrice10() { return upPrice10; }
            public String getPrice10() { return price10; }
            public String getOldPrice() { return oldPrice; }
        }
    }
}
