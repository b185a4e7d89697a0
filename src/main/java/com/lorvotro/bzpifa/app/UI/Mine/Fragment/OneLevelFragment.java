/*
 * Shows a first-level team list from a local list of MyTeamBean rows; each LoadInfo call adds six
 * fixed entries. mData is the same list the adapter reads, so every clear or add appears after
 * notifyDataSetChanged; onResume and pull refresh start from an empty list, while load more keeps
 * appending.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Adapter.MyTeamAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.MyTeamBean;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队一级
 */

public class OneLevelFragment extends BaseFragment {

    @Bind(R.id.tv_my_team_one_number)
    TextView tvMyTeamOneNumber;
    @Bind(R.id.tv_my_team_one_money)
    TextView tvMyTeamOneMoney;
    @Bind(R.id.xlistview)
    XListView xlistview;

    private List<MyTeamBean> mData = new ArrayList<>();
    private MyTeamAdapter mAdapter;
    private int pgnm = 1;
    private int state;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_my_team_one, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LoadInfo only fills mData and so may run before the adapter exists; initViews has to
        // come before firstLoad, which notifies the adapter. firstLoad clears the list again, so
        // rows show once onResume reloads.
        initDatas();
        initViews();
        firstLoad();
    }

    private void firstLoad() {
        state = AppConfig.ON_FIRST_REFRESH;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume loads the list again from its first page.
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        mData.clear();
        pgnm = 1;
        LoadInfo();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initViews() {
        mAdapter = new MyTeamAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);

        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                pgnm = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
                mAdapter.notifyDataSetChanged();
                // The rows are added synchronously by LoadInfo, so the refresh indicator can be
                // stopped at once.
                onComplete(xlistview, state);
            }

            @Override
            public void onLoadMore() {
                // The list is not cleared here, so each load more adds six rows: 6 after resume,
                // then 12, 18 and so on.
                state = AppConfig.ON_LOAD;
                LoadInfo();
                mAdapter.notifyDataSetChanged();
                onComplete(xlistview, state);
            }
        });
    }

    /**
     * Each call appends the same six entries; callers wanting a fresh list clear mData before
     * calling it.
     */
    private void LoadInfo(){
        MyTeamBean bean1 = new MyTeamBean("坏蛋","狐妖坏蛋","5","10","15");
        MyTeamBean bean2 = new MyTeamBean("坏蛋1","狐妖坏蛋1","5","10","15");
        MyTeamBean bean3 = new MyTeamBean("坏蛋2","狐妖坏蛋2","5","10","15");
        MyTeamBean bean4 = new MyTeamBean("坏蛋3","狐妖坏蛋3","5","10","15");
        MyTeamBean bean5 = new MyTeamBean("坏蛋4","狐妖坏蛋4","5","10","15");
        MyTeamBean bean6 = new MyTeamBean("坏蛋5","狐妖坏蛋5","5","10","15");

        mData.add(bean1);
        mData.add(bean2);
        mData.add(bean3);
        mData.add(bean4);
        mData.add(bean5);
        mData.add(bean6);
    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder so they are not held after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
