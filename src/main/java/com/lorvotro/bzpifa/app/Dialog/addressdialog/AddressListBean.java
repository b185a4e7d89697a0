package com.lorvotro.bzpifa.app.Dialog.addressdialog;

import com.lorvotro.bzpifa.app.Dialog.refundcausedialog.RefundCauseBean;

/**
 * A region row (province, city or area) with its id.
 */
public class AddressListBean extends RefundCauseBean {

    /**
     * Region id; title and select come from RefundCauseBean.
     */
    private int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
