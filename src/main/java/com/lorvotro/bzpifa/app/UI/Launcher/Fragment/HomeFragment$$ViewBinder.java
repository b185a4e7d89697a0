/*
 * Connects a HomeFragment to its inflated layout. bind looks up each required view by id in the
 * source and casts it into the matching target field. For the two search fields, the two scan
 * buttons and the three search buttons it also installs a debounced click listener that passes the
 * clicked view to target.onViewClicked. unbind clears the same five view fields so the fragment
 * stops holding those views. bind must run before any of these fields is read, and onViewClicked
 * then tells the buttons apart by view id.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for every lookup, and each field's listener is set right after
    // its cast, so each lookup must stay paired with the listener that follows it.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.ll_top_1, "field 'llTop_1'");
    target.llTop_1 = finder.castView(view, R.id.ll_top_1, "field 'llTop_1'");
    view = finder.findRequiredView(source, R.id.ll_top_2, "field 'llTop_2'");
    target.llTop_2 = finder.castView(view, R.id.ll_top_2, "field 'llTop_2'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.et_search_key_1, "field 'etSearchKey1' and method 'onViewClicked'");
    target.etSearchKey1 = finder.castView(view, R.id.et_search_key_1, "field 'etSearchKey1'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_key_2, "field 'etSearchKey2' and method 'onViewClicked'");
    target.etSearchKey2 = finder.castView(view, R.id.et_search_key_2, "field 'etSearchKey2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no field; they are looked up only so the shared click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.rl_scan_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_right_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_right_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references set in bind are cleared here; the click listeners stay attached to
    // the views themselves.
    target.llTop_1 = null;
    target.llTop_2 = null;
    target.xlistview = null;
    target.etSearchKey1 = null;
    target.etSearchKey2 = null;
  }
}
