/*
 * Bottom-anchored, full-width dialog with three ListViews whose adapters are built from the
 * province, city and area lists passed in; index 0, 1 and 2 of both arrays belong to the same
 * column. Callers attach an item listener per column, replace the data with updataAll and scroll
 * with updataListviewP. The dialog itself does not link a province choice to its cities.
 */
package com.lorvotro.bzpifa.app.Dialog.addressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.Dialog.refundcausedialog.RefundContentListAdapter;
import com.lorvotro.bzpifa.app.R;

import java.util.List;

/**
 * Bottom region picker with three columns: province, city and area.
 */
public class AddressDialog extends Dialog {

    private ListView[] lists = new ListView[3];
    /**
     * Region rows can reuse the pick-list adapter because AddressListBean extends RefundCauseBean.
     */
    private RefundContentListAdapter[] adapters = new RefundContentListAdapter[3];

    public AddressDialog(Context context, List<AddressListBean> p, List<AddressListBean> c, List<AddressListBean> a) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_address);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        adapters[0] = new RefundContentListAdapter(context, p);
        adapters[1] = new RefundContentListAdapter(context, c);
        adapters[2] = new RefundContentListAdapter(context, a);
        // ids is in the same order as adapters, so lv_province gets the p list, lv_city gets c and
        // lv_area gets a.
        int[] ids = {R.id.lv_province, R.id.lv_city, R.id.lv_area};
        for (int i = 0; i < 3; i++) {
            lists[i] = (ListView) findViewById(ids[i]);
            lists[i].setAdapter(adapters[i]);
        }
    }

    public void setOnCancelClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_cancel).setOnClickListener(cl);
    }

    public void setOnOkClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_ok).setOnClickListener(cl);
    }

    public void setOnItemClickListener1(AdapterView.OnItemClickListener l) {
        lists[0].setOnItemClickListener(l);
    }

    public void setOnItemClickListener2(AdapterView.OnItemClickListener l) {
        lists[1].setOnItemClickListener(l);
    }

    public void setOnItemClickListener3(AdapterView.OnItemClickListener l) {
        lists[2].setOnItemClickListener(l);
    }

    /**
     * Each adapter takes the new list reference and refreshes; the three lists are not checked
     * against each other.
     */
    public void updataAll(List<AddressListBean> p, List<AddressListBean> c, List<AddressListBean> a) {
        adapters[0].updata(p);
        adapters[1].updata(c);
        adapters[2].updata(a);
    }

    /** scrolls each column to its chosen row */
    public void updataListviewP(int p, int c, int a) {
        // setSelection takes row indexes into each column's current data, so the indexes should
        // come from the lists last passed to updataAll.
        lists[0].setSelection(p);
        lists[1].setSelection(c);
        lists[2].setSelection(a);
    }
}
