package com.lorvotro.bzpifa.app.UI.Store.Bean;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;

/**
 * 商品列表 (buyProduct_trailer, buyProduct_tProductList): the same page of products as ShopListBean.
 */
public class StoreShopBean extends ShopListBean {
}
