/*
 * Binds the views of the ShopInfoViewHolder layout to that holder's fields and clears them again.
 * bind looks up each id under the given source root and casts the view to the field's declared
 * type before assigning it. unbind sets the same 31 fields back to null. The two methods mirror
 * each other field for field, so a view added to one needs a matching line in the other, or its
 * reference is either never set or never released.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

/**
 * Kept in the holder's package because the target fields have no access modifier and can only be
 * assigned from code in that same package; T is bounded to ShopInfoViewHolder so every field below
 * is reachable on target.
 */
public class ShopInfoViewHolder$$ViewBinder<T extends ShopInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when ShopInfoViewHolder.init calls ButterKnife.bind(this, view), with that view as
     * source; the one local view is reused for each lookup, and the fields are filled in
     * declaration order, so a failure partway leaves the earlier fields assigned and the later
     * ones null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if no view with this id exists under source, and the quoted
        // field name is what appears in that error, so a layout missing tv_shop_title fails at
        // bind time instead of as a null field later.
        view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
        // castView converts the found view to the field's type, here TextView; if the layout
        // declares a different widget class for the id, binding stops with an error naming this
        // field.
        target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
        view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
        target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'");
        target.tvUpprice = finder.castView(view, R.id.tv_upprice, "field 'tvUpprice'");
        view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_buyNumOrderStr, "field 'tvBuyNumOrderStr'");
        target.tvBuyNumOrderStr = finder.castView(view, R.id.tv_buyNumOrderStr, "field 'tvBuyNumOrderStr'");
        view = finder.findRequiredView(source, R.id.tv_buyNumPersonStr, "field 'tvBuyNumPersonStr'");
        target.tvBuyNumPersonStr = finder.castView(view, R.id.tv_buyNumPersonStr, "field 'tvBuyNumPersonStr'");
        view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'");
        target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        // LinearLayout fields such as llStore are bound the same way; the holder attaches click
        // listeners to them right after binding, so they must exist in the layout.
        view = finder.findRequiredView(source, R.id.ll_store, "field 'llStore'");
        target.llStore = finder.castView(view, R.id.ll_store, "field 'llStore'");
        view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall'");
        target.llCall = finder.castView(view, R.id.ll_call, "field 'llCall'");
        // The cast target is AutoListView, so the layout's lv_shop must be that widget or a
        // subclass of it; the holder sets an adapter and an item click listener on it.
        view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
        target.lvShop = finder.castView(view, R.id.lv_shop, "field 'lvShop'");
        view = finder.findRequiredView(source, R.id.iv_store_img, "field 'ivStoreImg'");
        target.ivStoreImg = finder.castView(view, R.id.iv_store_img, "field 'ivStoreImg'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_allShop, "field 'tvAllShop'");
        target.tvAllShop = finder.castView(view, R.id.tv_allShop, "field 'tvAllShop'");
        view = finder.findRequiredView(source, R.id.tv_joinStore, "field 'tvJoinStore'");
        target.tvJoinStore = finder.castView(view, R.id.tv_joinStore, "field 'tvJoinStore'");
        view = finder.findRequiredView(source, R.id.ll_shop_all, "field 'llShopAll'");
        target.llShopAll = finder.castView(view, R.id.ll_shop_all, "field 'llShopAll'");
        view = finder.findRequiredView(source, R.id.ll_shop_new, "field 'llShopNew'");
        target.llShopNew = finder.castView(view, R.id.ll_shop_new, "field 'llShopNew'");
        view = finder.findRequiredView(source, R.id.ll_shop_promotion, "field 'llShopPromotion'");
        target.llShopPromotion = finder.castView(view, R.id.ll_shop_promotion, "field 'llShopPromotion'");
        view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
        target.llEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_validityDate, "field 'tvValidityDate'");
        target.tvValidityDate = finder.castView(view, R.id.tv_validityDate, "field 'tvValidityDate'");
        view = finder.findRequiredView(source, R.id.tv_salesNum, "field 'tvSalesNum'");
        target.tvSalesNum = finder.castView(view, R.id.tv_salesNum, "field 'tvSalesNum'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tv_shop_all, "field 'tvShopAll'");
        target.tvShopAll = finder.castView(view, R.id.tv_shop_all, "field 'tvShopAll'");
        view = finder.findRequiredView(source, R.id.tv_shop_new, "field 'tvShopNew'");
        target.tvShopNew = finder.castView(view, R.id.tv_shop_new, "field 'tvShopNew'");
        view = finder.findRequiredView(source, R.id.tv_shop_promption, "field 'tvShopPromption'");
        target.tvShopPromption = finder.castView(view, R.id.tv_shop_promption, "field 'tvShopPromption'");
        // The field name rBwuxing is kept exactly as declared in the holder, and the error text
        // repeats it, so renaming the field means changing this string and the assignment
        // together.
        view = finder.findRequiredView(source, R.id.rb_wuxing, "field 'rBwuxing'");
        target.rBwuxing = finder.castView(view, R.id.rb_wuxing, "field 'rBwuxing'");
        view = finder.findRequiredView(source, R.id.ll_sku, "field 'llSku'");
        target.llSku = finder.castView(view, R.id.ll_sku, "field 'llSku'");
        // Cast to XCFlowLayout, which the holder later clears and refills with one SKU chip view
        // per entry.
        view = finder.findRequiredView(source, R.id.xflowlayout, "field 'xFlowlayout'");
        target.xFlowlayout = finder.castView(view, R.id.xflowlayout, "field 'xFlowlayout'");
        view = finder.findRequiredView(source, R.id.ll_pull_info, "field 'llPullInfo'");
        target.llPullInfo = finder.castView(view, R.id.ll_pull_info, "field 'llPullInfo'");
        view = finder.findRequiredView(source, R.id.tv_sku_title, "field 'tvSkuTitle'");
        target.tvSkuTitle = finder.castView(view, R.id.tv_sku_title, "field 'tvSkuTitle'");
    }

    /**
     * Only drops the field references; click listeners that init attached to these views stay on
     * the views themselves, and nothing here detaches the holder from any list header.
     */
    @Override public void unbind(T target) {
        target.tvShopTitle = null;
        target.tvAverage = null;
        target.tvPrice = null;
        target.tvUpprice = null;
        target.tvOldPrice = null;
        target.tvBuyNumOrderStr = null;
        target.tvBuyNumPersonStr = null;
        target.tvInventory = null;
        target.tvAddress = null;
        target.llStore = null;
        target.llCall = null;
        target.lvShop = null;
        target.ivStoreImg = null;
        target.tvStoreName = null;
        target.tvAllShop = null;
        target.tvJoinStore = null;
        target.llShopAll = null;
        target.llShopNew = null;
        target.llShopPromotion = null;
        target.llEvaluate = null;
        target.tvValidityDate = null;
        target.tvSalesNum = null;
        target.tvComment = null;
        target.tvShopAll = null;
        target.tvShopNew = null;
        target.tvShopPromption = null;
        target.rBwuxing = null;
        target.llSku = null;
        target.xFlowlayout = null;
        target.llPullInfo = null;
        target.tvSkuTitle = null;
    }
}
