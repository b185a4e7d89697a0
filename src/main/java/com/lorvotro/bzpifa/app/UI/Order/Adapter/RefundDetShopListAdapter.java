/*
 * Fills a ListView with the product items of a refund detail, one row per item. getView either
 * inflates a new row and stores a ViewHolder in its tag, or reuses the holder of a recycled row.
 * Each call writes that item's image, title, SKU title, quantity and price, and hides the code
 * section. updata replaces the list and tells the list view to refresh.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Bean.RefundDetailBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.List;

public class RefundDetShopListAdapter extends BaseAdapter {


	/**
	 * Holds the caller's list itself, not a copy. It must not be null, since getCount and getItem
	 * read it directly.
	 */
	private List<RefundDetailBean.DataBean.ProductItemsBean> mData;
	private Context mContext;
	private OrderDetailCodeAdapter cAdapter;

	/**
	 * The context is used later both for inflating rows and for loading images.
	 */
	public RefundDetShopListAdapter(Context mContext, List<RefundDetailBean.DataBean.ProductItemsBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, and getView is then never asked for one.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, so ids are not stable across calls to updata.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled one is given. Its holder is kept as the tag
		// so that reuse can skip the view lookups.
		if (convertView == null) {
			// With a null parent, the root element's layout attributes from the XML are dropped.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items_oranger2, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Safe to cast, because only rows created in the branch above come back as
			// convertView.
			holder = (ViewHolder) convertView.getTag();
		}
		// All fields are written on every call. Skipping one would leave stale content from an
		// earlier item on a reused row.
		GlideImageLoader.LoaderImg(mContext,mData.get(position).getImg()).into(holder.ivShop);
		holder.tvShopName.setText(mData.get(position).getTitle());
		holder.tvShopSkutitle.setText(mData.get(position).getSkuTitle());
		// The quantity shows with an "x" prefix, so a getNum of 2 becomes "x2".
		holder.tvShopNum.setText("x" + mData.get(position).getNum());
		// A yuan sign and a space go before the price, so 8.8 becomes "¥ 8.8".
		holder.tvShopPrice.setText("¥ " + mData.get(position).getPrice());
		// The code section stays hidden on every refund-detail row.
		holder.llCode.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's views so getView can reach them without searching the row again.
	 */
	public class ViewHolder {
		@Bind(R.id.xlistview)
		AutoListView xlistview;
		@Bind(R.id.iv_shop)
		ImageView ivShop;
		@Bind(R.id.tv_shop_name)
		TextView tvShopName;
		@Bind(R.id.tv_shop_skutitle)
		TextView tvShopSkutitle;
		@Bind(R.id.tv_shop_num)
		TextView tvShopNum;
		@Bind(R.id.tv_shop_price)
		TextView tvShopPrice;
		@Bind(R.id.ll_code)
		LinearLayout llCode;

		/**
		 * Binds the annotated fields to views inside this row. It fails if an id is absent from
		 * the layout.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Swaps the list reference and notifies observers. The ListView then asks again for the count
	 * and rows from the new list.
	 */
	public void updata(List<RefundDetailBean.DataBean.ProductItemsBean> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}



}
