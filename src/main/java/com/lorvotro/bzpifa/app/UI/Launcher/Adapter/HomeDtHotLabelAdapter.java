package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.content.Context;

import com.lorvotro.bzpifa.app.UI.Shop.Adapter.SearchHistoryAdapter;

import java.util.List;

/**
 * The hot search labels of the old home page: one label per cell, as in the search screen.
 */
public class HomeDtHotLabelAdapter extends SearchHistoryAdapter {

    /**
     * Everything comes from SearchHistoryAdapter; nothing is overridden.
     */
    public HomeDtHotLabelAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
