/*
 * Application subclass that sets up the process. A static block registers default
 * SmartRefreshLayout header and footer creators when the class loads, and attachBaseContext
 * installs MultiDex. onCreate then publishes this object in two static fields and configures
 * Universal Image Loader, JPush and Baidu Map. After that it starts a config request whose
 * onSuccess callback copies the response into AppConfig, and finally initializes Hawk and MobSDK.
 * AppConfig keeps its defaults until that callback has run.
 */
package com.lorvotro.bzpifa.app.App;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.User.Bean.AppConfigBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.io.IOException;

public class MyApp extends Application {

    /**
     * Both application and instance point to this same object once onCreate has run. They are null
     * before that.
     */
    public static Context application;

    public static MyApp instance;

    static {

        // The creators are registered in a static initializer so they are in place when MyApp is
        // loaded, before any SmartRefreshLayout can be created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
                layout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
                layout.setReboundDuration(300);//回弹动画时长（毫秒）
                // This runs once per layout, when its header is created, so it only ends a refresh
                // still running 500 ms after that.
                layout.finishRefresh(500);
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // setDrawableSize returns the footer itself, so the chained result is the
                // ClassicsFooter that gets returned.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate. Otherwise, on pre-Lollipop devices,
        // classes in secondary dex files cannot be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before any init step below so they are already available while those
        // steps run.
        application= this;

        instance = this;

        initImageLoader();

        initGlide();

        initJPush();

        initBDMap();

        // This only issues the request. AppConfig is filled later in the callback's onSuccess, not
        // by the time this line returns.
        initData();

        Hawk.init(this).build();

        MobSDK.init(this);

    }

    public static MyApp getInstance() {
        return instance;
    }


    private void initData(){
        initConfig();
    }

    /**
     * The exception can only come from getPackageInfo, and it does not happen for the app's own
     * package.
     */
    public String getVersionName() throws Exception {

        PackageManager manager = getPackageManager();

        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

        return info.versionName;

    }

    private void initImageLoader() {

        // The screen size is passed to memoryCacheExtraOptions below, so bitmaps kept in the
        // memory cache are decoded no larger than the screen.
        int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());

        int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());

        // The disk cache is kept at this path on external storage, else in the app's cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"com/shasha/shashasc/app/img/cache");
        // The size and file-count limits hold only in a limited disk cache; it falls back to an
        // unlimited one if its journal can't be opened.
        DiskCache diskCache;
        try {
            // The limits are 100*1024*1024 = 104,857,600 bytes and at most 100 files.
            // Md5FileNameGenerator names each file by an MD5 of its URI, and null means there is
            // no reserve cache directory.
            diskCache = new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), 100*1024*1024, 100);
        } catch (IOException e) {
            diskCache = new UnlimitedDiscCache(cacheDir);
        }
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loading) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.image_loading)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.image_loading)  //设置图片加载/解码过程中错误时候显示的图片
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中,
                .displayer(new FadeInBitmapDisplayer(50, true, false, false))
                // 图片加载好后渐入的动画
                .build();// 构建完成

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCacheExtraOptions(screenWidth, screenHeight)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                //当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(20 * 1024 * 1024) //内存缓存大小
                .diskCacheSize(100*1024*1024) //磁盘缓存大小
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)//可以缓存的文件数量
                .diskCache(diskCache)
                .defaultDisplayImageOptions(options)
                .writeDebugLogs() // 是否打印调试输出的日志
                .build();
        // ImageLoader must be initialized before any display call. Using it earlier throws an
        // exception.
        ImageLoader.getInstance().init(config);

    }

    public void initConfig(){

        // Only parts present in the response are copied. A null data skips everything. A null obj
        // keeps the Red_* values, and a null setting keeps MY_BG, PHONE, ISLINGQUAN and PHONES.
        AsyncHttpClientUtil.getInstance(getApplicationContext()).loadConfig(new DefaultAsyncCallback(getApplicationContext()){

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                try {
                    LogUtil.i("---------启动t："+content);
                    // Any exception while parsing or copying lands in the catch below, which only
                    // prints it. Fields already copied before the exception stay set.
                    AppConfigBean appConfigBean = JsonUtil.parseJsonToBean(content, AppConfigBean.class);
                    appConfigBean.getCode();
                    if(appConfigBean.getData()!=null){

                        if(appConfigBean.getData().getObj() !=null){
                            AppConfig.Red_bg=appConfigBean.getData().getObj().getImg();
                            AppConfig.Red_type=appConfigBean.getData().getObj().getType();
                            // Unlike img and type, pid and sid keep their earlier value when the
                            // response holds null for them.
                            if(appConfigBean.getData().getObj().getPid()!=null){
                                AppConfig.Red_pid=appConfigBean.getData().getObj().getPid();
                            }
                            if(appConfigBean.getData().getObj().getSid()!=null){
                                AppConfig.Red_sid=appConfigBean.getData().getObj().getSid();
                            }

                        }

                        if(appConfigBean.getData().getSetting() !=null){
                            // These four values are copied as given, without null checks.
                            AppConfig.MY_BG=appConfigBean.getData().getSetting().getMybg();
                            AppConfig.PHONE=appConfigBean.getData().getSetting().getTelePhone();
                            AppConfig.ISLINGQUAN=appConfigBean.getData().getSetting().getIsLingQuan();
                            AppConfig.PHONES=appConfigBean.getData().getSetting().getPhones();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initJPush(){
        //初始化jpush
        JPushInterface.init(this);
        //调试模式
        JPushInterface.setDebugMode(true);
    }

    private void initBDMap(){
        //初始化地图
        SDKInitializer.initialize(this);
        // 设置使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    private void initGlide(){
    }

}
