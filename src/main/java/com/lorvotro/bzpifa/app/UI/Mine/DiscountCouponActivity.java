package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.CommonTabPagerAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Fragment.CouponFragment;

import java.util.Arrays;

/**
 * 我的优惠券: CouponFragment tabs for type "1" unused, "2" used and "3" expired.
 */
public class DiscountCouponActivity extends BaseActivity {

    /**
     * The order here fixes the tab count and each tab's coupon type; the first tab is type "1".
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments get their type only through the constructor, so no saved fragment is
        // restored.
        super.onCreate(null);
        // The same layout as OrderListActivity: a tab_layout over a vp pager.
        setContentView(R.layout.activity_mine_tabs);
        initNav("我的优惠券");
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
                // Position 0..2 becomes type "1".."3", so reordering TITLES changes which list
                // each tab loads.
                return new CouponFragment("" + (position + 1));
            }
        });
        // The adapter is set before setupWithViewPager, so the tabs are built from its titles.
        vp.setAdapter(adapter);
        ((XTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(vp);
    }

    @Override
    protected void initDatas() {
        // Each tab loads its own list.
    }
}
