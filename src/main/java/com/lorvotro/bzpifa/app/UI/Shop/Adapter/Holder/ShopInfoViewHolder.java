/*
 * Drives the header of a shop item detail screen: it binds the header views, fills them from a
 * ShopDetalisBean, lists the related items in an inner list, and shows SKU choices as selectable
 * chips. The constructors call init, which binds the fields before it attaches listeners and an
 * adapter. Every click is forwarded to an OnShopInfoListener, and each handler reads mListener
 * when the click happens, so the listener can be set before or after data arrives. updateData
 * fills the texts first and then calls initFlowLayout, which rebuilds the chips and can overwrite
 * the price texts with those of the first SKU.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.ShopDetListAdapter;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;
import com.lorvotro.bzpifa.app.Widget.xflowlayout.XCFlowLayout;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, used here for the adapter, inflation and colors, comes from HomeViewHolder.
 */
public class ShopInfoViewHolder extends HomeViewHolder {


    /**
     * Each id here must match an entry in the ViewBinder, which fails at bind time if the view is
     * absent or of another type.
     */
    @Bind(R.id.tv_shop_title)
    TextView tvShopTitle;
    @Bind(R.id.tv_average)
    TextView tvAverage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_upprice)
    TextView tvUpprice;
    @Bind(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @Bind(R.id.tv_buyNumOrderStr)
    TextView tvBuyNumOrderStr;
    @Bind(R.id.tv_buyNumPersonStr)
    TextView tvBuyNumPersonStr;
    @Bind(R.id.tv_inventory)
    TextView tvInventory;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_store)
    LinearLayout llStore;
    @Bind(R.id.ll_call)
    LinearLayout llCall;
    @Bind(R.id.lv_shop)
    AutoListView lvShop;
    @Bind(R.id.iv_store_img)
    ImageView ivStoreImg;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_allShop)
    TextView tvAllShop;
    @Bind(R.id.tv_joinStore)
    TextView tvJoinStore;
    @Bind(R.id.ll_shop_all)
    LinearLayout llShopAll;
    @Bind(R.id.ll_shop_new)
    LinearLayout llShopNew;
    @Bind(R.id.ll_shop_promotion)
    LinearLayout llShopPromotion;
    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @Bind(R.id.tv_validityDate)
    TextView tvValidityDate;
    @Bind(R.id.tv_salesNum)
    TextView tvSalesNum;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_shop_all)
    TextView tvShopAll;
    @Bind(R.id.tv_shop_new)
    TextView tvShopNew;
    @Bind(R.id.tv_shop_promption)
    TextView tvShopPromption;
    @Bind(R.id.rb_wuxing)
    RatingBar rBwuxing;
    @Bind(R.id.ll_sku)
    LinearLayout llSku;//sku整体view
    @Bind(R.id.xflowlayout)
    XCFlowLayout xFlowlayout;//sku具体内容
    @Bind(R.id.ll_pull_info)
    LinearLayout llPullInfo;
    @Bind(R.id.tv_sku_title)
    TextView tvSkuTitle;

    /**
     * Created empty in init and handed to the adapter; this class never adds to it afterwards,
     * because new items reach the list through mAdapter.updata.
     */
    private List<ShopDetalisBean.DataBean.ItemsBean> mData;
    private ShopDetListAdapter mAdapter;
    /**
     * Stays null until setOnShopInfoListener is called; every handler checks for null, so clicks
     * before that are silently ignored.
     */
    private OnShopInfoListener mListener;

    public ShopInfoViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    /**
     * Binds first and then adds itemView as a header of lv, so the whole block scrolls as the
     * list's first row.
     */
    public ShopInfoViewHolder(View itemView, ListView lv) {
        super(itemView);
        init(itemView);
        lv.addHeaderView(itemView);
    }

    public ShopInfoViewHolder(View itemView, XGridView gv) {
        super(itemView);
        init(itemView);
        gv.addHeaderView(itemView);
    }

    /**
     * Binding has to come first, because every following line dereferences the bound fields and
     * would throw NullPointerException without it.
     */
    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ButterKnife.bind(this, view);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onMap();
            }
        });
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCallPhone();
            }
        });
        llStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onStore();
            }
        });
        // The "all items" text and the llShopAll block both fire onStoreAll, so the two entry
        // points stay in step.
        tvAllShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onStoreAll();
            }
        });
        tvJoinStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onStoreJoin();
            }
        });
        llShopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onStoreAll();
            }
        });
        llShopNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onShopNew();
            }
        });
        llShopPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onShopPromotion();
            }
        });
        llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onUserEvaluate();
            }
        });
        // The adapter is attached while the list is still empty, so lvShop always has an adapter
        // even before updateData runs.
        mData = new ArrayList<>();
        mAdapter = new ShopDetListAdapter(mContext, mData);
        lvShop.setAdapter(mAdapter);
        // The position is passed on exactly as lvShop reports it, without translating it to an
        // index in mData.
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null)
                    mListener.onShopList(position);
            }
        });
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Expects bean.getData() and getObj() to be non-null, since each line dereferences them. Each
     * call overwrites every text, and the prices set here are replaced by the first SKU's prices
     * whenever the SKU list is not empty.
     */
    public void updateData(ShopDetalisBean bean) {
        tvShopTitle.setText(bean.getData().getObj().getTitle());
        tvAverage.setText("人均：¥" + bean.getData().getObj().getAverage());
        tvUpprice.setText(bean.getData().getObj().getUpPrice10());
        tvPrice.setText(bean.getData().getObj().getPrice10());
        tvOldPrice.setText(bean.getData().getObj().getOldPrice());
        // Null or empty text hides the view with GONE so it takes no space; for example "" hides
        // it and "200 ordered" shows it with that text.
        if (bean.getData().getObj().getBuyNumOrderStr() != null && bean.getData().getObj().getBuyNumOrderStr().length() > 0) {
            tvBuyNumOrderStr.setVisibility(View.VISIBLE);
            tvBuyNumOrderStr.setText(bean.getData().getObj().getBuyNumOrderStr());
        } else tvBuyNumOrderStr.setVisibility(View.GONE);
        if (bean.getData().getObj().getBuyNumPersonStr() != null && bean.getData().getObj().getBuyNumPersonStr().length() > 0) {
            tvBuyNumPersonStr.setVisibility(View.VISIBLE);
            tvBuyNumPersonStr.setText(bean.getData().getObj().getBuyNumPersonStr());
        } else tvBuyNumPersonStr.setVisibility(View.GONE);
        tvInventory.setText("库存：" + bean.getData().getObj().getInventory());
        tvValidityDate.setText("有效期至：" + bean.getData().getObj().getValidityDate());
        tvSalesNum.setText("已售" + bean.getData().getObj().getSalesNum() + "件");
        tvAddress.setText(bean.getData().getObj().getAddress());
        GlideImageLoader.LoaderImg(mContext, bean.getData().getObj().getSimg()).into(ivStoreImg);
        tvStoreName.setText(bean.getData().getObj().getSname());
        // Appending "" turns the count into a string, so setText takes it as text; a bare int
        // would be read as a string resource id.
        tvShopAll.setText(bean.getData().getObj().getTotalNum() + "");
        tvShopNew.setText(bean.getData().getObj().getNewNum() + "");
        tvShopPromption.setText(bean.getData().getObj().getCuxiaoNum() + "");
        tvComment.setText("(" + bean.getData().getObj().getCommNum() + ")");

        // A null or empty rating leaves the previous stars unchanged; "4.5" shows 4.5 stars, and
        // text that is not a number makes parseFloat throw NumberFormatException.
        if (bean.getData().getObj().getEvalStar() != null && bean.getData().getObj().getEvalStar().length() > 0) {
            rBwuxing.setRating(Float.parseFloat(bean.getData().getObj().getEvalStar()));
        }
        mAdapter.updata(bean.getData().getItems());
        initFlowLayout(bean.getData().getObj().getSku());
    }

    /**
     * Expects a non-null list. Each call clears the old chips and replaces the toggle listener, so
     * calling updateData again rebuilds the SKU area instead of adding duplicates.
     */
    private void initFlowLayout(final List<ShopDetalisBean.DataBean.ObjBean.SkuBean> mList) {
        llPullInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state doubles as a collapsed flag: selected means the chips are
                // GONE and unselected means VISIBLE, and each tap flips between the two.
                if (llPullInfo.isSelected()) {
                    llPullInfo.setSelected(false);
                    xFlowlayout.setVisibility(View.VISIBLE);
                } else {
                    llPullInfo.setSelected(true);
                    xFlowlayout.setVisibility(View.GONE);
                }
            }
        });
        // One params object with a 5-pixel margin on every side is passed to each addView call.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        xFlowlayout.removeAllViews();
        margin.leftMargin = 5;
        margin.rightMargin = 5;
        margin.topMargin = 5;
        margin.bottomMargin = 5;
        // The SKU block is only made visible here; an empty list leaves llSku in whatever state it
        // already had.
        if (mList.size() > 0) {
            llSku.setVisibility(View.VISIBLE);
        }
        // The chip containers and their texts are kept in parallel arrays so that any one chip's
        // click can reset all the others.
        final LinearLayout[] LLViews = new LinearLayout[mList.size()];
        final TextView[] tViews = new TextView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_text_sku, null);
            xFlowlayout.addView(view, margin);
            LLViews[i] = (LinearLayout) view.findViewById(R.id.ll_view_sku);
            tViews[i] = (TextView) view.findViewById(R.id.textview);
            tViews[i].setText(mList.get(i).getTitle());
            // The first chip starts selected, and the price, up price and SKU title show SKU 0
            // until the user picks another chip.
            if (i == 0) {
                LLViews[0].setSelected(true);
                tViews[0].setTextColor(mContext.getResources().getColor(R.color.white));
                tvUpprice.setText(mList.get(0).getUpPrice10());
                tvPrice.setText(mList.get(0).getPrice10());
                tvSkuTitle.setText(mList.get(0).getTitle());
            }
            // n keeps a fixed copy of the loop index for the click handler to use.
            final int n = i;
            LLViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every chip and then highlights chip n. For example, with 3 chips,
                    // tapping index 2 turns chips 0 and 1 to text666, turns chip 2 white, shows
                    // SKU 2's prices and title, and calls onChoiceSku(2).
                    for (int i = 0; i < LLViews.length; i++) {
                        LLViews[i].setSelected(false);
                        tViews[i].setTextColor(mContext.getResources().getColor(R.color.text666));
                    }
                    LLViews[n].setSelected(true);
                    tViews[n].setTextColor(mContext.getResources().getColor(R.color.white));
                    //更新价格
                    tvUpprice.setText(mList.get(n).getUpPrice10());
                    tvPrice.setText(mList.get(n).getPrice10());
                    tvSkuTitle.setText(mList.get(n).getTitle());
                    if (mListener != null)
                        mListener.onChoiceSku(n);
                }
            });

        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public void setOnShopInfoListener(OnShopInfoListener listener) {
        mListener = listener;
    }


    /**
     * Callbacks for the clickable areas of the header; each one is called only when a listener has
     * been set.
     */
    public interface OnShopInfoListener {
        void onCallPhone();

        void onMap();

        void onStore();

        void onStoreAll();

        void onStoreJoin();

        void onShopNew();

        void onShopPromotion();

        void onUserEvaluate();

        /**
         * position is the index of the chosen SKU in the list given to initFlowLayout.
         */
        void onChoiceSku(int position);

        /**
         * position is the raw value from lvShop's onItemClick.
         */
        void onShopList(int position);
    }
}
