/*
 * Shows the shopping cart as one row per store, where each element of the outer list is that
 * store's item list. getView fills a row with the store name taken from the first item, plus the
 * select-all state and total price that DBCart works out from the items. A nested
 * CartShopListAdapter shows the items themselves. Every click, in the row or in the nested list,
 * goes to the single OnCartListListener set by setOnCartListListener, tagged with the store
 * position and, for item events, the item position. updata swaps in new lists and redraws.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CartListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * One inner list per store; each inner list must hold at least one item, because getView reads
     * its first element for the store name.
     */
    private List<List<CartShopBean>> mData;
    private OnCartListListener mListener;
    /**
     * The last nested adapter and list that getView built; each call replaces them, so they only
     * refer to the most recently drawn row.
     */
    private CartShopListAdapter cAdapter;
    private List<CartShopBean> cData;
    public CartListAdapter(Context mContext,List<List<CartShopBean>> mData) {
        this.mContext=mContext;
        this.mData=mData;
    }

    @Override
    public int getCount() {
        return mData.size();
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
     * Reuses the holder stored as the view's tag when convertView is recycled, then rebinds every
     * view and listener, since a recycled row may have shown another store. The listeners capture
     * the final position, so a click reports the row this call drew.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cart_list_items, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //店铺名称点击跳转
        viewHolder.tvStoreName.setText(mData.get(position).get(0).getStoreName());
        viewHolder.llStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toStore(position);
                }
            }
        });

        //全选按钮
        if (DBCart.isAllSelect(mData.get(position))){
            viewHolder.llAllSelect.setSelected(true);
        }
        else{
            viewHolder.llAllSelect.setSelected(false);
        }
        // The selected state just above is set in both branches, so a recycled row never keeps the
        // previous store's state.
        viewHolder.llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toAllSelect(position);
                }
            }
        });

        //总价格
        viewHolder.tvAllPrice.setText("¥ "+DBCart.getStoreAllPrice(mData.get(position)));

        //点击购买
        viewHolder.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toBuy(position);
                }
            }
        });

        //每个小list
        cData=mData.get(position);
        // A new nested adapter is made on every call rather than updated, and its callbacks add
        // this row's position as the first argument; for example the nested
        // toHideInput(childPosition, num) becomes toHideInput(position, childPosition, num).
        cAdapter=new CartShopListAdapter(mContext,cData);
        viewHolder.xlistview.setAdapter(cAdapter);
        cAdapter.setOnCartShopListListener(new CartShopListAdapter.OnCartShopListListener() {
            @Override
            public void toDown(int childPosition) {
                if (mListener != null) {
                    mListener.toDown(position,childPosition);
                }
            }

            @Override
            public void toUp(int childPosition) {
                if (mListener != null) {
                    mListener.toUp(position,childPosition);
                }
            }

            @Override
            public void toSelect(int childPosition) {
                if (mListener != null) {
                    mListener.toSelect(position,childPosition);
                }
            }

            @Override
            public void toHideInput(int childPosition,String num) {
                if (mListener != null) {
                    mListener.toHideInput(position,childPosition,num);
                }
            }
        });
        return convertView;
    }
    /**
     * Replaces the whole list reference and asks the list view to call getView again for the
     * visible rows.
     */
    public void updata(List<List<CartShopBean>> mData){
        this.mData=mData;
        notifyDataSetChanged();
    }
    public void setOnCartListListener(OnCartListListener mListener) {
        this.mListener = mListener;
    }
    public interface OnCartListListener{
        void toStore(int position);
        void toAllSelect(int position);
        void toBuy(int position);
        void toDown(int position,int childPosition);
        void toUp(int position,int childPosition);
        void toSelect(int position,int childPosition);
        void toHideInput(int position,int childPosition,String num);
    }

    public class ViewHolder {
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.ll_store)
        LinearLayout llStore;
        @Bind(R.id.xlistview)
        AutoListView xlistview;
        @Bind(R.id.ll_all_select)
        LinearLayout llAllSelect;
        @Bind(R.id.tv_all_price)
        TextView tvAllPrice;
        @Bind(R.id.tv_ok)
        TextView tvOk;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
