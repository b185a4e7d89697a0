/*
 * Holds process-wide settings as public static fields. Some start with fixed defaults, and several
 * are overwritten by MyApp.initConfig from the server's config response. It also defines constant
 * strings and the ordered list of fragment classes for the main tabs.
 */
package com.lorvotro.bzpifa.app.App;

import android.support.v4.app.Fragment;

import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.CartFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.HomeFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.MineFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.ProductFragment;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * The Red_* fields stay null until a config response carries an obj. Red_pid and Red_sid are
     * only overwritten when the response holds a non-null value for them.
     */
    public static String Red_bg;
    public static String Red_type;
    public static String Red_pid;
    public static String Red_sid;

    /**
     * These four defaults hold until a config response has a setting block, which replaces all
     * four with whatever it holds, null included.
     */
    public static String MY_BG="";
    public static String PHONE="13000000000";
    public static List<String> PHONES=new ArrayList<>();
    public static String ISLINGQUAN="0";

    public static String  tid="1773";
    public static String  cid="16";

    public static final int ON_FIRST_REFRESH = 0;
    public static final int ON_REFRESH = 1;
    public static final int ON_LOAD = 2;

    public static String name;
    public static String u;
    public static final String UID="UID";
    public static String uid;
    public static final String LOGIN_NAME="LOGIN_NAME";
    public static final String LOGIN_PASSWORD="LOGIN_PASSWORD";
    public static final String CONFIG_TXT = "aasc.cfg";
    public static final String U = "U";
    public static final String UPHONE="UPHONE";
    public static final String UNAME="UNAME";
    public static final String ULOGO="ULOGO";
    public static final String ULOGINNAME="ULOGINNAME";
    public static String phone;
    public static String uloginname;
    public static String ulogo;
    public static final String ULEVEL = "ULEVEL";
    public static String ulevel;


    /**
     * This is a raw Class array used as Class<Fragment>[]. Its order is Home, Product, Cart, Mine,
     * so HomeFragment is at index 0.
     */
    public static final Class<Fragment>[] MAIN_TAB_FRAGMENTS = new Class[]{
            HomeFragment.class,
            ProductFragment.class,
            CartFragment.class,
            MineFragment.class};

}
