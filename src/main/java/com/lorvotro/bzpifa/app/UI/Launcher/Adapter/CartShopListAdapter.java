/*
 * Lists the items of one store inside a cart row. getView shows each CartShopBean's image, title,
 * spec, unit price, quantity and selected state. It turns clicks on the row, the select toggle and
 * the minus and plus controls into calls on the OnCartShopListListener with the item position. The
 * quantity field is made non-focusable when the row is inflated, and a row click, the keyboard
 * action key or the back key hands the field's current text to toHideInput. CartListAdapter
 * creates one of these per store row and sets the listener on it.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.LogUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CartShopListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Items of a single store; the position in every callback indexes this list.
     */
    private List<CartShopBean> mData;
    private OnCartShopListListener mListener;

    public CartShopListAdapter(Context mContext,List<CartShopBean> mData) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // These focus settings are applied only at inflation; recycled rows keep them through
            // the holder, so they are not repeated below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cart_shop_list_items, null);
            viewHolder = new ViewHolder(convertView);
            //选择器不显示
            viewHolder.etNum.setCursorVisible(false);//设置输入框中的光标不可见
            viewHolder.etNum.setFocusable(false);//无焦点
            viewHolder.etNum.setFocusableInTouchMode(false);//触摸时也得不到焦点
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final copy of the holder, so the anonymous listeners can read etNum at event time, when
        // the field may hold text the user typed rather than the bean's value.
        final ViewHolder holder=viewHolder;
        //整个item点击关闭等按键
        viewHolder.llShopItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text currently in the field, not the bean's number, so an edited but
                // unconfirmed quantity also reaches the listener.
                String num=holder.etNum.getText().toString();
                if (mListener != null) {
                    LogUtil.i("点击整个itemView");
                    mListener.toHideInput(position,num);
                }
            }
        });

        //图片
        GlideImageLoader.LoaderImg(mContext,mData.get(position).getShopImg()).into(viewHolder.ivShop);

        //商品标题
        viewHolder.tvTitle.setText(mData.get(position).getShopTitle());

        //商品规格
        viewHolder.tvSkutitle.setText(mData.get(position).getSkuTitle());

        //商品单价
        viewHolder.tvPrice.setText("¥ "+mData.get(position).getShopPricce());

        //商品数量
        viewHolder.etNum.setText(mData.get(position).getShopNum());
        viewHolder.etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String num=holder.etNum.getText().toString();
                if (mListener != null) {
                    LogUtil.i("软键盘的回车键");
                    mListener.toHideInput(position,num);
                }
                // Returning false leaves the editor action unconsumed, so the widget's default
                // handling of that action still runs after the listener is told.
                return false;
            }
        });
        viewHolder.etNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the back key is handled here. Returning true consumes it so it is not
                // passed on further, while every other key returns false and passes through.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    String num=holder.etNum.getText().toString();
                    if (mListener != null) {
                        LogUtil.i("手机返回键");
                        mListener.toHideInput(position,num);
                    }

                    return true;
                }

                return false;
            }
        });

        //是否被选中
        if (mData.get(position).isSelect()){
            viewHolder.llSelect.setSelected(true);
        }
        else{
            viewHolder.llSelect.setSelected(false);
        }
        // The select state just above is set in both branches, so a recycled row does not keep
        // another item's selection.
        viewHolder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toSelect(position);
                }
            }
        });
        //数量减小
        viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toDown(position);
                }
            }
        });
        //数量增大
        viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toUp(position);
                }
            }
        });
        return convertView;
    }
    /**
     * Swaps in a new item list and asks the list view to redraw its rows.
     */
    public void updata(List<CartShopBean> mData){
        this.mData=mData;
        notifyDataSetChanged();
    }
    public void setOnCartShopListListener(OnCartShopListListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Item-level events; CartListAdapter implements this and adds the store position before
     * passing them on.
     */
    public interface OnCartShopListListener{
        void toDown(int position);
        void toUp(int position);
        void toSelect(int position);
        void toHideInput(int position,String num);
    }

    public static class ViewHolder {
        @Bind(R.id.ll_shop_items)
        LinearLayout llShopItems;
        @Bind(R.id.ll_select)
        LinearLayout llSelect;
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_skutitle)
        TextView tvSkutitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_down)
        TextView tvDown;
        @Bind(R.id.et_num)
        EditText etNum;
        @Bind(R.id.tv_up)
        TextView tvUp;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
