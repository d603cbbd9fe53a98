/*
 * Binds the product list screen's title, refresh layout and load-more list into its activity's
 * fields, and nulls them on unbind. Without a source view, the decor view of the activity's window
 * is searched. A missing id or a view of another type throws, naming the field.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public class ListProductActivity_ViewBinding implements Unbinder {
  private ListProductActivity target;

  public ListProductActivity_ViewBinding(ListProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListProductActivity_ViewBinding(ListProductActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lst_view = Utils.findRequiredViewAsType(source, R.id.lst_view, "field 'lst_view'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ListProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures a repeated unbind call throws above instead of
    // running twice.
    this.target = null;

    target.toolbar_title = null;
    target.swipe_refresh_layout = null;
    target.lst_view = null;
  }
}
