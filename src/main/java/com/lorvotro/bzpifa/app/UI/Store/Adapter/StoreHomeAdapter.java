/*
 * Lays out shop products as a grid inside a ListView, where each list row is a horizontal
 * LinearLayout holding mNumColumns product cells. getView rebuilds the whole row on every call,
 * and getItemView fills one cell. getCount therefore counts rows, not products, and slots past the
 * last product get invisible placeholders so every cell keeps the same width. A tap on a cell goes
 * to GridItemClickListener with the product index, and a tap on the buy button goes to
 * OnShopListListener only for status "1"; other statuses show a toast.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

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
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreShopBean;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 店铺首页product列表
 */
@SuppressLint("ResourceAsColor")
public class StoreHomeAdapter extends BaseAdapter {

    /**
     * Only 1 turns on the bottom-divider logic in getItemView; any other value leaves each
     * lineView as inflated.
     */
    private int mListType = 1;     //列表类型；为1时最后一行不显示灰色描边
    private Context mContext;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    /**
     * Side length in pixels of each cell and its image: half of the screen width less
     * getPixel(24), the 24 matching the two 8 row paddings plus the 8 gap. Example: a 1080-pixel
     * screen with getPixel(24) giving 72 yields (1080 - 72) / 2 = 504.
     */
    private int wh;
    private OnShopListListener mListener;
    private LinearLayout.LayoutParams lp;
    /**
     * -1 means no row background; createItemRow applies only positive resource ids.
     */
    private int mBackgroundResource = -1;

    public StoreHomeAdapter(Context context, List<StoreShopBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
        // With this default each row holds one cell of width wh, although wh is sized for two per
        // row.
        mNumColumns = 1;
        wh = (ScreenUtil.getScreenWidth(context) - ScreenUtil.getPixel(context, 24)) / 2;
    }

    private int mNumColumns;

    public final void setNumColumns(int numColumns) {
        this.mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return this.mNumColumns;
    }

    public void setBackgroundResource(int resId) {
        mBackgroundResource = resId;
    }

    //设置listview item 类型
    public void setListType(int listtype) {
        this.mListType = listtype;
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {
        // Rounds up so every product gets a row: 5 products in 2 columns give ceil(2.5) = 3 rows,
        // the last holding one product and one placeholder.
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

    private LinearLayout createItemRow(final int rowNum, ViewGroup parent, int wh) {
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);
        if (mBackgroundResource > 0) {
            row.setBackgroundResource(mBackgroundResource);
        }
        row.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < mNumColumns; i++) {
            // Maps row and column to a product index: row 2 with 2 columns gives products 4 and 5
            // for i = 0 and 1.
            int position = rowNum * mNumColumns + i;
            View v;

            if (position < getItemCount()) {
                v = getItemView(position, null, parent);
                v.setVisibility(View.VISIBLE);
                // Passing v back makes getItemView reuse its tag and return v itself, so the
                // listener lands on the cell just built.
                getItemView(position, v, parent).setOnClickListener(new ListItemClickListener(position));
            } else {
                // Invisible rather than gone, so the placeholder still takes up wh and the real
                // cells keep their places.
                v = new View(mContext);
                v.setVisibility(View.INVISIBLE);
            }

            row.addView(v);
            // addView must come first, because neither the inflated cell nor the placeholder has
            // layout params until the LinearLayout gives it default ones, and this cast relies on
            // them.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = wh;
            if (i != 0) {
                params.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);
            }
            v.setLayoutParams(params);
        }
        return row;
    }

    public View getItemView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_product_list_items, null);
            viewHolder = new ViewHolder(convertView);
            // Makes the image a wh by wh square centred by RelativeLayout rules; it is set only on
            // inflation, because a reused view keeps these params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh, wh);
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.ivShop.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mData.get(pos) != null) {
            // "1" is the only in-stock value; any other status, null included, shows the empty
            // image and makes the buy button toast instead of calling toBuy.
            if ("1".equals(mData.get(pos).getStatus())) {
                viewHolder.ivShopEmpty.setVisibility(View.GONE);
            } else {
                viewHolder.ivShopEmpty.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(mData.get(pos).getImg(), viewHolder.ivShop);
            viewHolder.homeShopTitle.setText(mData.get(pos).getTitle());
            viewHolder.homeShopContent.setText(mData.get(pos).getSubtitle());
            viewHolder.homeShopSalesNum.setText("已售" + mData.get(pos).getSalesNum() + "件");
            viewHolder.tvUpprice.setText(mData.get(pos).getUpPrice10());
            viewHolder.tvPrice.setText(mData.get(pos).getPrice10());
            viewHolder.tvOlsprice.setText(mData.get(pos).getOldPrice());

            viewHolder.tvToBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is read again from the current list when the tap happens, not from
                    // the value seen at bind time.
                    if ("1".equals(mData.get(pos).getStatus())) {
                        if (mListener != null)
                            mListener.toBuy(pos);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                    }
                }
            });

            // Hides the divider under the last visual row, assuming two products per row: with 6
            // products, positions 4 and 5 lose it, and with 5 products only position 4 does.
            if (mListType == 1) {   //列表每行2个显示
                if (getItemCount() % 2 == 0) {    //判断偶数个
                    if (pos == getItemCount() - 2 || pos == getItemCount() - 1) {
                        viewHolder.lineView.setVisibility(View.GONE);   //不显示灰色描边
                    } else
                        viewHolder.lineView.setVisibility(View.VISIBLE);
                } else {  //奇数个
                    if (pos == getItemCount() - 1) {
                        viewHolder.lineView.setVisibility(View.GONE);   //不显示灰色描边
                    } else
                        viewHolder.lineView.setVisibility(View.VISIBLE);
                }

            }
        }
        return convertView;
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

    // 回调接口
    private GridItemClickListener mGridItemClickListener;

    /**
     * rowId is getItemId, which is the product index again; with no listener set, the tap is
     * ignored.
     */
    private final void onGridItemClicked(View v, int position) {
        if (mGridItemClickListener != null) {
            mGridItemClickListener.onGridItemClicked(v, position, getItemId(position));
        }
    }

    // 回调接口，返回点击项
    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long rowId);
    }

    public final void setOnGridClickListener(GridItemClickListener listener) {
        this.mGridItemClickListener = listener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // pos is a row index here, and convertView is ignored because the row and its cells are
        // rebuilt on each call.
        return createItemRow(pos, parent, wh);
    }

    //让适配器持有的数据集引用指向新的商品数据列表
    public void updata(List<StoreShopBean.DataBean.ItemsBean> data) {
        // The row count is recomputed from the new list on the redraw that notifyDataSetChanged
        // starts.
        mData = data;
        notifyDataSetChanged();
    }


    public interface OnShopListListener {
        void toBuy(int position); //购买商品
    }

    /**
     * 设置购买按钮点击监听事件
     */
    public void setOnShopListListener(OnShopListListener listener) {
        mListener = listener;
    }


}
