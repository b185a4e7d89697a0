/*
 * Shows the shopping cart as lists of items grouped per store. upCart rereads the cart from DBCart
 * on every resume and after every change. It then feeds the adapter, toggles the empty view,
 * updates MainActivity's cart count and shows a clear button while the cart holds items. Adapter
 * callbacks change quantities or selection through DBCart and then call upCart. Buying packs the
 * selected items of one store into order entries and opens the order screen. ButterKnife binding
 * in onCreateView must come before initViews, which uses the bound views.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.CartListAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.softKeyBoardListener.SoftKeyBoardListener;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 *
 */
public class CartFragment extends BaseFragment {


    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The outer index is a store group and the inner index is an item. upCart swaps in a fresh
     * list each time, so the adapter's (i, j) refer to the latest query.
     */
    private List<List<CartShopBean>> mData;
    private CartListAdapter mAdapter;
    private int state;

    private int pgnm = 1;//当前的页码数

    @Override
    protected void initDatas() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the root's layout params come from whatever container
        // later holds it.
        View view = inflater.inflate(R.layout.fragment_cart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The nav is set without a right button here, and upCart later adds the clear button if
        // the cart holds items.
        initNav(false, "购物车", "");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume makes cart changes made on other screens appear when returning
        // here.
        upCart();

    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();


        // Both pull gestures are disabled, so the callbacks below only fire if they are turned on
        // elsewhere.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;

            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                xlistview.setPullLoadEnable(false);

            }
        });
        mAdapter = new CartListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);

        mAdapter.setOnCartListListener(new CartListAdapter.OnCartListListener() {
            @Override
            public void toDown(int i, int j) {
                // The result of decreasing is not checked. The cart is always reread afterwards.
                DBCart.Add_Out(mContext, mData.get(i).get(j), -1);
                upCart();
            }

            @Override
            public void toUp(int i, int j) {
                // Return 1 refreshes the cart. Return 2 shows the purchase-limit message using
                // getBuyNumOrder, and return 3 shows the out-of-stock message. Any other value
                // does nothing.
                int num = DBCart.Add_Out(mContext, mData.get(i).get(j), 1);
                if (num == 1) {
                    upCart();
                } else if (num == 2) {
                    ToastUtil.showToast("限购" + mData.get(i).get(j).getBuyNumOrder() + "件");
                } else if (num == 3) {
                    ToastUtil.showToast("库存不足");
                }
            }

            @Override
            public void toSelect(int i, int j) {
                if (mData.get(i).get(j).isSelect()) {
                    mData.get(i).get(j).setSelect(false);
                } else {
                    mData.get(i).get(j).setSelect(true);
                }
                // The whole grouped list is saved, and upCart then reloads it, replacing these
                // objects.
                DBCart.save(mContext, mData);
                upCart();
            }

            @Override
            public void toAllSelect(int i) {
                // If every item in store i is selected, all are deselected; otherwise all are
                // selected. For example, with 2 of 3 selected, the flag ends false and all three
                // become selected. An empty group keeps the flag true and changes nothing.
                boolean allSelected = true;
                for (int t = 0; t < mData.get(i).size(); t++) {
                    if (!mData.get(i).get(t).isSelect()) {
                        allSelected = false;
                    }
                }
                for (int j = 0; j < mData.get(i).size(); j++) {
                    mData.get(i).get(j).setSelect(!allSelected);
                }
                DBCart.save(mContext, mData);
                upCart();
            }

            @Override
            public void toStore(int i) {
                // The store id and name are taken from the group's first item, so the group must
                // not be empty.
                startActivity(AppIntent.getStoreActivity(mContext)
                        .putExtra("STORE_SID", mData.get(i).get(0).getSid() + "")
                        .putExtra("STORE_NAME", mData.get(i).get(0).getStoreName()));
            }

            @Override
            public void toBuy(int i) {
                //设置给立即购买
                List<CartShopBean> list = new ArrayList<CartShopBean>();
                // Only the selected items of store i are collected. Other stores' selections are
                // ignored.
                for (CartShopBean b : mData.get(i)) {
                    if (b.isSelect()) {
                        list.add(b);
                    }
                }
                if (list.size() > 0) {
                    LogUtil.i("选好了：" + JsonUtil.beanToJson(list));
                    // Each order entry carries just pid, quantity and skuId. The order type is "2"
                    // and the store id comes from the first selected item.
                    List<OrderShopBean> orderShops = new ArrayList<>();
                    for (CartShopBean b : list) {
                        OrderShopBean shopdata = new OrderShopBean();
                        shopdata.setPid(b.getPid());
                        shopdata.setNum(b.getShopNum());
                        shopdata.setSkuId(b.getSkuId());
                        orderShops.add(shopdata);
                    }
                    LogUtil.i("选好该跳转了：" + JsonUtil.beanToJson(orderShops));
                    startActivity(AppIntent.getOrderActivity(mContext)
                            .putExtra("ORDER_SHOP_LIST", (Serializable) orderShops)
                            .putExtra("ORDER_TYPE", "2")
                            .putExtra("STORE_ID", list.get(0).getSid()));                } else {
                    ToastUtil.showToast("请选择商品");
                }
            }

            // num is not used. type and i only pick the item whose pid opens the detail screen.
            @Override
            public void toHideInput(int type, int i, String num) {
                //跳到详情页
                startActivity(AppIntent.getShopDetailsActivity(mContext)
                        .putExtra("SHOP_PID", mData.get(type).get(i).getPid()));
            }
        });

        // Keyboard show and hide events are only logged with the reported height.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("键盘显示" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.e("键盘隐藏" + height);
            }

        });

        //确认清空
        myDialog = new MyDialog(mContext, 2).setMsg("确定清空购物车").setLeftTxt("取消").setRightTxt("确定").setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                DBCart.cleanCart(mContext);
                upCart();
            }

        }).setOnCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    private MyDialog myDialog;

    @Override
    protected void rightNavBtn_1() {
        super.rightNavBtn_1();
        // myDialog is null until initViews has run, so earlier taps are ignored.
        if (myDialog != null) {
            myDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }


    private void upCart() {
        // Replaces mData with a new query result. Callbacks index this list, so it must match what
        // the adapter shows.
        mData = DBCart.queryCart(mContext);
        mAdapter.updata(mData);
        if (mData.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).upCarnum();

        // The clear button follows DBCart's count, not the size of mData.
        if (DBCart.queryCartNum(mContext) > 0) {
            initNav(false, "购物车", "清空");
        } else {
            initNav(false, "购物车", "");
        }
    }


    @OnClick(R.id.tv_goto)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto:
                // NavHome leaves the empty cart for the home screen.
                NavHome();
                break;
        }
    }


    /**
     * 选中几件时判断直接修改购物车中的数量
     *
     * @param type
     * @param i
     * @param num
     */
    private void changeShopNum(int type, int i, String num) {
        // Null or empty input means 1, and zero or less also becomes 1. Above the limit, the
        // quantity is clamped to the limit or the stock, whichever is lower. Otherwise it is
        // capped at stock. For example, with limit 5 and stock 3, an input of 8 gives 3, and so
        // does 4. Non-numeric text makes parseInt throw NumberFormatException.
        int buyNum = 1;
        if (num != null && num.length() > 0) {
            buyNum = Integer.parseInt(num);
            if (buyNum <= 0) {
                buyNum = 1;
            } else {
                int limitnum = mData.get(type).get(i).getBuyNumOrder();
                int countNum = mData.get(type).get(i).getInventory();
                if (buyNum > limitnum) {
                    if (limitnum <= countNum) {
                        ToastUtil.showToast("限购" + limitnum + "件");
                        buyNum = limitnum;
                    } else {
                        ToastUtil.showToast("限购" + limitnum + "件，但库存为" + countNum + "件");
                        buyNum = countNum;
                    }
                } else {
                    if (buyNum <= countNum) {
                    } else {
                        ToastUtil.showToast("库存为" + countNum + "件");
                        buyNum = countNum;
                    }
                }
            }
        }
        // Quantity is stored as a string. The cart is saved, reread, and then the soft keyboard is
        // hidden.
        mData.get(type).get(i).setShopNum(buyNum + "");
        DBCart.save(mContext, mData);
        upCart();
        SystemUtils.hideInput(getActivity());
    }


}
