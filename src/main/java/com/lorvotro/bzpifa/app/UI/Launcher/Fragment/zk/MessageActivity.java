package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.os.Bundle;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;

/**
 * Messages: there is no message service, so the page shows its empty view.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initNav("消息");
    }

    /**
     * Both hooks are empty: nothing is loaded, so only the layout's empty view shows.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }
}
