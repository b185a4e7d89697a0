/*
 * Lists the product items of a refund as ListView rows, one row per item. getView reuses a
 * recycled row through the ViewHolder in its tag, or inflates a new row and attaches a holder to
 * it. It then writes the item's image, title, SKU title, quantity and price, and hides the code
 * section. updata replaces the backing list and triggers a redraw.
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
import com.lorvotro.bzpifa.app.UI.Order.Bean.RefundBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.List;

public class RefundShopListAdapter extends BaseAdapter {


	/**
	 * Refers to the caller's list directly, without copying it. A null list would fail in
	 * getCount.
	 */
	private List<RefundBean.DataBean.ProductItemsBean> mData;
	private Context mContext;
	private OrderDetailCodeAdapter cAdapter;

	/**
	 * The context is kept for the layout inflater and the image loader.
	 */
	public RefundShopListAdapter(Context mContext, List<RefundBean.DataBean.ProductItemsBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// The number of rows equals the list size, so an empty list gives an empty view.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id does not follow a product after the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and holder creation happen only for new rows. The holder goes into the tag so
		// later reuse can skip findViewById.
		if (convertView == null) {
			// Because the parent is null, the layout params of the row root are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items_oranger, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row was created by this method, so its tag is known to be a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rewritten for each position, which keeps reused rows from showing data
		// from an earlier item.
		GlideImageLoader.LoaderImg(mContext,mData.get(position).getImg()).into(holder.ivShop);
		holder.tvShopName.setText(mData.get(position).getTitle());
		holder.tvShopSkutitle.setText(mData.get(position).getSkuTitle());
		// An "x" is placed before the quantity, so 5 appears as "x5".
		holder.tvShopNum.setText("x" + mData.get(position).getNum());
		// The price follows a yuan sign and a space, so 20 appears as "¥ 20".
		holder.tvShopPrice.setText("¥ " + mData.get(position).getPrice());
		// The code section is hidden on every row of this list.
		holder.llCode.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Keeps the row's views together so repeated getView calls avoid looking them up again.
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
		 * Binds the annotated fields to this row's views. It fails if the layout lacks one of the
		 * ids.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Points the adapter at the new list and notifies observers, so the ListView rebuilds its rows
	 * from the new data.
	 */
	public void updata(List<RefundBean.DataBean.ProductItemsBean> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}



}
