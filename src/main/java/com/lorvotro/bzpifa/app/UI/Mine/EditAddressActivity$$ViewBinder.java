/*
 * Connects the edit-address screen's layout to its activity. bind finds each view by id, casts it
 * into the matching field, and routes clicks on the address label and on the submit button to the
 * single handler onViewClicked, which tells them apart by view id. unbind clears the four fields
 * that bind set.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class EditAddressActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Mine.EditAddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
        // One local is reused for both clickable views; tv_submit is looked up only to attach a
        // listener, because no field holds it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to their views.
        target.etName = null;
        target.etPhone = null;
        target.etAddress = null;
        target.tvAddress = null;
    }
}
