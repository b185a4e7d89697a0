/*
 * Holds the server endpoint URLs as static string fields, each made by appending an /api/ path to
 * one base address. Every field except buyProduct_productType is a compile-time constant.
 */
package com.lorvotro.bzpifa.app.Net;

/**
 * Has only static fields, so callers read a URL as AppInterface.NAME without creating an instance.
 */
public class AppInterface {
    public static final String APP_HTTP = "http:";

    /**
     * Every endpoint below is built from this base. Only the buyProduct_productType request uses
     * these constants; the other requests name their URLs in AsyncHttpClientUtil.
     */
    public static final String APP_SERVER_ADDR = "https://mall.example";


    /**
     * Each final field here is a constant expression, so javac copies the full URL into every
     * class that reads it. After APP_SERVER_ADDR or a path changes, those classes must be
     * recompiled as well.
     */
    public static final String BASEDATA_LOCATION = APP_SERVER_ADDR + "/api/baseData_location";
    public static final String LoadStoreCoupons = APP_SERVER_ADDR + "/api/buySeller_coupons";
    public static final String loadLogin = APP_SERVER_ADDR + "/api/user_login";
    public static final String loadConfig = APP_SERVER_ADDR + "/api/buyAd_start";
    /**
     * Uses the same path as buyProduct_productList below, so two names point to one endpoint.
     */
    public static final String LoadHomeShopList = APP_SERVER_ADDR + "/api/buyProduct_productList";
    public static final String LoadVersion = APP_SERVER_ADDR + "/api/baseData_checkVer";
    public static final String LoadAds = APP_SERVER_ADDR + "/api/baseData_advertKe";
    public static final String LoadCates = APP_SERVER_ADDR + "/api/buyColumn_all";
    public static final String loadRechargeList = APP_SERVER_ADDR + "/api/recharge_daeList";
    public static final String LoadClassify = APP_SERVER_ADDR + "/api/buyAd_index";
    public static final String buyProduct_hotProduct = APP_SERVER_ADDR + "/api/buyProduct_hotProduct";
    public static final String loadHotSearch = APP_SERVER_ADDR + "/api/buyAd_hotLabel";
    public static final String LoadShopList = APP_SERVER_ADDR + "/api/buyProduct_listTID";
    /**
     * This field is not final, so it is not a constant. Its value is computed when the class is
     * initialized, it is read at run time, and other code can reassign it.
     */
    public static String buyProduct_productType = APP_SERVER_ADDR + "/api/buyProduct_productType";
    /**
     * Uses the same path as LoadHomeShopList above.
     */
    public static final String buyProduct_productList = APP_SERVER_ADDR + "/api/buyProduct_productList";
    public static final String LoadShopInfo = APP_SERVER_ADDR + "/api/buyProduct_view";
    public static final String LoadSaveInfo = APP_SERVER_ADDR + "/api/user_save";
    public static final String baseData_headImgs = APP_SERVER_ADDR + "/api/baseData_headImgs";
    public static final String LoadStoreTab = APP_SERVER_ADDR + "/api/buySeller_column";
    public static final String LoadChangePassword = APP_SERVER_ADDR + "/api/user_changePwd";
    public static final String LoadStoreList = APP_SERVER_ADDR + "/api/buySeller_trailer";
    public static final String LoadStoreAds = APP_SERVER_ADDR + "/api/buySeller_advert";
    /**
     * Differs from loadStoreShopList further down only in the case of its first letter, yet it
     * points to buyProduct_trailer rather than buyProduct_newProduct. Check the case when choosing
     * between them.
     */
    public static final String LoadStoreShopList = APP_SERVER_ADDR + "/api/buyProduct_trailer";
    public static final String loadMineCoupons = APP_SERVER_ADDR + "/api/coupons_mylist2";
    public static final String loadGetReceive = APP_SERVER_ADDR + "/api/coupons_receive";
    public static final String loadClassfiyShopTab = APP_SERVER_ADDR + "/api/buyColumn_allby2";
    public static final String loadClassfiyShopList = APP_SERVER_ADDR + "/api/buyProduct_tProductList";
    public static final String loadStoreCouponList = APP_SERVER_ADDR + "/api/buyColumn_couponsList";
    public static final String loadNewInfo = APP_SERVER_ADDR + "/api/baseData_blacklist";
    /**
     * See LoadStoreShopList above: this is a different endpoint under a name that differs only in
     * case.
     */
    public static final String loadStoreShopList = APP_SERVER_ADDR + "/api/buyProduct_newProduct";
    public static final String loadAddressList = APP_SERVER_ADDR + "/api/baseData_list3";
    public static final String UnionCardList = APP_SERVER_ADDR + "/api/setMeal_tuiJianList";
    public static final String LoadFindPassword = APP_SERVER_ADDR + "/api/user_retrievePwd";
    public static final String loadAgainSubmit = APP_SERVER_ADDR + "/api/buyOrder_againPay";
    public static final String loadSubmitRecharge = APP_SERVER_ADDR + "/api/recharge_submitDae";
    public static final String loadMineOrderList = APP_SERVER_ADDR + "/api/buyOrder_list";
    public static final String loadRechargeInfo = APP_SERVER_ADDR + "/api/recharge_account";
    public static final String loadStoreConfig = APP_SERVER_ADDR + "/api/buySeller_setting";
    /**
     * Several paths end in a digit, such as submit2, save2, list2 and usable3, while others do
     * not. The digit is part of the path and must be kept exactly as written.
     */
    public static final String LoadSubmit = APP_SERVER_ADDR + "/api/buyOrder_submit2";
    public static final String LoadSendSMS = APP_SERVER_ADDR + "/api/sms_send";
    public static final String loadSaveAddress = APP_SERVER_ADDR + "/api/address_save2";
    public static final String loadAddress = APP_SERVER_ADDR + "/api/address_list2";
    public static final String loadcalculatePrice = APP_SERVER_ADDR + "/api/buyOrder_calPrice2";
    public static final String loadSelectCouponList = APP_SERVER_ADDR + "/api/coupons_usable3";
    public static final String BUYPRODUCT_SHARE = APP_SERVER_ADDR + "/api/buyProduct_share";
    public static final String uploadHeadImg = APP_SERVER_ADDR + "/api/user_head";
    public static final String loadOrderDet = APP_SERVER_ADDR + "/api/buyOrder_view";
    public static final String loadCloseOrder = APP_SERVER_ADDR + "/api/buyOrder_close";
    public static final String loadDetermineOrder = APP_SERVER_ADDR + "/api/buyOrder_shouhuo";
    public static final String loadLogistics = APP_SERVER_ADDR + "/api/buyOrder_kuaidi";
    public static final String LoadOrderSubmit = APP_SERVER_ADDR + "/api/buyOrder_prepsubmit2";
    public static final String loadQuit = APP_SERVER_ADDR + "/api/user_logout2";
    public static final String loadRefundInfo = APP_SERVER_ADDR + "/api/buyOrder_refundView";
    public static final String loadRefund = APP_SERVER_ADDR + "/api/buyOrder_prepApplyRefund";
    public static final String loadSubmitRefund = APP_SERVER_ADDR + "/api/buyOrder_applyRefund";
    /**
     * Points to the shared file_upload path rather than a path named for recharge, unlike
     * uploadHeadImg above, which has its own user_head path.
     */
    public static final String uploadRechargeImg = APP_SERVER_ADDR + "/api/file_upload";

}
