/*
 * Binds the recharge screen's views to RechargeActivity's fields and routes clicks on the submit
 * button to it. bind looks up each id in source, casts the view to the field's declared type and
 * assigns it, and unbind later nulls those same fields. bind must run after the layout is set,
 * because every lookup is required.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class RechargeActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Mine.RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the quoted field, when the id is not in the inflated layout.
     * castView throws the same way when the view is not the field's type. So the layout and the
     * field declarations must stay in step.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
        target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'");
        target.tvBankNum = finder.castView(view, R.id.tv_bank_num, "field 'tvBankNum'");
        view = finder.findRequiredView(source, R.id.tv_bank_username, "field 'tvBankUsername'");
        target.tvBankUsername = finder.castView(view, R.id.tv_bank_username, "field 'tvBankUsername'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
        target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops further clicks until its re-enable runs on the
        // main thread. This keeps a fast double tap from calling onViewClicked, and so submit,
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears exactly the nine fields that bind set. After this, any code that reads them on target
     * gets null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.rlImg = null;
        target.ivImg = null;
        target.tvMoney = null;
        target.tvBankNum = null;
        target.tvBankUsername = null;
        target.tvBankName = null;
        target.etName = null;
        target.etCard = null;
        target.etPrice = null;
    }
}
