// Stand-in for the mall server (https://mall.example/api/...): the seed's shape and the state kept while it runs.
package mallserver;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Data {
    Map<String, String> version, wechat, share, bank, headImgs;
    Map<String, Object> start, ggt;
    List<String> hotLabels, refundReasons;
    List<Map<String, String>> homeAds, productTypes;
    List<Cate> categories;
    Map<String, List<Map<String, String>>> tabs2;
    List<Region> regions;
    List<Store> stores;
    List<Product> products;
    List<Coupon> coupons;
    List<User> users;
    List<Order> orders;
    List<Recharge> recharges;

    // state that is not in the seed
    transient Map<String, User> tokens = new HashMap<>();
    transient Map<String, String> sms = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();

    static class Cate { String tid, title, img, type; boolean home; }
    static class Region { int cid; String title; Double lng, lat; List<Region> list; }
    static class Store {
        String sid, title, img, headBg, lineImg1, lineImg2, isSingle, remarks, telePhone, address, cid, tid2, star;
        double lng, lat;
        List<Map<String, String>> tabs, ads;
    }
    static class Sku { String skuId, title; BigDecimal upPrice, price; }
    static class Product {
        String pid, sid, tid, tid2, lid, title, subtitle, limit, status, img, tag, content, video = "", videoImg = "", validityDate;
        BigDecimal upPrice, price, oldPrice, average;
        int stock, salesNum, commNum;
        List<String> imgArray = new ArrayList<>();
        boolean hot;
        List<Sku> sku = new ArrayList<>();
    }
    static class Coupon { String id, sid, title, end; BigDecimal money, min; }
    static class Held { String id, oid; }
    static class Addr { int aid, quid; String userName, cellPhone, detail; }
    static class User {
        String uid, loginName, password, userName, logo, level;
        BigDecimal money;
        List<Held> coupons = new ArrayList<>();
        Addr max, mini;
    }
    static class Item { String pid, skuId; int num; BigDecimal price; }
    static class Order {
        String oid, uid, sid, orderNum, status, createDate, name, cellPhone, address, couponId;
        List<Item> items;
        BigDecimal totalPrice, minusPrice, payPrice;
        Map<String, Object> kuaidi;
        Map<String, String> refund;
    }
    static class Recharge { String uid, title, money, date, status, reason, userName, account, img; }

    static Data load(String path) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            Data d = new Gson().fromJson(r, Data.class);
            for (Order o : d.orders) {
                o.totalPrice = BigDecimal.ZERO;
                for (Item i : o.items) o.totalPrice = o.totalPrice.add(i.price.multiply(new BigDecimal(i.num)));
                o.minusPrice = o.couponId == null ? BigDecimal.ZERO : d.coupon(o.couponId).money;
                o.payPrice = o.totalPrice.subtract(o.minusPrice).max(BigDecimal.ZERO);
            }
            return d;
        }
    }

    Coupon coupon(String id) {
        for (Coupon c : coupons) if (c.id.equals(id)) return c;
        return null;
    }
}
