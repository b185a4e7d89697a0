/*
 * Wraps one shared loopj AsyncHttpClient and turns each app request into a form POST to a fixed
 * endpoint. Every request method builds a fresh RequestParams from its arguments plus session
 * values read from AppConfig (tid, cid, u, uid, uloginname), usually logs it through LogUtil, and
 * passes the caller's DefaultAsyncCallback to client.post. The call returns at once, and the
 * response reaches the app only through that callback. Callers reach the methods through
 * getInstance, which sets up the static client once with a persistent cookie store and a timeout.
 * Because all requests share that client, cookies set by one response go out with later ones.
 */
package com.lorvotro.bzpifa.app.Net;

import android.content.Context;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Dialog.LoadingDialog;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AsyncHttpClientUtil {

    private Context mContext;
    /**
     * Singleton handed out by getInstance; replaced only while it or the client is still null.
     */
    private static AsyncHttpClientUtil instance;
    /**
     * Static, so every instance and every request shares one connection pool, cookie store and
     * timeout.
     */
    private static AsyncHttpClient client;
    private LoadingDialog mLoadingDialog;

    /**
     * On the first call both fields are null, so the constructor runs and creates the client.
     * After that both are set and the same instance comes back, so the context passed on later
     * calls is never used.
     */
    public static AsyncHttpClientUtil getInstance(Context cxt) {
        // The client is checked too, because the constructor only builds a client when the static
        // field is still null.
        if (null == instance || client == null) {
            instance = new AsyncHttpClientUtil(cxt);
        }
        return instance;
    }

    private AsyncHttpClientUtil(Context cxt) {
        //创建共享客户端：主机名校验、持久化Cookie、15秒超时
        if (client == null) {
            client = new AsyncHttpClient();
            // getSocketFactory returns the library's default factory, and the verifier is set on
            // that shared object.
            SSLSocketFactory sslFactory = SSLSocketFactory
                    .getSocketFactory();
            sslFactory
                    .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // PersistentCookieStore keeps cookies in the context's SharedPreferences, so a login
            // cookie can outlive the process.
            PersistentCookieStore myCookieStore = new PersistentCookieStore(cxt);
            client.setCookieStore(myCookieStore);
            // The value is in milliseconds, so 15000 gives 15 seconds before the library gives up
            // on a request.
            client.setTimeout(15000);
            // Kept for cancelRequests, which cancels by context; it is assigned only in the run
            // that creates the client.
            mContext = cxt;
        }

    }

    //取消请求
    public void cancelRequests(){
        // The true flag lets requests that are already running be interrupted, not only those
        // still queued.
        client.cancelRequests(mContext,true);
    }

    // 首页分类
    public void buyProduct_productType(DefaultAsyncCallback callback){
        RequestParams par = new RequestParams();
        // The params are empty here, so the log shows only an empty form.
        LogUtil.i("------------首页分类par："+par);
        // The endpoint comes from AppInterface, not a literal URL like the other methods.
        client.post(AppInterface.buyProduct_productType, par, callback);
    }

    //加载广告
    public void loadAds(DefaultAsyncCallback callback){
        RequestParams par = new RequestParams();
        // A fixed string goes as adType alongside the AppConfig tid and cid; the server reads the
        // values as they are.
        par.put("tid", AppConfig.tid);
        par.put("adType", "5");
        par.put("cid", AppConfig.cid);
        client.post("https://mall.example/api/baseData_advertKe", par, callback);
    }

    //加载头部广告的数据
    public void baseData_headImgs(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        client.post("https://mall.example/api/baseData_headImgs", par, callback);
    }

    //加载分类的数据
    public void loadClassify(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        client.post("https://mall.example/api/buyAd_index", par, callback);
    }

    //加载联盟卡的数据
    public void loadUnionCardList(String tid, String cid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Unlike most methods, tid and cid come from the caller, not from AppConfig.
        par.put("tid", tid);
        par.put("cid", cid);
        LogUtil.i("------------首页联盟卡par："+par);
        client.post("https://mall.example/api/setMeal_tuiJianList", par, callback);
    }

    //每日爆品
    public void buyProduct_hotProduct(String lon, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The single lon string goes out as longAlt, so the caller supplies whatever combined
        // location format the server expects.
        par.put("longAlt", lon);
        par.put("tid", AppConfig.tid);
        LogUtil.i("------------每日爆品par："+par);
        client.post("https://mall.example/api/buyProduct_hotProduct", par, callback);
    }

   //底部商品列表
    public void buyProduct_recommend(String lat, String tid,String longAlt, String pageIndex,String pageSize, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The tid argument goes as ptid, while tid itself always carries AppConfig.tid. The same
        // endpoint is also called by loadHomeShopList.
        par.put("ptid", tid);
        par.put("longAlt", longAlt);
        par.put("tid", AppConfig.tid);
        // Appending "" to a String leaves it unchanged, so pageIndex and pageSize are sent exactly
        // as given.
        par.put("pageIndex", pageIndex + "");
        par.put("pageSize", pageSize + "");
        LogUtil.i("------------底部商品列表："+par);
        client.post("https://mall.example/api/buyProduct_productList", par, callback);
    }

    //根据经纬度定位
    public void basedata_location(String location, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The whole location string is sent under one key, so it must already be combined by the
        // caller.
        par.put("longAlt", location);
        LogUtil.i("------------定位经纬度："+par);
        client.post("https://mall.example/api/baseData_location", par, callback);
    }

    //app分享到微信
    public void buyProduct_share(String pid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("pid", pid);
        LogUtil.i("------------app分享到微信："+par);
        client.post("https://mall.example/api/buyProduct_share", par, callback);
    }

    //登录
    public void loadLogin(String userName ,String password,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The password goes in the form body, and the log on the next lines prints only the user
        // name.
        par.put("loginName", userName);
        par.put("password", password);
        // machineType is a fixed string sent on every login.
        par.put("machineType", "1");
        LogUtil.i("------------登录par："+userName);
        client.post("https://mall.example/api/user_login", par, callback);
    }

    //加载启动参数的数据
    public void loadConfig(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        LogUtil.i("------------启动参数par："+par);
        client.post("https://mall.example/api/buyAd_start", par, callback);
    }

    //获取我的地址
    public void loadAddress(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Only the session value u identifies whose addresses come back.
        par.put("u", AppConfig.u);
        LogUtil.i("我的地址par："+par);
        client.post("https://mall.example/api/address_list2", par, callback);
    }

    //(新增编辑地址)
    public void loadSaveAddress(String aid,String quid,String name, String phone, String address, String code,
                                DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("u", AppConfig.u);
        // aid is sent on both add and edit, and the server tells them apart by its value. The code
        // argument goes out under the key type.
        par.put("aid", aid);
        par.put("quid", quid);
        par.put("userName", name);
        par.put("cellPhone", phone);
        par.put("detail", address);
        par.put("type", code);
        LogUtil.i("保存地址par："+par);
        client.post("https://mall.example/api/address_save2", par, callback);
    }

    //加载地址列表
    public void loadAddressList(DefaultAsyncCallback callback){
        // Uses the two-argument post, so no form body is sent at all.
        client.post("https://mall.example/api/baseData_list3", callback);
    }

    //加载商品列表
    public void loadShopList(String keyWord, int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        par.put("keywords", keyWord);
        // The int page becomes a string and the page size is fixed. For example, pager 3 sends
        // pageIndex "3" and pageSize "10".
        par.put("pageIndex", "" + pager);
        par.put("pageSize", "10");
        LogUtil.i("------------商品列表par："+par);
        client.post("https://mall.example/api/buyProduct_listTID", par, callback);
    }

    //预提交订单
    public void loadOrderSubmit(String pitems,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // pitems is passed through as one string, so the caller encodes the item list. loadSubmit
        // and loadcalculatePrice send the same key.
        par.put("pitems", pitems);
        par.put("u", AppConfig.u);
        LogUtil.i("预提交订单par："+par);
        client.post("https://mall.example/api/buyOrder_prepsubmit2", par, callback);
    }

    //下单支付
    public void loadSubmit(String clId, String pitems,String payClass,String distType, String linker,String tel,String address,String deliverAid,
                           DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Argument names differ from the wire keys: clId goes as couponsId, payClass as payType,
        // distType as type, linker as name, tel as cellPhone and deliverAid as aid.
        par.put("couponsId", clId);
        par.put("pitems", pitems);
        par.put("payType", payClass);
        par.put("type", distType);
        par.put("name", linker);
        par.put("cellPhone", tel);
        par.put("address", address);
        par.put("aid", deliverAid);
        par.put("u", AppConfig.u);
        par.put("appid", "YOUR_WECHAT_APP_ID");
        LogUtil.i("提交支付par："+par);
        client.post("https://mall.example/api/buyOrder_submit2", par, callback);
    }

    //再次支付
    public void loadAgainSubmit(String oid, String payClass, String distType,DefaultAsyncCallback callback) {
        // Uses the same payType and type keys as loadSubmit, but names an existing order by oid,
        // with no item list or address.
        RequestParams par = new RequestParams();
        par.put("payType", payClass);
        par.put("type", distType);
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("再次支付par："+par);
        client.post("https://mall.example/api/buyOrder_againPay", par, callback);
    }

    //加载商品详情
    public void loadShopInfo(String pid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("pid", pid);
        client.post("https://mall.example/api/buyProduct_view", par, callback);
    }

    //加载店家列表
    public void loadStoreList(String tid2, int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        par.put("tid2", tid2);
        // The page number is sent under the key int, unlike the pageIndex key used elsewhere, and
        // tid2 goes next to the AppConfig tid.
        par.put("int", pager + "");
        LogUtil.i("------------商家列表par："+par);
        client.post("https://mall.example/api/buySeller_trailer", par, callback);
    }

    // 分页加载商品列表
    public void loadHomeShopList(int pager, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        // Posts to the same endpoint as buyProduct_recommend, but sends only tid and pageIndex,
        // with no location or page size.
        par.put("pageIndex", pager + "");
        LogUtil.i("------------首页商品列表par："+par);
        client.post("https://mall.example/api/buyProduct_productList", par, callback);
    }

    // 加载商品分类
    public void loadCates(String pid, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        // The pid argument is sent under the key dt.
        par.put("dt", pid);
        client.post("https://mall.example/api/buyColumn_all", par, callback);
    }

    //加载店家-配置参数
    public void loadStoreConfig(String sid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        LogUtil.i("------------商家配置参数par："+par);
        client.post("https://mall.example/api/buySeller_setting", par, callback);
    }

    //加载店家-顶部分类
    public void loadStoreTab(String sid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        LogUtil.i("------------商家顶部par："+par);
        client.post("https://mall.example/api/buySeller_column", par, callback);
    }

    //加载店家-广告
    public void loadStoreAds(String sid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        client.post("https://mall.example/api/buySeller_advert", par, callback);
    }

    //加载店家-优惠券列表
    public void loadStoreCouponsList(String sid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------商家优惠券par："+par);
        client.post("https://mall.example/api/buySeller_coupons", par, callback);
    }

    //加载店家-商品列表
    public void loadStoreShopList(String sid,String lid,int pager,DefaultAsyncCallback callback) {
        // Overload chosen by argument count. With a lid this one calls buyProduct_trailer and
        // sends pageIndex, while the two-argument version below calls buyProduct_newProduct and
        // sends the page as int.
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        par.put("lid", lid);
        par.put("pageIndex", pager + "");
        LogUtil.i("------------商家商品列表par："+par);
        client.post("https://mall.example/api/buyProduct_trailer", par, callback);
    }

    //我的优惠券列表
    public void loadMineCouponList(String type,int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // type is passed straight through as a filter, and the page number is stringified as in
        // the other list calls.
        par.put("type", type);
        par.put("u", AppConfig.u);
        par.put("pageIndex", pager + "");
        LogUtil.i("------------我的优惠券列表par："+par);
        client.post("https://mall.example/api/coupons_mylist2", par, callback);
    }

    //加载店家-优惠券中心
    public void loadStoreCouponList(String sid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Sends the same sid and u keys as loadStoreCouponsList, but to a different endpoint.
        par.put("sid", sid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------领券中心par："+par);
        client.post("https://mall.example/api/buyColumn_couponsList", par, callback);
    }

    //我的订单列表
    public void loadMineOrderList(String type,int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The type argument goes on the wire as status.
        par.put("status", type);
        par.put("u", AppConfig.u);
        par.put("pageIndex", pager + "");
        LogUtil.i("------我的订单列表par："+par);
        client.post("https://mall.example/api/buyOrder_list", par, callback);
    }

    //订单详情
    public void loadOrderDet(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------订单详情par："+par);
        client.post("https://mall.example/api/buyOrder_view", par, callback);
    }

    //上传图片到服务器
    public void uploadHeadImg(InputStream is,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The three-argument put adds the stream as a file part, so the form is sent as multipart.
        // The file name is uid plus the current millisecond time, so uid "42" at time 1000 gives
        // "421000.jpg". The stream is read when the body is written, after this method returns.
        par.put("logo",is,AppConfig.uid+System.currentTimeMillis()+".jpg");
        par.put("uid", AppConfig.uid);
        par.put("loginName",AppConfig.uloginname);
        LogUtil.i("----------上传图par："+par);
        client.post("https://mall.example/api/user_head", par, callback);
    }
    //上传图片到服务器
    public void uploadRechargeImg(InputStream is,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Same naming scheme as uploadHeadImg, but the part is named file and the session value u
        // is added.
        par.put("file",is,AppConfig.uid+System.currentTimeMillis()+".jpg");
        par.put("u", AppConfig.u);
        par.put("uid", AppConfig.uid);
        LogUtil.i("----------上传图par："+par);
        client.post("https://mall.example/api/file_upload", par, callback);
    }
    //检查升级
    public void LoadVersion(String ver, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // type and s are fixed strings; only ver changes between calls.
        par.put("type", "2");
        par.put("s", "1");
        par.put("ver", ver);
        LogUtil.i("----------升级par："+par);
        client.post("https://mall.example/api/baseData_checkVer", par, callback);
    }

    //个人资料保存
    public void LoadSaveInfo(String uName, String uHead, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("userName", uName);
        // uHead is sent as a plain text field named logo, not as a file part, unlike
        // uploadHeadImg.
        par.put("logo", uHead);
        par.put("u", AppConfig.u);
        LogUtil.i("个人资料保存par："+par);
        client.post("https://mall.example/api/user_save", par, callback);
    }

    //忘记密码
    public void LoadFindPassword( String loginname, String changpwd,
                                 String auth,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("loginName", loginname);
        // Sends the new password together with the code from inpcode, and logs only the login
        // name.
        par.put("password", changpwd);
        par.put("inpcode", auth);
        LogUtil.i("忘记密码par："+loginname);
        client.post("https://mall.example/api/user_retrievePwd", par, callback);
    }

    //发送短信
    public void LoadSendSMS(String loginname, String type,
                            DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The loginname argument is sent as mobile, and type is passed through.
        par.put("mobile", loginname);
        par.put("type", type);
        LogUtil.i("发送短信par："+par);
        client.post("https://mall.example/api/sms_send", par, callback);
    }

    //修改密码
    public void LoadChangePassword( String oldpwd,String changpwd, String pwd,
                                   DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // All three password strings go to the server, so any match check between new and repeated
        // is left to it. The log prints only a label.
        par.put("oldpassword", oldpwd);
        par.put("newpassword", changpwd);
        par.put("repassword", pwd);
        par.put("u", AppConfig.u);
        LogUtil.i("修改密码par：");
        client.post("https://mall.example/api/user_changePwd", par, callback);
    }

    //领取优惠券
    public void loadGetReceive(String couponsId,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // The coupon id goes under the plain key id.
        par.put("id", couponsId);
        par.put("u", AppConfig.u);
        LogUtil.i("领取优惠券par："+par);
        client.post("https://mall.example/api/coupons_receive", par, callback);
    }

    //选择优惠券
    public void loadSelectCouponList(String sid,String pPrice,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("u", AppConfig.u);
        par.put("sid", sid);
        // The price string lets the server filter coupons by order amount for the given seller.
        par.put("price", pPrice);
        LogUtil.i("订单里可选优惠券列表par："+par);
        client.post("https://mall.example/api/coupons_usable3", par, callback);
    }

    //计算价格
    public void loadcalculatePrice(String pItems,String clId,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("u", AppConfig.u);
        par.put("pitems", pItems);
        // The coupon goes under clId here, while loadSubmit sends the same value as couponsId.
        par.put("clId", clId);
        LogUtil.i("计算价格par："+par);
        client.post("https://mall.example/api/buyOrder_calPrice2", par, callback);
    }

    // 加载分类商品标签
    public void loadClassfiyShopTab(String tid1, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // tid1 is sent as ptid, the parent key that loadClassfiyShopList also uses.
        par.put("ptid", tid1);
        LogUtil.i("------------分类商品列表par："+par);
        client.post("https://mall.example/api/buyColumn_allby2", par, callback);
    }

    // 分页加载商品列表
    public void loadClassfiyShopList(String tid1,String tid2, int pager, DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        // The two category levels go as ptid and ptid2, next to the AppConfig tid.
        par.put("ptid", tid1);
        par.put("ptid2", tid2);
        par.put("pageIndex", pager + "");
        LogUtil.i("------------分类商品列表par："+par);
        client.post("https://mall.example/api/buyProduct_tProductList", par, callback);
    }

    //加载全部商品-新品/促销
    public void loadStoreShopList(String sid, int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("sid", sid);
        // Sends the page under the key int, like loadStoreList, instead of pageIndex.
        par.put("int", pager+"");
        LogUtil.i("------------商品列表-新品、促销par："+par);
        client.post("https://mall.example/api/buyProduct_newProduct", par, callback);
    }

    //退出登录
    public void loadQuit(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Only u is sent; the shared cookie store is not cleared here.
        par.put("u", AppConfig.u);
        LogUtil.i("------------退出par："+par);
        client.post("https://mall.example/api/user_logout2", par, callback);
    }

    //取消订单
    public void loadCloseOrder(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Order actions such as close, confirm receipt, logistics and refunds all identify the
        // order by oid plus the session value u.
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------取消订单par："+par);
        client.post("https://mall.example/api/buyOrder_close", par, callback);
    }

    //热门搜索标签
    public void loadHotSearch(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("tid", AppConfig.tid);
        LogUtil.i("------------热门搜索标签par："+par);
        client.post("https://mall.example/api/buyAd_hotLabel", par, callback);
    }

    //确认收货
    public void loadDetermineOrder(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------确认收货par："+par);
        client.post("https://mall.example/api/buyOrder_shouhuo", par, callback);
    }

    //查询物流
    public void loadLogistics(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------查询物流par："+par);
        client.post("https://mall.example/api/buyOrder_kuaidi", par, callback);
    }

    //充值信息
    public void loadRechargeInfo(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Only the session value u is sent, so the account is taken from the login session.
        par.put("u", AppConfig.u);
        LogUtil.i("------------充值信息par："+par);
        client.post("https://mall.example/api/recharge_account", par, callback);
    }

    //提交大额转账充值
    public void loadSubmitRecharge(String bankNameTx,String zhangHuTx,String zhuHuhangTx,String huzhuNameTx,
                                   String zhuanzhanghaoTx,String jineTx, String headImgStr,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("u", AppConfig.u);
        // Argument names differ from the keys: zhangHuTx goes as name, zhuHuhangTx as bankAccount,
        // huzhuNameTx as userName, zhuanzhanghaoTx as account, jineTx as money and headImgStr as
        // img.
        par.put("bankName", bankNameTx);
        par.put("name", zhangHuTx);
        par.put("bankAccount", zhuHuhangTx);
        par.put("userName", huzhuNameTx);
        par.put("account", zhuanzhanghaoTx);
        par.put("money", jineTx);
        // The image goes as a string field, not a file part, so the caller supplies it in a form
        // the server accepts as text.
        par.put("img", headImgStr);
        LogUtil.i("------------提交大额转账充值par："+par);
        client.post("https://mall.example/api/recharge_submitDae", par, callback);
    }

    //充值记录列表
    public void loadRechargeList(int pager,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        // Page number first, then u, as in the other paged lists.
        par.put("pageIndex", pager + "");
        par.put("u", AppConfig.u);
        LogUtil.i("------------充值记录par："+par);
        client.post("https://mall.example/api/recharge_daeList", par, callback);
    }

    // 获取最新用户信息
    public void loadNewInfo(DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("u", AppConfig.u);
        LogUtil.i("------------获取最新用户信息par："+par);
        // Only u is sent to the baseData_blacklist endpoint, and the reply is left to the callback
        // to read.
        client.post("https://mall.example/api/baseData_blacklist", par, callback);
    }

    //准备退款申请
    public void loadRefund(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------准备退款申请par："+par);
        // Called before loadSubmitRefund with the same oid and u.
        client.post("https://mall.example/api/buyOrder_prepApplyRefund", par, callback);
    }

    //退款申请
    public void loadSubmitRefund(String oid, String reason, String reasonDetail, String headImgStr,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("reason", reason);
        // reasonDetail is sent as explain, and the image goes as the string field img.
        par.put("explain", reasonDetail);
        par.put("img", headImgStr);
        par.put("u", AppConfig.u);
        LogUtil.i("------------退款申请par："+par);
        client.post("https://mall.example/api/buyOrder_applyRefund", par, callback);
    }

    //退款详情
    public void loadRefundInfo(String oid,DefaultAsyncCallback callback) {
        RequestParams par = new RequestParams();
        par.put("oid", oid);
        par.put("u", AppConfig.u);
        LogUtil.i("------------退款详情par："+par);
        // Reads back a refund by the same oid and u used to submit it.
        client.post("https://mall.example/api/buyOrder_refundView", par, callback);
    }
}
