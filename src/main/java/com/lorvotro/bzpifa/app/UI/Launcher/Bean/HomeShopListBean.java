package com.lorvotro.bzpifa.app.UI.Launcher.Bean;

/**
 * The home product list; same reply shape as ShopListBean.
 */
public class HomeShopListBean extends ShopListBean {
}
