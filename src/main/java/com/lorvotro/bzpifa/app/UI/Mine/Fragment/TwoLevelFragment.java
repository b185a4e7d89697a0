/*
 * Shows the fragment_mine_my_team_two layout and nothing more. It inflates with a null parent,
 * binds no views and loads no data. initViews and initDatas are empty, and onActivityCreated only
 * calls the superclass.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.R;

public class TwoLevelFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the layout's root layout parameters are not applied from a
        // container.
        return inflater.inflate(R.layout.fragment_mine_my_team_two, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }
}
