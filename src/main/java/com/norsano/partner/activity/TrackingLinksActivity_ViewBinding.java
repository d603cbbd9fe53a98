/*
 * Connects TrackingLinksActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. A view that is missing or of the wrong type fails at bind time, with the field or method
 * name in the message.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public class TrackingLinksActivity_ViewBinding implements Unbinder {
  private TrackingLinksActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View frCreateLinkView;

  public TrackingLinksActivity_ViewBinding(TrackingLinksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackingLinksActivity_ViewBinding(final TrackingLinksActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.btn_create_link = Utils.findRequiredViewAsType(source, R.id.btn_create_link, "field 'btn_create_link'", TextInputEditText.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lst_view = Utils.findRequiredViewAsType(source, R.id.lst_view, "field 'lst_view'", LoadMoreListView.class);
    View view = Utils.findRequiredView(source, R.id.fr_create_link, "method 'showPopupProduct'");
    frCreateLinkView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick burst of clicks starts only
    // one product pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProduct();
      }
    });
  }

  @Override
  public void unbind() {
    TrackingLinksActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.btn_create_link = null;
    target.swipe_refresh_layout = null;
    target.lst_view = null;

    frCreateLinkView.setOnClickListener(null);
    frCreateLinkView = null;
  }
}
