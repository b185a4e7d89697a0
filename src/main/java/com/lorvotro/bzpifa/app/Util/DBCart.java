/*
 * Keeps a shopping cart in SharedPreferences as JSON under "CAR_LIST" and keeps an entry count
 * under "CAR_NUM". The stored cart is a list of per-store lists of CartShopBean. Each change reads
 * the whole cart with queryCart, edits it in memory and writes it back with save, which also
 * recounts the entries, so the two keys agree as long as writes go through save or cleanCart.
 * Add_Out checks the purchase limit and the stock against the stored quantity before UPCartList
 * merges the item into its store group. The other helpers regroup flat item lists by store or
 * product, total the selected prices and test the selection.
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.Context;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DBCart {

    /**
     * 查询购物车总数量
     * @return 数量：0，表示空
     */
    public static int queryCartNum(Context context) {
        // The count is the number of cart entries (one per product and SKU) as written by save,
        // not the sum of their quantities; it is 0 when the key is absent.
        int num = SharedPreferencesUtil.readInt(context, "CAR_NUM", 0);
        LogUtil.i("查数量：" + num);
        return num;
    }

    /**
     * 查询购物车  按商家存储！
     * @return 列表：无数据时为空列表
     */
    public static List<List<CartShopBean>> queryCart(Context context){
        Type type = new TypeToken<List<List<CartShopBean>>>() {}.getType();
        String str = SharedPreferencesUtil.read(context, "CAR_LIST");
        LogUtil.i("查全部：" + str);
        // Starts as an empty list, so a missing "CAR_LIST" value gives no stores instead of null.
        List<List<CartShopBean>> list = new ArrayList<>();
        if (str != null) {
             list = (List<List<CartShopBean>>) JsonUtil.parseJsonToList(str, type);
        }
        return list;
    }

    /**
     * 查询购物车 按商品和规格存储！当作一级数据！前提：同一商品的同一规格（skuId）只存一次
     * @return 查询此商品此规格，在购物车的数量：0，表示此商品此规格，不在购物车中
     */
    public static int queryCartShopNum(Context context, String pid, String skuId) {
        // Scans every store group and keeps the last match, so the result is that entry's quantity
        // only when each pid and skuId pair is stored once; shopNum is a string and parseInt
        // throws on non-numeric text.
        List<List<CartShopBean>> list = queryCart(context);
        int num = 0;
        for (int i = 0; i < list.size(); i++){
            for (int j = 0; j < list.get(i).size(); j++) {
                if (pid.equals(list.get(i).get(j).getPid()) && skuId.equals(list.get(i).get(j).getSkuId())) {
                    num = Integer.parseInt(list.get(i).get(j).getShopNum());
                }
            }
        }
        LogUtil.i("查单个商品数量："+num);
        return num;
    }

    /**
     * 更新购物车 商品 选中 状态
     * @param pid   商品id
     * @param isSelect   是否选中
     * @return 更新后的购物车
     */
    public static List<List<CartShopBean>> updataCartSelect(Context context, String pid, boolean isSelect) {
        // Changes every entry with this pid whatever its SKU, then saves the whole cart, so the
        // returned list is what is now stored.
        List<List<CartShopBean>> list = queryCart(context);

        for (int i = 0; i < list.size(); i++){
            for (int j = 0; j < list.get(i).size(); j++) {
                if (pid.equals(list.get(i).get(j).getPid())) {
                    list.get(i).get(j).setSelect(isSelect);
                }
            }
        }
        LogUtil.i(pid + "是否选中："+isSelect);
        save(context, list);
        return list;
    }

    /**
     * 点加号， 添加、更新 购物车 商品
     * @param context
     * @param shopBean   商品bean
     * @return 1：成功添加，正常。2：超过限购。3、超过库存
     */
    public static int Add_Out(Context context, ShopDetalisBean shopBean, int value, CartShopBean shopData) {
        // Builds a fresh entry with quantity "1" from the product details and the chosen SKU. It
        // then checks the limit and stock and merges the entry. code stays 1 unless a check fails,
        // and a failed check returns before anything is saved.
        int code = 1;
        CartShopBean bean = new CartShopBean();
        bean.setShopTitle(shopBean.getData().getObj().getTitle());
        bean.setShopNum("1");
        // The price depends on AppConfig.ulevel: only "1" takes getPrice, while "0" and any other
        // value take getUpPrice.
        if ("0".equals(AppConfig.ulevel)){
            bean.setShopPricce(shopBean.getData().getObj().getUpPrice());
        }else if ("1".equals(AppConfig.ulevel)){
            bean.setShopPricce(shopBean.getData().getObj().getPrice());
        }else{
            bean.setShopPricce(shopBean.getData().getObj().getUpPrice());
        }
        LogUtil.i("--------加入ulevel:"+AppConfig.ulevel);
        LogUtil.i("--------加入UpPrice:"+shopBean.getData().getObj().getUpPrice());
        bean.setStoreName(shopBean.getData().getObj().getSname());
        bean.setShopImg(shopBean.getData().getObj().getImg());
        bean.setPid(shopBean.getData().getObj().getPid()+"");
        bean.setSid(shopBean.getData().getObj().getSid()+"");

        bean.setSkuId(shopData.getSkuId());
        bean.setSkuTitle(shopData.getSkuTitle());

        // An empty limit or stock string means no limit and becomes 99999; other non-numeric text
        // makes parseInt throw. Example: buyNumOrder "3" with 3 already in the cart gives 3 + 1 >
        // 3, so code 2.
        int buyNumOrder = "".equals(shopBean.getData().getObj().getBuyNumOrder())?
                99999
                : Integer.parseInt(shopBean.getData().getObj().getBuyNumOrder());
        bean.setBuyNumOrder(buyNumOrder);
        int inventory = ("".equals(shopBean.getData().getObj().getInventory()))?
                99999
                : Integer.parseInt(shopBean.getData().getObj().getInventory());
        bean.setInventory(inventory);

        // The checks add one to the quantity already stored for this pid and SKU. The limit is
        // tested before the stock, so when both are exceeded the result is 2.
        int oldNum = queryCartShopNum(context, shopBean.getData().getObj().getPid()+"", shopData.getSkuId());
        if (oldNum + 1 > buyNumOrder){
            code = 2;
            return code;
        }
        if (oldNum + 1 > inventory){
            code = 3;
            return code;
        }

        List<List<CartShopBean>> srcList = queryCart(context);
        List<List<CartShopBean>> newList;
        if (srcList == null) {//队列为null，表示之前没有数据，直接添加
            srcList = new ArrayList<>();
            List<CartShopBean> beanList = new ArrayList<>();
            beanList.add(bean);
            srcList.add(beanList);
            save(context, srcList);
        }else{//不为空，表示之前已存储有数据，添加
            // value is passed on as the change to an existing entry's quantity; when no entry
            // matches, the fresh bean is stored with its own quantity of "1", not value.
            newList = UPCartList(srcList, bean, value);
            save(context, newList);
        }
        return code;
    }

    /**
     * 点加号， 添加、更新 购物车 商品
     * @param context
     * @param bean        商品bean
     * @return 1：成功添加，正常。2：超过限购。3、超过库存
     */
    public static int Add_Out(Context context, CartShopBean bean, int value) {
        // Works from an entry that already carries its limit and stock. Example: stored 2 with
        // value -1 saves 1; stored 1 with value -1 makes UPCartList remove the entry.
        int code = 1;
        int oldNum = queryCartShopNum(context, bean.getPid()+"", bean.getSkuId());
        int buyNumOrder = bean.getBuyNumOrder();
        int inventory = bean.getInventory();
        List<List<CartShopBean>> srcList = queryCart(context);
        List<List<CartShopBean>> newList;
        // The limit and stock checks apply to increases only; a decrease is always saved.
        if (value > 0 && oldNum + 1 > buyNumOrder){
            code = 2;//超过限购
        }else if (value > 0 && oldNum + 1 > inventory){
            code = 3;
        }else if (srcList == null) {//队列为null，表示之前没有数据，直接添加
            srcList = new ArrayList<>();
            List<CartShopBean> beanList = new ArrayList<>();
            beanList.add(bean);
            srcList.add(beanList);
            save(context, srcList);
        }else{//不为空，表示之前已存储有数据，添加
            newList = UPCartList(srcList, bean, value);
            save(context, newList);
        }
        return code;
    }

    /**
     * 购物车，用集合表示。有数据就改，没有数据就添，
     * @param value 数量
     * @return 完整集合的购物车
     */
    public static List<List<CartShopBean>> UPCartList(List<List<CartShopBean>> srcList, CartShopBean bean, int value) {

        // The indexes start at 0; the flags record whether a store, and then a product with that
        // SKU, was found.
        int indexSid = 0, indexPid = 0;
        int flagSid = 0, flagPid = 0, flagSkuId = 0;//为0 表示此商品为新增的

        // Scans from the end toward the front and overwrites the index on each match, so the
        // lowest-numbered group with this sid wins. Each group is identified by its first entry's
        // sid, so every stored group must be non-empty or get(0) throws.
        for (int i = srcList.size() - 1; i >= 0; i--){
            if (srcList.get(i).get(0).getSid().equals(bean.getSid())){
                indexSid = i;
                flagSid = 1;
            }
        }

        if (flagSid != 0) {//如果有此商店。
            // Matches on both pid and skuId within the store's group; again the lowest index wins.
            for (int j = srcList.get(indexSid).size() - 1; j >= 0; j--){
                if (srcList.get(indexSid).get(j).getPid().equals(bean.getPid()) && srcList.get(indexSid).get(j).getSkuId().equals(bean.getSkuId())){
                    indexPid = j;
                    flagPid = 1;
                }
            }

            if (flagPid != 0) {//如果 有此商品
                for (int k = srcList.get(indexSid).size() - 1; k >= 0; k--) {
                    if (srcList.get(indexSid).get(k).getSkuId().equals(bean.getSkuId())){
                        flagSkuId = 1;
                    }
                }
                if (flagSkuId != 0) {
                    // Adds value to the stored quantity. Example: stored 3 with value 1 gives 4,
                    // which is saved; stored 1 with value -1 gives 0, so the entry is removed.
                    int newNum = value + Integer.parseInt(srcList.get(indexSid).get(indexPid).getShopNum());
                    if (newNum > 0){//如果新数量大于零，更新购物车中对应数量
                        srcList.get(indexSid).get(indexPid).setShopNum("" + newNum);
                    }else{//如果新数量不大于 零，删除此商品
                        srcList.get(indexSid).remove(indexPid);
                    }
                } else {
                    srcList.get(indexSid).add(bean);
                }

            }else{//没有此商品，直接添加。
                srcList.get(indexSid).add(bean);
            }
        }else{//如果没有此商店，直接添加新的列表.
            // A store not yet in the cart gets its own group, appended at the end of the outer
            // list.
            List<CartShopBean> beanList = new ArrayList<>();
            beanList.add(bean);
            srcList.add(beanList);
        }

        // Removes the group at indexSid once it has no entries, which keeps every stored group
        // with a first entry for the sid lookup above to read.
        if (srcList.get(indexSid).size() <= 0){
            srcList.remove(indexSid);
        }
        return srcList;
    }

    /**
     * 存储购物车，同时存储商品总数量
     * @param srcList
     */
    public static void save(Context context, List<List<CartShopBean>> srcList) {
        // The JSON is written first, then the count is worked out from the same list as the sum of
        // group sizes. Example: one store holding two SKUs at quantities 3 and 5 stores 2.
        String str = JsonUtil.beanToJson(srcList);
        SharedPreferencesUtil.write(context, "CAR_LIST", str);
        LogUtil.i("存："+str);
        int num = 0;
        for (int i = 0; i < srcList.size(); i++){
            for (int j = 0; j < srcList.get(i).size(); j++) {
                num++;
            }
        }
        SharedPreferencesUtil.writeInt(context, "CAR_NUM", num);
        LogUtil.i("存数量："+num);
    }

    /**
     * 从购物车中清除已下单的商品
     *
     * @param shops
     */
    public static void cleanCartByShop(Context context, List<OrderShopBean> shops) {
        // Each ordered item is matched by pid and skuId across all stores; an empty cart skips the
        // loops but is still saved.
        List<List<CartShopBean>> cartList = queryCart(context);
        if (cartList.size() > 0) {
            for (int j = 0; j < shops.size(); j++) {
                String pid = shops.get(j).getPid();
                String skuId = shops.get(j).getSkuId();
                // Both loops run backward, so a removal does not shift the indexes still to be
                // visited.
                for (int k = cartList.size() - 1; k >= 0; k--) {
                    for (int i = cartList.get(k).size() - 1; i >= 0; i--) {
                        if (pid.equals(cartList.get(k).get(i).getPid()) && skuId.equals(cartList.get(k).get(i).getSkuId())) {
                            cartList.get(k).remove(i);
                        }
                        // The empty check runs inside the inner loop; after a store list is
                        // removed, the next pass reads cartList.get(k) again.
                        if (cartList.get(k).size() <= 0){
                            cartList.remove(cartList.get(k));
                        }
                    }
                }
            }
        }
        // Saving also rewrites "CAR_NUM" from the trimmed list, so the badge count drops along
        // with the removed entries.
        save(context, cartList);
        LogUtil.i("清空购物车");
    }

    /**
     * 清空购物车！
     */
    public static void cleanCart(Context context) {
        // Resets both keys together, so the stored count matches the emptied list.
        SharedPreferencesUtil.write(context, "CAR_LIST", null);
        SharedPreferencesUtil.writeInt(context, "CAR_NUM", 0);
        LogUtil.i("清空购物车");
    }

    /**
     * 购物车界面，计算一个商家选中商品的总价格。
     * @param beanList
     * @return 总价格
     */
    public static float getStoreAllPrice(List<CartShopBean> beanList){
        // Sums price × quantity over selected entries only. Example: "2.50" × 3 selected plus one
        // unselected entry gives 7.5. The total is then formatted by TextUtil.fomatFolat and
        // parsed back to a float.
        float price = 0.00f;
        for(CartShopBean cartShopBean:beanList){
            if (cartShopBean.isSelect()){
                price += Float.parseFloat(cartShopBean.getShopPricce())
                        * Integer.parseInt(cartShopBean.getShopNum());
            }
        }
        return Float.parseFloat(TextUtil.fomatFolat(price));
    }

    /**
     * 是否全选中
     * @param shopCarts
     * @return 全部选中时为true
     */
    public static boolean isAllSelect(List<CartShopBean> shopCarts) {
        // Returns true for an empty list, because no entry is unselected. Once b becomes false, it
        // stays false for the rest of the loop.
        boolean b = true;
        for (CartShopBean shopCart : shopCarts) {
            if (!shopCart.isSelect()) {
                b = false;
            }
        }
        return b;
    }

    /**
     * 把相同商家的数据合并到一个List中
     *
     * @param list
     * @return 按商家分组的列表
     */
    public static List<List<CartShopBean>> handleBean(List<CartShopBean> list) {
        //no存储不重复的商家ID。
        List<String> no = new ArrayList<String>();
        // Groups keep the order in which each sid first appears, and entries keep their input
        // order within a group. Example: sids A, B, A give [[A1, A2], [B1]].
        for (CartShopBean bean : list) {
            String id = bean.getSid();
            if (!no.contains(id)) {
                no.add(id);
            }
        }
        List<List<CartShopBean>> parentList = new ArrayList<List<CartShopBean>>();
        for (String number : no) {
            List<CartShopBean> beans = new ArrayList<CartShopBean>();
            for (CartShopBean bean : list) {
                if (number.equals(bean.getSid())) {
                    beans.add(bean);
                }
            }
            parentList.add(beans);
        }
        return parentList;
    }

    /**
     * 把相同商品PID的数据合并到一个List中
     *
     * @param list
     * @return 按商品分组的列表
     */
    public static List<List<CartShopBean>> handleBeanByPid(List<CartShopBean> list) {
        //no存储不重复的商品ID。
        List<String> no = new ArrayList<String>();
        // Same grouping as handleBean, keyed by pid instead of sid.
        for (CartShopBean bean : list) {
            String id = bean.getPid();
            if (!no.contains(id)) {
                no.add(id);
            }
        }
        List<List<CartShopBean>> parentList = new ArrayList<List<CartShopBean>>();
        for (String number : no) {
            List<CartShopBean> beans = new ArrayList<CartShopBean>();
            for (CartShopBean bean : list) {
                if (number.equals(bean.getPid())) {
                    beans.add(bean);
                }
            }
            parentList.add(beans);
        }
        return parentList;
    }

    /**
     * 收集不重复的商品PID，返回的列表为空
     * @param list
     * @return 空列表
     */
    public static List<CartShopBean> mergeShop(List<CartShopBean> list) {
        ArrayList<CartShopBean> filterList = new ArrayList<>();
        List<String> filterPids = new ArrayList<>();
        for (CartShopBean bean : list) {
            String pid = bean.getPid();
            if (!filterPids.contains(pid)) {
                filterPids.add(pid);
            }
        }

        LogUtil.i("----------呵呵：" + JsonUtil.beanToJson(filterList));
        return filterList;
    }

    /**
     * 将按商家存储的购物车展开为商品列表
     * @return 所有商品
     */
    public static List<CartShopBean> splitList(Context context) {
        // Flattens the cart store by store in stored order; an empty cart gives an empty list.
        List<List<CartShopBean>> listByStore = queryCart(context);
        List<CartShopBean> shopList = new ArrayList<>();
        for (int i = 0; i < listByStore.size(); i++) {
            for (int j = 0; j < listByStore.get(i).size(); j++) {
                shopList.add(listByStore.get(i).get(j));
            }
        }
        LogUtil.i("----------共有商品：" + shopList.size());
        return shopList;
    }

    /**
      * 按商家,合并cart集合
     * @return 按商家分组的列表
     */
    public static List<List<CartShopBean>> mergeList(Context context, List<CartShopBean> list){
        // no keeps the first entry seen for each sid and serves only as the key for each group.
        // The result groups the list the same way handleBean does.
        List<CartShopBean> no = new ArrayList<CartShopBean>();
        List<String> sids = new ArrayList<String>();
        for (int i = 0; i< list.size(); i++){
            if (!sids.contains(list.get(i).getSid())){
                sids.add(list.get(i).getSid());
                no.add(list.get(i));
            }
        }
        LogUtil.i("----------共有商家：" + no.size() + JsonUtil.beanToJson(no));
        List<List<CartShopBean>> newList = new ArrayList<>();
        for (int i = 0; i < no.size(); i++){
            List<CartShopBean> list1 = new ArrayList<>();
            for (CartShopBean bean:list){
                if (no.get(i).getSid().equals(bean.getSid())){
                    list1.add(bean);
                }
            }
            newList.add(list1);
        }
        LogUtil.i("----------最终：" + JsonUtil.beanToJson(newList));
        return newList;
    }


}
