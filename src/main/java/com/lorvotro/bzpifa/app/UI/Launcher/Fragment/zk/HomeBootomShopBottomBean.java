package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;

/**
 * A page of the home product list (/api/buyProduct_productList); same shape as ShopListBean.
 */
public class HomeBootomShopBottomBean extends ShopListBean {
}
