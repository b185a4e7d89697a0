/*
 * Bottom, full-width dialog that lists strings in an AutoListView through a SearchHistoryAdapter,
 * with setContextList replacing the rows. The adapter starts on an empty list, so the dialog can
 * be shown before any data arrives.
 */
package com.lorvotro.bzpifa.app.Dialog.phonesdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.SearchHistoryAdapter;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the service phone numbers ("contact us"); row i is list item i.
 */
public class PhonesDialog extends Dialog {

    private AutoListView alistview;
    /**
     * Kept as a field so setContextList can swap the data without building a new adapter.
     */
    private SearchHistoryAdapter mAdapter;

    public PhonesDialog(Context context) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_phones);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        alistview = (AutoListView) findViewById(R.id.alistview);
        mAdapter = new SearchHistoryAdapter(context, new ArrayList<String>());
        alistview.setAdapter(mAdapter);
    }

    public PhonesDialog setContextList(List<String> data) {
        // A null list becomes an empty one, so a missing reply clears the rows instead of reaching
        // the adapter.
        mAdapter.updata(data == null ? new ArrayList<String>() : data);
        return this;
    }

    public PhonesDialog setOnCancelClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_cancel).setOnClickListener(cl);
        return this;
    }

    public PhonesDialog setContentOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        alistview.setOnItemClickListener(itemClickListener);
        return this;
    }
}
