/*
 * Wires the HomeFragment2 layout to the fragment's fields and its click handler. bind looks up
 * each required view by id in source and casts four of them into the target's fields. It also
 * gives five views a debouncing click listener that forwards to target.onViewClicked, and unbind
 * later clears the four fields.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvotro.bzpifa.app.R;

public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is absent, so the layout must
     * contain all eight ids used here. The last argument only names the binding in that error
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View xblyout = finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'");
            target.xblyout = finder.castView(xblyout, R.id.xblyout, "field 'xblyout'");
            View vp = finder.findRequiredView(source, R.id.vp, "field 'vp'");
            target.vp = finder.castView(vp, R.id.vp, "field 'vp'");
            View locationTxt = finder.findRequiredView(source, R.id.tv_location, "field 'locationTxt'");
            target.locationTxt = finder.castView(locationTxt, R.id.tv_location, "field 'locationTxt'");
            // The search box is both a field and a click target, so the same View is cast into
            // etSearchKey1 and then gets a listener.
            View view = finder.findRequiredView(source, R.id.et_search_key_1, "field 'etSearchKey1' and method 'onViewClicked'");
            target.etSearchKey1 = finder.castView(view, R.id.et_search_key_1, "field 'etSearchKey1'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // view is reused for the three remaining ids, which get listeners only and no field.
            view= finder.findRequiredView(source, R.id.tv_sddw, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view= finder.findRequiredView(source, R.id.tv_cxjz, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        view= finder.findRequiredView(source, R.id.rl_scan_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_search_right_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the four fields are nulled, which is why HomeFragment2.onResume checks locationTxt for
     * null before using it.
     */
    @Override public void unbind(T target) {
        target.xblyout=null;
        target.vp = null;
        target.locationTxt = null;
        target.etSearchKey1 = null;
    }

}
