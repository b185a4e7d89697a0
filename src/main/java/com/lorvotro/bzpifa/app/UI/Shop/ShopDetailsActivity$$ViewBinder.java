/*
 * Connects ShopDetailsActivity to its layout. bind looks up seventeen views by id in source, casts
 * each one to its field's type and stores it on the target. unbind sets those same seventeen
 * fields back to null. Five of the views also get a click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id: the store, cart and mine tabs and the
 * add-to-cart and buy buttons. bind must run after the layout is set, because every lookup is
 * required.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing one of these ids makes bind fail
     * instead of leaving a null field. The quoted text names the field, and also onViewClicked for
     * the clickable views, for that error. The local view is reused for every lookup, so each
     * listener has to be attached before the next findRequiredView replaces it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
        target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
        view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.Nav_left, "field 'NavLeft'");
        target.NavLeft = finder.castView(view, R.id.Nav_left, "field 'NavLeft'");
        view = finder.findRequiredView(source, R.id.Nav_title, "field 'NavTitle'");
        target.NavTitle = finder.castView(view, R.id.Nav_title, "field 'NavTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_1, "field 'ivRight1'");
        target.ivRight1 = finder.castView(view, R.id.iv_right_1, "field 'ivRight1'");
        view = finder.findRequiredView(source, R.id.Nav_right_1, "field 'NavRight1'");
        target.NavRight1 = finder.castView(view, R.id.Nav_right_1, "field 'NavRight1'");
        view = finder.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2'");
        target.ivRight2 = finder.castView(view, R.id.iv_right_2, "field 'ivRight2'");
        view = finder.findRequiredView(source, R.id.Nav_right_2, "field 'NavRight2'");
        target.NavRight2 = finder.castView(view, R.id.Nav_right_2, "field 'NavRight2'");
        view = finder.findRequiredView(source, R.id.Btn_tab_store, "field 'BtnTabStore' and method 'onViewClicked'");
        target.BtnTabStore = finder.castView(view, R.id.Btn_tab_store, "field 'BtnTabStore'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread. A quick double tap on a tab or buy button therefore reaches onViewClicked once,
        // with the clicked view p0 passed on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_list_num, "field 'mainListNum'");
        target.mainListNum = finder.castView(view, R.id.main_list_num, "field 'mainListNum'");
        view = finder.findRequiredView(source, R.id.Btn_tab_cart, "field 'BtnTabCart' and method 'onViewClicked'");
        target.BtnTabCart = finder.castView(view, R.id.Btn_tab_cart, "field 'BtnTabCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Btn_tab_my, "field 'BtnTabMy' and method 'onViewClicked'");
        target.BtnTabMy = finder.castView(view, R.id.Btn_tab_my, "field 'BtnTabMy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = finder.castView(view, R.id.tv_addCart, "field 'tvAddCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
        target.tvGoBuy = finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three buy bars are only bound here; loadShopInfo chooses which of them is visible
        // from the product status.
        view = finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'");
        target.llBuy1 = finder.castView(view, R.id.ll_buy_1, "field 'llBuy1'");
        view = finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'");
        target.llBuy0 = finder.castView(view, R.id.ll_buy_0, "field 'llBuy0'");
        view = finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'");
        target.llBuy2 = finder.castView(view, R.id.ll_buy_2, "field 'llBuy2'");
    }

    /**
     * unbind only drops the field references and leaves the click listeners from bind on the
     * views; code that reads these fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.layoutGridhead = null;
        target.xlistview = null;
        target.NavLeft = null;
        target.NavTitle = null;
        target.ivRight1 = null;
        target.NavRight1 = null;
        target.ivRight2 = null;
        target.NavRight2 = null;
        target.BtnTabStore = null;
        target.mainListNum = null;
        target.BtnTabCart = null;
        target.BtnTabMy = null;
        target.tvAddCart = null;
        target.tvGoBuy = null;
        target.llBuy1 = null;
        target.llBuy0 = null;
        target.llBuy2 = null;
    }
}
