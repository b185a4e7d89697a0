/*
 * Screen listing every shop category in a five-column grid. initViews creates the empty list and
 * the adapter, and initDatas then requests all categories. A successful response replaces mData
 * and refreshes the adapter. Tapping a cell opens that category's list screen, passing its title
 * as TITLE and its tid, converted to a string, as TID_1.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.ShopClassfiyAdapter;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.autogridview.AutoGridView2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:全部分类界面
 */
public class ShopClassfiyActivity extends BaseActivity {

    @Bind(R.id.xlistview)
    AutoGridView2 xlistview;

    private ShopClassfiyAdapter mAdapter;

    /**
     * Replaced as a whole by each successful load, so item clicks read the same list the adapter
     * was last given.
     */
    private List<CateBean> mData;

    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classfiy);
        ButterKnife.bind(this);

        initNav("全部分类");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

        mData = new ArrayList<>();

        xlistview.setNumColumns(5);
        xlistview.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        xlistview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tid is turned into a string by concatenating it with an empty string before
                // it is passed as TID_1.
                startActivity(AppIntent.getShopClassfiyListActivity(mContext)
                        .putExtra("TITLE", mData.get(position).getTitle())
                        .putExtra("TID_1", "" + mData.get(position).getTid()));
            }
        });
        mAdapter = new ShopClassfiyAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);

    }

    @Override
    protected void initDatas() {
        loadCate();
    }

    /**
     * 加载分类
     */
    private void loadCate() {
        // The "all" argument selects which categories are requested. The loading dialog is handed
        // to the callback, but unlike loadHotList, this method does not show it before the
        // request.
        AsyncHttpClientUtil.getInstance(mContext).loadCates("all", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // A code other than 200, or a JSONException from a missing or mistyped field,
                    // leaves the grid as it was.
                    if (code == 200) {
                        LogUtil.i("---------5分类数据t：" + response);

                        // The data field holds a nested object: it is read as a string and parsed
                        // again. Its items array is then decoded by Gson into CateBean objects,
                        // using a TypeToken to keep the generic list type.
                        String data = json.getString("data");
                        JSONObject jobj = new JSONObject(data);

                        Type type = new TypeToken<List<CateBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        mData = gson.fromJson(jobj.getString("items"), type);
                        mAdapter.updata(mData);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

}
