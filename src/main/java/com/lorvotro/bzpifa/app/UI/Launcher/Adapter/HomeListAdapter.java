/*
 * Lays out shop products as a grid inside a plain list adapter. Each list row is a horizontal
 * LinearLayout that holds getNumColumns() product cells. getCount reports rows, not products,
 * while getItemView binds one product's picture, texts, stock overlay and buy button. Cell clicks
 * go to a GridItemClickListener with the product index. The buy button goes to an
 * OnShopListListener only when the product's status is "1"; otherwise it shows a toast. updata
 * swaps in a new product list and redraws.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.HomeShopListBean;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class HomeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * mBackgroundResource starts at -1, meaning no row background is applied.
     */
    private int mNumColumns, mBackgroundResource = -1;
    private List<HomeShopListBean.DataBean.ItemsBean> mData;
    private OnShopListListener mListener;
    /**
     * With list type 1, divider lines are hidden for the final products (see getItemView).
     */
    private int mListType = 1;
    private LinearLayout.LayoutParams lp;
    private int wh;

    public HomeListAdapter(Context context, List<HomeShopListBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        mData = data;
        this.mNumColumns = 1;
        // wh is the side of each square cell: half the screen width after taking off getPixel(24).
        // It is computed once and used whatever the column count.
        wh = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.getPixel(mContext,24))/2;

    }

    public final void setNumColumns(int numColumns) {
        this.mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return this.mNumColumns;
    }

    public void setBackgroundResource(int resId) {
        this.mBackgroundResource = resId;
    }


    public void setListType(int type) {
        mListType = type;
    }


    public int getItemCount() {
        return mData.size();
    }

    /**
     * This gives the number of rows, rounded up. For example, 5 products in 2 columns gives
     * ceil(2.5) = 3 rows.
     */
    public final int getCount() {
        return (int) Math.ceil(getItemCount() * 1.0f / getNumColumns());
    }

    /**
     * Unlike getView, this position is a product index, not a row index.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int i) {
        return i;
    }

    private LinearLayout createItemRow(int position, ViewGroup parent,int wh) {
        LinearLayout ll = new LinearLayout(mContext);
        int padding = ScreenUtil.getPixel(mContext,8);
        ll.setPadding(padding, 0, padding, 0);
        if (mBackgroundResource > 0) {
            ll.setBackgroundResource(mBackgroundResource);
        }
        ll.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < getNumColumns(); i++) {
            final View itemView;
            // The product index is computed from the row and the column. For example, row 2,
            // column 1 with 2 columns gives 2 * 2 + 1 = 5.
            int currentItem = getNumColumns() * position + i;
            if (currentItem < getItemCount()) {
                // The first call inflates and binds a new cell. The second call passes that cell
                // back in, reuses its tagged holder and returns the same view, which then gets the
                // click listener.
                itemView = getItemView(currentItem, null, parent);

                itemView.setVisibility(View.VISIBLE);
                View cview = getItemView(currentItem, itemView, parent);
                cview.setOnClickListener(new ListItemClickListener(currentItem));
            } else {
                // Empty trailing slots get an invisible placeholder so the last row keeps its
                // column widths.
                itemView = new View(mContext);
                itemView.setVisibility(View.INVISIBLE);
            }

            ll.addView(itemView);
            // addView gives a view without params default LinearLayout params. That makes this
            // cast hold both for inflated cells and for the placeholder.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = wh;
            // Every cell after the first is pushed right by getPixel(8) so the columns have a gap.
            if (i != 0){
                layoutParams.setMargins(ScreenUtil.getPixel(mContext,8), 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);
        }

        return ll;
    }

    public View getItemView(final int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_product_list_items, null);
            holder = new ViewHolder(convertView);

            // The product image is sized wh by wh and centred in its RelativeLayout.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(wh, wh);
            p.setMargins(0, 0, 0, 0);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(p);


            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Only status "1" counts as in stock. Any other value, including null, shows the empty
        // overlay.
        if ("1".equals(mData.get(pos).getStatus())){
            holder.ivShopEmpty.setVisibility(View.GONE);
        }else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(mData.get(pos).getImg(),holder.ivShop);
        holder.homeShopTitle.setText(mData.get(pos).getTitle());
        holder.homeShopContent.setText(mData.get(pos).getSubtitle());
        holder.homeShopSalesNum.setText("已售"+mData.get(pos).getSalesNum()+"件");
        holder.tvUpprice.setText(mData.get(pos).getUpPrice10());
        holder.tvPrice.setText(mData.get(pos).getPrice10());
        holder.tvOlsprice.setText(mData.get(pos).getOldPrice());

        // The listener captures pos, so each bind replaces the previous listener on a reused
        // button.
        holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mData.get(pos).getStatus())){
                    if (mListener != null){
                        mListener.toBuy(pos);
                    }
                }else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                }

            }
        });


        // When the list type is not 1, the line's visibility is left as it is.
        if (mListType==1){
            // With an even count, the last two products form the final row, so both lose their
            // line. With 6 products, positions 4 and 5 are hidden; with 5, only position 4.
            if (getItemCount() % 2 == 0){
                if (pos==getItemCount()-2 || pos==getItemCount()-1) {
                    holder.lineView.setVisibility(View.GONE);
                }else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            }else {
                if (pos==getItemCount()-1 ) {
                    holder.lineView.setVisibility(View.GONE);
                }else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            }


        }

        return convertView;
    }



    /**
     * The id passed on is getItemId(position), which equals the product index.
     */
    private final void onGridItemClicked(View view, int position) {
        if (mGridItemClickListener != null) {
            mGridItemClickListener
                    .onGridItemClicked(view, position, getItemId(position));
        }
    }

    private GridItemClickListener mGridItemClickListener;

    public final void setOnGridClickListener(GridItemClickListener listener) {
        mGridItemClickListener = listener;
    }


    /**
     * Holds the product index fixed when the row is built, so the click reports the product rather
     * than the row.
     */
    private class ListItemClickListener implements View.OnClickListener {

        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            onGridItemClicked(view, mPosition);
        }
    }


    /**
     * convertView is ignored; a new row with freshly inflated cells is built on every call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemRow(position, parent,wh);
    }

    public interface GridItemClickListener {
        public void onGridItemClicked(View view, int position, long id);
    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged rebuilds the rows from it.
     */
    public void updata(List<HomeShopListBean.DataBean.ItemsBean> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    public interface OnShopListListener{
        void toBuy(int idx);
    }

    public void setOnShopListListener(OnShopListListener listener){
        this.mListener = listener;
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        RoundedImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.lineView)
        View lineView;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;

        /**
         * ButterKnife fills the annotated fields from v through the generated ViewBinder.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
