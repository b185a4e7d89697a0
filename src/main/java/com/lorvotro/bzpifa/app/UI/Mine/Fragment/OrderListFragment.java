/*
 * Shows a paged order list for one status filter, fType, loaded from the server page by page.
 * mData backs the adapter, pgnm is the next page to request, and state is the refresh mode handed
 * to onComplete after every request. onActivityCreated runs initViews before firstLoad, so the
 * adapter and dialog exist before any load. onResume then clears the list and reloads from page 0.
 * Pull-to-refresh restarts the same way, load-more appends, and the item buttons either start a
 * WeChat re-payment through doSubmit or confirm a cancel that reloads the list.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Adapter.OrderListAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.OrderListBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderPayBean;
import com.lorvotro.bzpifa.app.UI.Order.OrderDetailActivity;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private OrderListAdapter mAdapter;
    private MyDialog myDialog;
    /**
     * Status filter sent with every list request and passed on to the detail screen; it stays null
     * when the no-argument constructor is used.
     */
    private String fType;
    private List<OrderListBean.DataBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Zero-based page index for the next request; it only advances after a page with code 200.
     */
    private int pgnm = 0;
    /**
     * Refresh mode passed to onComplete when a request ends; onResume does not reset it, so it
     * keeps the last mode set by firstLoad, refresh or load-more.
     */
    private int state;

    /**
     * Holds the order id picked for cancelling between toCancel and the dialog's OK click.
     */
    private String oid;

    public OrderListFragment() {
    }

    public OrderListFragment(String fType) {
        this.fType = fType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_order, null);
        // Binding must happen here, because initViews and onResume use xlistview and viewEmpty
        // right after the view exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // firstLoad sends no request itself; the first page comes from onResume's initDatas, which
        // runs later in the lifecycle.
        firstLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the shown orders and reloads from page 0, so the list is fresh
        // after returning from the detail screen.
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        mData.clear();
        pgnm = 0;
        mAdapter.notifyDataSetChanged();
        initDatas();
    }

    private void firstLoad() {
        // ON_FIRST_REFRESH stays in state until a pull or load-more changes it, so the first
        // LoadInfo ends with this mode.
        state = AppConfig.ON_FIRST_REFRESH;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    @Override
    protected void initViews() {
        // One confirm dialog is reused for every cancel; OK closes it and cancels the order whose
        // id is stored in oid.
        myDialog = new MyDialog(mContext, 2).setMsg("确定要取消订单？").setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        }).setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                loadCloseOrder();
            }
        });
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                // A refresh starts over at page 0 with an empty list, so stale rows are not mixed
                // with the new first page.
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps mData and pgnm, so the next page is appended after the rows
                // already shown.
                state = AppConfig.ON_LOAD;
                LoadInfo();
            }
        });

        mAdapter = new OrderListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the data index, so position 1 opens
                // mData.get(0).
                startActivity(AppIntent.getOrderDetailActivity(mContext).
                        putExtra(OrderDetailActivity.ORDER_OID, mData.get(position - 1).getOid() + "").
                        putExtra(OrderDetailActivity.ORDER_STATUS, fType)
                );
            }
        });
        mAdapter.setOnOrderListListener(new OrderListAdapter.OnOrderListListener() {
            @Override
            public void toAgain(int pos) {
                // Unlike item clicks, the adapter's pos is used directly as the index into mData.
                OrderListBean.DataBean.ItemsBean itemsBean = mData.get(pos);
                // Pay type "5" with line pay type "2" is the only pair for which doSubmit starts a
                // WeChat payment.
                doSubmit(String.valueOf(itemsBean.getOid()), "5", "2");
                ToastUtil.showToast("再次支付");
            }

            @Override
            public void toCancel(int pos) {
                oid = mData.get(pos).getOid() + "";
                myDialog.show();
            }
        });

    }

    private void doSubmit(String orderId, final String payType, final String linePayType) {
        // The loading dialog is also handed to the callback so the request and the dialog are tied
        // together.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadAgainSubmit(orderId, payType, linePayType, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("再次支付t：" + content);
                    JSONObject obj = new JSONObject(content);
                    int resultCode = obj.getInt("code");
                    if (resultCode == 200) {
                        // An empty "data" string means there is nothing to pay, so no bean is
                        // parsed.
                        if (!obj.getString("data").equals("")) {
                            JSONObject dataJsonObj = obj.getJSONObject("data");
                            OrderPayBean orderPayBean = JsonUtil.parseJsonToBean(obj.getString("data"),
                                    OrderPayBean.class);
                            // only the WeChat online payment branch starts a payment here
                            if (!"1".equals(linePayType) && "2".equals(linePayType) && "5".equals(payType)) {
                                OrderPayBean.weChatObjBean weChatObj = orderPayBean.getWeChatObj();
                                // "package" is a Java keyword and cannot be a bean field name, so
                                // its value is read from the raw JSON and copied in by hand.
                                weChatObj.setPackageWeChat(dataJsonObj.getJSONObject("weChatObj").getString("package"));
                                WXPayUtil.pay(mContext,
                                        weChatObj.getAppid(),
                                        weChatObj.getPartnerid(),
                                        weChatObj.getPrepayid(),
                                        weChatObj.getPackageWeChat(),
                                        weChatObj.getNoncestr(),
                                        weChatObj.getTimestamp(),
                                        weChatObj.getSign());
                            }
                        }
                    } else {
                        ToastUtil.showToast(obj.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any failure here, parsing or a missing weChatObj, is only printed; the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    private void LoadInfo() {
        // Sends the current filter and page; for example, pgnm 2 asks for the third page.
        AsyncHttpClientUtil.getInstance(mContext).loadMineOrderList(fType, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------我的订单列表s：" + content);
                int resultCode = 0;
                try {
                    resultCode = new JSONObject(content).getInt("code");
                    // The bean is parsed before the code is checked, so a malformed body throws
                    // before any list update.
                    OrderListBean data = JsonUtil.parseJsonToBean(content, OrderListBean.class);
                    if (resultCode == 200) {
                        List<OrderListBean.DataBean.ItemsBean> items = data.getData().getItems();
                        // Rows are appended, never replaced; clearing is left to refresh, resume
                        // and cancel.
                        mData.addAll(items);

                        mAdapter.updata(mData);

                        int total = data.getData().getTotal();
                        // With total 0 the empty view is shown again, also after an earlier request
                        // hid it.
                        if (total != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            //如果集合的大小，小于服务器返回总得数据量，可以上拉加载
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }

                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                        xlistview.setxListViewItemNum(mData.size());
                        // Advancing only on success means a failed page is requested again on the
                        // next load-more.
                        pgnm++;
                    } else {
                        // On a non-200 code, an empty list shows the empty view and hides the
                        // bottom view; otherwise the bottom view is shown under the rows already
                        // loaded.
                        if (mData.size() <= 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        } else {
                            xlistview.BottomVisible(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block ends the refresh or load animation even when the JSON
                    // cannot be parsed.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Network failures also end the current refresh mode so the list does not stay in
                // a loading state.
                onComplete(xlistview, state);
            }
        });
    }

    private void loadCloseOrder() {
        AsyncHttpClientUtil.getInstance(mContext).loadCloseOrder(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------取消订单t：" + content);
                    JSONObject obj = new JSONObject(content);
                    int code = obj.getInt("code");
                    if (code == 200) {
                        ToastUtil.showToast(obj.getString("msg"));
                        // After a successful cancel the list restarts at page 0 so the cancelled
                        // order shows its new status.
                        pgnm = 0;
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        initDatas();
                    } else {
                        ToastUtil.showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
