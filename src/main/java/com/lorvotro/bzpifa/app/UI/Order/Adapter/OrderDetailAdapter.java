/*
 * Shows an order's product items as rows in a ListView, one inflated row per item. getView reuses
 * a recycled row if one is passed in, and otherwise inflates a new one and attaches a ViewHolder
 * as its tag. It then fills the row from the item at that position: image, title, SKU title,
 * quantity and price, with the code section always hidden. updata swaps in a new list and asks the
 * list view to redraw.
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
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderDetailBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {


	/**
	 * This is the caller's own list, kept by reference and not copied. It must be non-null,
	 * because getCount calls size on it.
	 */
	private List<OrderDetailBean.DataBean.ProductItemsBean> mData;
	private Context mContext;
	private OrderDetailCodeAdapter cAdapter;

	/**
	 * Keeps the context for inflating rows and loading images.
	 */
	public OrderDetailAdapter(Context mContext, List<OrderDetailBean.DataBean.ProductItemsBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// The row count follows the current list, so an empty list shows no rows.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so after updata the same id can refer to a different product.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no recycled row, a new one is inflated and its holder is stored as the tag. Passing
		// a null parent means the root's layout params from the XML are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row always came from this method, so its tag is a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		// Every visible field is set again on each call, so a reused row does not keep text or an
		// image from the item it showed before.
		GlideImageLoader.LoaderImg(mContext,mData.get(position).getImg()).into(holder.ivShop);
		holder.tvShopName.setText(mData.get(position).getTitle());
		holder.tvShopSkutitle.setText(mData.get(position).getSkuTitle());
		// The quantity gets an "x" prefix; for example, a getNum of 3 shows "x3".
		holder.tvShopNum.setText("x" + mData.get(position).getNum());
		// The price is appended after a yuan sign and a space; for example, 12.5 shows "¥ 12.5".
		holder.tvShopPrice.setText("¥ " + mData.get(position).getPrice());
		// The code section is hidden for every row, no matter which item it shows.
		holder.llCode.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Holds references to the row's views, so they are looked up only once per inflated row and
	 * not on every getView.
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
		 * Fills the annotated fields from the given row view. A missing id makes this fail.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Replaces the list reference and then notifies observers, so the ListView asks getCount and
	 * getView again using the new data.
	 */
	public void updata(List<OrderDetailBean.DataBean.ProductItemsBean> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}



}
