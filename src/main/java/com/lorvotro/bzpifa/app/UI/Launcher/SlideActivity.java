/*
 * Shows the first-run intro: three full-screen image pages in a ViewPager, with a row of dot
 * indicators. The order in onCreate matters. initDatas must create the indicator list and compute
 * the dot sizes before initViews wires the page listener, and initIndicators runs last because it
 * needs the pages in mData to know how many dots to make. Selecting a page moves the highlight
 * from the old dot to the new one. Once the last page has been reached, tapping it opens the login
 * screen and ends the intro.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.SildAdapter;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorView;
    /**
     * One dot per page, in the same order as mData, so a page index is also a dot index.
     */
    private List<View> indicators;
    private SildAdapter mAdapter;
    private int currentIndex;
    private int padding;
    private int indicatorSize;
    private List<View> mData = new ArrayList<View>();
    // 圈圈的颜色，对应上面的选择和不选择
    private int selectRes = R.drawable.img_select_icon;
    private int unSelectRes = R.drawable.img_unselect_icon;
    /**
     * Index of the dot currently highlighted, cleared on the next page change.
     */
    private int preIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);
        initDatas();
        initViews();
        initIndicators();
    }

    @Override
    protected void initViews() {
        mIndicatorView = (LinearLayout) findViewById(R.id.contanierIndicator);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        final View page1 = new View(mContext);
        final View page2 = new View(mContext);
        final View page3 = new View(mContext);
        page1.setBackgroundResource(R.mipmap.slide1_img);
        page2.setBackgroundResource(R.mipmap.slide2_img);
        page3.setBackgroundResource(R.mipmap.slide3_img);
        mData.add(page1);
        mData.add(page2);
        mData.add(page3);


        mAdapter = new SildAdapter(mData);
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                // 下面为了改变小圈圈颜色
                indicators.get(preIndex).setBackgroundResource(unSelectRes);
                preIndex = currentIndex;
                indicators.get(currentIndex).setBackgroundResource(selectRes);

                // The click listener is attached only when the last page is selected, so tapping
                // the last image does nothing until the pager has selected it.
                if (arg0 == mData.size() - 1) {
                    page3.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent login = AppIntent.getLoginActivity(mContext);
                            startActivity(login);
                            finish();
                        }
                    });

                }

            }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    });
}

@Override
protected void initDatas() {
    indicators = new ArrayList<View>();
    // Dot margin (1) and dot size (5), converted by ScreenUtil.getPixel before use as pixel
    // values.
    padding = ScreenUtil.getPixel(mContext, 1);
    indicatorSize = ScreenUtil.getPixel(mContext, 5);
}

// 初始化圈圈
private void initIndicators() {

    // Clearing both the layout and the list first means a repeated call rebuilds the dots instead
    // of adding more.
    mIndicatorView.removeAllViews();
    indicators.clear();
    for (int i = 0; i < mData.size(); i++) {
        View indicator = createIndicator();
        indicators.add(indicator);
        mIndicatorView.addView(indicator);
        indicator.setBackgroundResource(unSelectRes);

    }
    // currentIndex is still 0 here, so the first dot starts highlighted.
    if (indicators.size() > 0) {
        indicators.get(currentIndex).setBackgroundResource(selectRes);
    }

    }

    /**
     * Builds a square dot of indicatorSize with padding on each side, so neighbouring dots are 2 ×
     * padding apart.
     */
    private View createIndicator() {
        TextView indicator = new TextView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(indicatorSize,
                indicatorSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        params.leftMargin = params.rightMargin = padding;
        indicator.setLayoutParams(params);
        return indicator;
    }


}
