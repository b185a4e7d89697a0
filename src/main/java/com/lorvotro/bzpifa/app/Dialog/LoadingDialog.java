/*
 * Spinner dialog that a touch outside does not dismiss; the back key can still cancel it, because
 * setCancelable is left at its default.
 */
package com.lorvotro.bzpifa.app.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorvotro.bzpifa.app.R;

/**
 * Modal spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
