/*
 * Message dialog four fifths of the screen wide. Its text, button labels and button listeners are
 * set through chained setters after construction, and the type passed in decides, once, whether
 * the cancel button is shown.
 */
package com.lorvotro.bzpifa.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

/**
 * Message box: type 1 has an OK button only, type 2 has cancel (left) and OK (right).
 */
public class MyDialog extends Dialog {

    /**
     * Looked up once in the constructor so the setters can write to them directly.
     */
    private TextView tvMsg, tvCancel, tvOk;

    public MyDialog(Context context, int type) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_my);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Multiplies before dividing so that integer truncation happens only once: a 1080 px
        // screen gives 1080*4/5 = 864 px.
        attributes.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(attributes);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // Only type 1 hides the cancel button and its divider line; any other value keeps both
        // buttons.
        if (type == 1) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.v_line).setVisibility(View.GONE);
        }
    }

    public MyDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public MyDialog setLeftTxt(String txt) {
        tvCancel.setText(txt);
        return this;
    }

    public MyDialog setRightTxt(String txt) {
        tvOk.setText(txt);
        return this;
    }

    public MyDialog setOnOkClickListener(View.OnClickListener cl) {
        tvOk.setOnClickListener(cl);
        return this;
    }

    public MyDialog setOnCancelClickListener(View.OnClickListener cl) {
        tvCancel.setOnClickListener(cl);
        return this;
    }
}
