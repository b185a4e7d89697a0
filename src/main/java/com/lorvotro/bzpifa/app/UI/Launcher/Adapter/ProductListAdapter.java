/*
 * Shows product items in a list whose rows each hold mNumColumns item cells side by side. getView
 * builds a new horizontal row per row position through createItemRow. createItemRow maps each row
 * and column to an item index, fills each cell with getItemView and pads a short last row with
 * invisible placeholders. getItemView inflates the item layout, sizes its image to a wh square and
 * fills the texts, empty-state image, buy button and divider from the item. Buy taps reach
 * OnShopListListener only for items whose status is "1"; taps on a whole cell reach
 * GridItemClickListener with the item index.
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
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ProductListAdapter extends BaseAdapter {
    private List<ShopListBean.DataBean.ItemsBean> mData;
    private Context mContext;
    /**
     * wh is both the side of each product image and the width of every cell in a row.
     */
    private int wh;
    /**
     * Only list type 1 updates the divider visibility in getItemView; any other value leaves
     * lineView as it was inflated or last set.
     */
    private int mListType = 1;
    /**
     * -1 marks no row background; only positive resource ids are applied in createItemRow.
     */
    private int mBackgroundResource = -1;
    private int mNumColumns;

    private OnShopListListener mListener;

    public ProductListAdapter(Context context, List<ShopListBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
        mNumColumns = 1;
        // Half the screen width after subtracting getPixel(context, 24). The 24 matches the 8 left
        // and 8 right row padding plus the 8 margin before the second column set in createItemRow,
        // so two cells and their gaps fill the screen width.
        wh = (ScreenUtil.getScreenWidth(context) - ScreenUtil.getPixel(context, 24)) / 2;
    }

    /**
     * getCount and createItemRow read this on each call, so a change shows the next time the list
     * redraws.
     */
    public final void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public interface OnShopListListener {
        void toBuy(int position);
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    public void setBackgroundResource(int resource) {
        mBackgroundResource = resource;
    }

    public void setListType(int listType) {
        this.mListType = listType;
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {
        // Counts rows, not items: the item count divided by the column count, rounded up. With 5
        // items and 2 columns, 5 / 2 = 2.5 rounds up to 3 rows; with 0 items the result is 0.
        return (int) Math.ceil(getItemCount() * 1.0f / getNumColumns());
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one horizontal row for the given row position, with each cell width pixels wide.
     */
    private LinearLayout createItemRow(int position, ViewGroup parent,
                                       int width) {
        LinearLayout itemLayout = new LinearLayout(mContext);
        itemLayout.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);
        if (mBackgroundResource > 0) {
            itemLayout.setBackgroundResource(mBackgroundResource);
        }
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mNumColumns; i++) {
            View view;
            // Row-major index: with 2 columns, row 2 covers items 4 and 5.
            int index = mNumColumns * position + i;
            if (index < getItemCount()) {
                view = getItemView(index, null, parent);
                view.setVisibility(View.VISIBLE);
                view = getItemView(index, view, parent);
                view.setOnClickListener(new ListItemClickListener(index));
            } else {
                view = new View(mContext);
                view.setVisibility(View.INVISIBLE);
            }
            itemLayout.addView(view);
            // Neither the item view, inflated without a parent, nor the placeholder has layout
            // params before addView, so addView gives it LinearLayout defaults, and that is what
            // makes this cast valid.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            layoutParams.width = width;
            // Only cells after the first get a left margin, giving mNumColumns - 1 gaps per row.
            if (i != 0) {
                layoutParams.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);
            }
            view.setLayoutParams(layoutParams);
        }
        return itemLayout;
    }

    /**
     * Fills one item cell for the item at pos, reusing the holder tagged on convertView when one
     * is passed.
     */
    public View getItemView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with no parent drops the layout root's own params; createItemRow sets the
            // cell width afterwards.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_product_list_items2, null);
            holder = new ViewHolder(convertView);
            // The image gets a fixed wh by wh square, centered through RelativeLayout params that
            // suit a RelativeLayout parent in the item layout.
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(wh, wh);
            rParams.setMargins(0, 0, 0, 0);
            rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(rParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the cell as inflated, with no image, texts or buy handler set.
        if (mData.get(pos) != null) {
            // Status "1" hides ivShopEmpty; any other value, null included, shows it.
            if ("1".equals(mData.get(pos).getStatus())) {
                holder.ivShopEmpty.setVisibility(View.GONE);
            } else {
                holder.ivShopEmpty.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(mData.get(pos).getImg(), holder.ivShop);
            holder.homeShopTitle.setText(mData.get(pos).getTitle());
            holder.homeShopContent.setText(mData.get(pos).getSubtitle());
            holder.homeShopSalesNum.setText("已售" + mData.get(pos).getSalesNum() + "件");
            holder.tvUpprice.setText(mData.get(pos).getUpPrice10());
            holder.tvPrice.setText(mData.get(pos).getPrice10());
            holder.tvOlsprice.setText(mData.get(pos).getOldPrice());
            holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status is read again from mData at tap time. Only "1" calls toBuy, and then
                    // only if a listener is set; any other status shows the shop_empty string as a
                    // toast.
                    if ("1".equals(mData.get(pos).getStatus())) {
                        if (mListener != null)
                            mListener.toBuy(pos);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                    }
                }
            });
            // Hides the divider for items in the final row of a two-column layout. With 6 items,
            // positions 4 and 5 hide it; with 5 items, only position 4 does.
            if (mListType == 1) {
                if (getItemCount() % 2 == 0) {
                    //偶数
                    if ((pos == getItemCount() - 2) || (pos == getItemCount() - 1)) {
                        holder.lineView.setVisibility(View.GONE);
                    } else {
                        holder.lineView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //奇数
                    if (pos == (getItemCount() - 1)) {
                        holder.lineView.setVisibility(View.GONE);
                    } else {
                        holder.lineView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Forwards a cell tap to the grid listener with the item index as both position and id, since
     * getItemId returns its argument; nothing happens when no listener is set.
     */
    private final void onGridItemClicked(View v, int position) {
        if (null != mGridItemClickListener) {
            mGridItemClickListener.onGridItemClicked(v, position,
                    getItemId(position));
        }
    }

    /**
     * 设置网格点击侦听器
     */
    public final void setOnGridClickListener(
            GridItemClickListener onGridClickListener) {
        mGridItemClickListener = onGridClickListener;
    }

    /**
     * Holds the item layout's child views, filled by ButterKnife.bind and stored as the tag of
     * each inflated item view.
     */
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
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.lineView)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 网格内容项点击侦听器
     */
    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long id);
    }

    private GridItemClickListener mGridItemClickListener;

    /**
     * Captures the item index when the cell is built, so a tap reports that item's index rather
     * than the row position.
     */
    private class ListItemClickListener implements View.OnClickListener {
        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            onGridItemClicked(v, mPosition);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is not reused, so each call inflates
        // fresh item views for every cell in the row.
        convertView = createItemRow(position, parent, wh);
        return convertView;
    }

    /**
     * Swaps in the new list without copying it and asks the attached view to redraw; getCount then
     * reads the new size.
     */
    public void updata(List<ShopListBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener listener) {
        this.mListener = listener;
    }

}
