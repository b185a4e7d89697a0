/*
 * Search screen for the shop. It shows hot search terms fetched from the server as tappable tags,
 * and a list of earlier searches stored in shared preferences under SEARCH_HISTORY as one
 * comma-separated string. Four paths start a search: the keyboard search action, the cancel
 * button, a tapped tag and a tapped history row. Each one records the term through
 * saveSearchHistory and then opens the shop search screen with the term in the SEARCH_KEY extra.
 * initViews must run before loadHistory, because loadHistory uses the adapter and the history list
 * that initViews creates. onResume reloads the history every time the screen comes back.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.SearchHistoryAdapter;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.SearchHotBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Widget.xflowlayout.XCFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describе: 搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * mData holds the hot labels shown as tags. hData holds the history terms, newest first, and
     * is replaced by a new list whenever history is read from preferences.
     */
    private List<String> mData, hData;
    /**
     * Holds the last term searched; every search path overwrites it before saving and launching.
     */
    private String searchKey = "";
    private SearchHistoryAdapter mAdapter;
    @Bind(R.id.et_search_key)
    EditText etSearchKey;
    @Bind(R.id.lv_search_hot_list)
    ListView lvSearchHotList;
    @Bind(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @Bind(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @Bind(R.id.xflowlayout)
    XCFlowLayout xflowlayout;
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected void initViews() {

        mData = new ArrayList<>();
        hData = new ArrayList<>();


        // Only IME_ACTION_SEARCH starts a search. Returning false leaves the editor action
        // unconsumed.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                }

                return false;
            }
        });

        // The adapter is built on the initial empty hData; loadHistory later passes in the stored
        // list through updata.
        mAdapter = new SearchHistoryAdapter(mContext, hData);
        lvSearchHotList.setAdapter(mAdapter);
        lvSearchHotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history row repeats that search, which also moves the term to the
                // front of the stored history.
                searchKey = hData.get(position).toString();
                saveSearchHistory(searchKey);
                startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY", searchKey));
            }
        });

        // Confirming the dialog overwrites the stored history with null and then reloads it, so
        // the history list and its section reflect the cleared value.
        myDialog = new MyDialog(mContext, 2)
                .setMsg("确定清空历史搜索")
                .setLeftTxt("取消")
                .setRightTxt("确定")
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        SharedPreferencesUtil.write(mContext, "SEARCH_HISTORY", null);
                        loadHistory();

                    }
                })
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });

    }

    @Override
    protected void initDatas() {
        loadHotList();
    }

    /**
     * 热搜列表
     */
    private void loadHotList() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadHotSearch(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("--------热门搜索列表t：" + response);
                try {
                    SearchHotBean bean = JsonUtil.parseJsonToBean(response, SearchHotBean.class);
                    // The code field is parsed as an int. A non-numeric value throws, and the
                    // exception is caught below, leaving the hot section unchanged; only code 200
                    // replaces mData.
                    int code = Integer.parseInt(bean.getCode());
                    if (code == 200) {
                        mData = bean.getData().getHotLabel();
                        // An empty label list hides the whole hot section instead of showing an
                        // empty flow layout.
                        if (mData.size() > 0) {
                            llHotSearch.setVisibility(View.VISIBLE);
                            initFlowLayout();
                        } else {
                            llHotSearch.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
            }
        });
    }

    private void initFlowLayout() {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Existing tags are removed first, so repeated loads do not stack duplicate tags.
        xflowlayout.removeAllViews();
        // Each tag gets a margin of 5 on every side; MarginLayoutParams margins are in raw pixels,
        // not dp.
        margin.leftMargin = 5;
        margin.rightMargin = 5;
        margin.topMargin = 5;
        margin.bottomMargin = 5;

        for (int i = 0; i < mData.size(); i++) {
            // The index is copied into a final local so each tag's listener reads its own label
            // from mData.
            final int position = i;
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_text_hotserch, null);
            xflowlayout.addView(view, margin);
            TextView textView[] = new TextView[mData.size()];
            textView[position] = (TextView) view.findViewById(R.id.textview);
            textView[position].setText(mData.get(position).toString());
            textView[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchKey = mData.get(position).toString();
                    saveSearchHistory(searchKey);
                    startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY", searchKey));
                }
            });
        }
    }

    /**
     * 加载搜索列表
     */
    private void loadHistory() {
        mLoadingDlg.show();
        String history = SharedPreferencesUtil.read(mContext, "SEARCH_HISTORY");
        if (history != null) {
            // String.split drops trailing empty strings, so a stored "a,b," yields [a, b]. A
            // stored empty string yields one empty element, which the check below removes.
            String[] historyList = history.split(",");
            hData = new ArrayList<>(Arrays.asList(historyList));
            if (hData.size() == 1) {
                if (hData.get(0).equals("")) {
                    hData.clear();
                }
            }
        } else {
            // With no stored value, the current list is cleared in place.
            hData.clear();
        }
        if (hData.size() > 0) {
            llHistorySearch.setVisibility(View.VISIBLE);
        } else {
            llHistorySearch.setVisibility(View.GONE);
        }

        // The adapter receives the list just built, so it shows the stored order, newest first.
        mAdapter.updata(hData);
        mLoadingDlg.dismiss();
    }

    @OnClick({R.id.tv_delete_history, R.id.Nav_left, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // One handler serves the three views wired up by the view binder, and the id decides the
        // action: back finishes the screen, delete asks for confirmation, and cancel runs a search
        // with the typed text.
        switch (view.getId()) {
            case R.id.Nav_left:
                finish();
                break;
            case R.id.tv_delete_history:
                myDialog.show();
                break;
            case R.id.tv_cancel:
                search();
                break;
        }
    }

    //将搜索历史保存到本地
    private void saveSearchHistory(String data) {
        //对搜索内容进行判断
        if ( TextUtils.isEmpty(data) )
            return;

        // Null or empty terms are rejected above. When a value is stored, hData is rebuilt from
        // it, so the update starts from the persisted history.
        String history = SharedPreferencesUtil.read(mContext, "SEARCH_HISTORY");
        if (history != null) {
            String[] historyList = history.split(",");
            hData = new ArrayList<>(Arrays.asList(historyList));
        }
        // Example: stored "a,b," and data "b" give [a, b]. The b is removed and reinserted at
        // index 0, giving [b, a], which is written back as "b,a,". Only the first match is
        // removed, and the list is capped at 10 by dropping the oldest entry.
        if (hData.size() > 0) {
            //判断搜索的内容是否在集合中存在
            for (int i = 0; i < hData.size(); i++) {
                if (data.equals(hData.get(i))) {
                    hData.remove(i);
                    break;
                }
            }
            hData.add(0, data);
            if (hData.size() > 10) {
                //如果搜索的内容个数大于10,直接删除尾部最后一条记录
                hData.remove(hData.size() - 1);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hData.size(); i++) {
                // Every entry is followed by a comma, so the stored string ends with one;
                // loadHistory relies on split discarding the trailing empty piece.
                builder.append(hData.get(i) + ",");
            }
            SharedPreferencesUtil.write(mContext, "SEARCH_HISTORY", builder.toString());
        } else {
            // With an empty list, the term alone is stored, also followed by a comma.
            SharedPreferencesUtil.write(mContext, "SEARCH_HISTORY", data + ",");
        }
    }

    /**
     * 点击软键盘搜索按钮触发
     */
    private void search() {
        // After trimming, text made only of spaces is empty, and the method returns without saving
        // or navigating.
        searchKey = etSearchKey.getText().toString().trim();
        if (searchKey == null || searchKey.length() <= 0) {
            return;
        }
        SystemUtils.hideInput(this);
        saveSearchHistory(searchKey);
        startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY", searchKey));
    }

}
