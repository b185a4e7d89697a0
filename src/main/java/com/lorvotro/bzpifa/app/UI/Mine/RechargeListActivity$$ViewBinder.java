/*
 * Attaches RechargeListActivity's grid and empty-state layout when bound, throwing if either id is
 * missing or the view has the wrong type. unbind nulls both fields.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

public class RechargeListActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Mine.RechargeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    }

    /**
     * After this, the activity must not touch xlistview or viewEmpty until it is bound again.
     */
    @Override public void unbind(T target) {
        target.xlistview = null;
        target.viewEmpty = null;
    }
}
