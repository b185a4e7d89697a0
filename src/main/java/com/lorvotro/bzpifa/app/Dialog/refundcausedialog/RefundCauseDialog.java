/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a list of refund causes in
 * an AutoListView and OK and Cancel buttons. The constructor builds all views at once, so the
 * chaining setters can supply the cause list and the click handlers before the dialog is shown.
 * The dialog attaches no behaviour of its own to the buttons.
 */
package com.lorvotro.bzpifa.app.Dialog.refundcausedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class RefundCauseDialog extends Dialog {

    private AutoListView alistview;
    private Context mContext;
    private RefundContentListAdapter mAdapter;
    /**
     * Starts empty so that the adapter built in initViews has a list before setContextList
     * supplies one.
     */
    private List<RefundCauseBean> mData=new ArrayList<>();
    private TextView tvOk,tvCancel;

    public RefundCauseDialog(Context context) {
        super(context, R.style.AlertDialog1);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflated with the dialog's themed context and no parent view. The window attributes set
        // below then decide the width and height.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refund_cause,null);
        setContentView(container);

        Window window = getWindow();
        // Bottom gravity with a MATCH_PARENT width and a WRAP_CONTENT height makes the dialog span
        // the screen width and sit on the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // These lookups work only after setContentView above. The setters below rely on these
        // fields being non-null.
        tvOk= (TextView) findViewById(R.id.tv_ok);
        tvCancel= (TextView) findViewById(R.id.tv_cancel);
        alistview= (AutoListView) findViewById(R.id.alistview);
        mAdapter=new RefundContentListAdapter(mContext,mData);
        alistview.setAdapter(mAdapter);
    }

    /**
     * Replaces the stored list reference and hands the new list to the adapter. Like the other
     * setters, it returns this so that calls can be chained.
     */
    public RefundCauseDialog setContextList(List<RefundCauseBean> data){
        mData=data;
        mAdapter.updata(mData);
        return this;
    }

    public RefundCauseDialog setOnCancelClickListener(View.OnClickListener cl){
        tvCancel.setOnClickListener(cl);
        return this;
    }

    public RefundCauseDialog setOnOkClickListener(View.OnClickListener cl){
        tvOk.setOnClickListener(cl);
        return this;
    }

    public RefundCauseDialog setContentOnItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        alistview.setOnItemClickListener(itemClickListener);
        return this;
    }

}
