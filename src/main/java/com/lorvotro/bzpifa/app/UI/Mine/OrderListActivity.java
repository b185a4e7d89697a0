package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.CommonTabPagerAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Fragment.OrderListFragment;

import java.util.Arrays;

/**
 * 我的订单: one OrderListFragment tab per order status; ORDER_TYPE (int) is the tab to open, counted
 * from 1 (OrderActivity sends 1 after a payment: 全部, where the new order is first; none also opens 全部).
 */
public class OrderListActivity extends BaseActivity {

    /**
     * An int extra; 1 opens the first tab. Values outside 1..5 end up on the nearest tab, since
     * ViewPager clamps the index.
     */
    public static final String ORDER_TYPE = "ORDER_TYPE";//打开的标签页, 1 = 第一个

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Parallel to TITLES. The values are server codes, not positions: 待收货 is index 3 but code "5".
     */
    private static final String[] STATUS = {"0", "1", "2", "5", "3"};//0 全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments get their type only through the constructor, so no saved fragment is
        // restored.
        super.onCreate(null);
        setContentView(R.layout.activity_mine_tabs);
        initNav("我的订单");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), TITLES.length, Arrays.asList(TITLES), mContext);
        adapter.setListener(new CommonTabPagerAdapter.TabPagerListener() {
            @Override
            public Fragment getFragment(int position) {
                // STATUS must be at least TITLES.length long, because the adapter asks for every
                // position below that count.
                return new OrderListFragment(STATUS[position]);
            }
        });
        vp.setAdapter(adapter);
        ((XTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(vp);
        // The 1-based extra becomes the 0-based page. With no extra the default is 1, which gives
        // page 0 (全部); 3 gives page 2 (待发货).
        vp.setCurrentItem(getIntent().getIntExtra(ORDER_TYPE, 1) - 1);
    }

    @Override
    protected void initDatas() {
        // Each tab loads its own list.
    }
}
