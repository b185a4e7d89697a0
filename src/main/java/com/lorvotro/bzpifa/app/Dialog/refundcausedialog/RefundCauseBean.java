package com.lorvotro.bzpifa.app.Dialog.refundcausedialog;

/**
 * One row of a pick list: its text and whether it is chosen.
 */
public class RefundCauseBean {

    private String title;
    /**
     * Drives the activated state of the row in RefundContentListAdapter.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
