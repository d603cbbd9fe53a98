/*
 * Connects DetailsProductActivity's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the search
 * root. Each lookup fails if the id is missing or the view has the wrong type. The title, list
 * container and first two description views are only assigned. The third description view and the
 * create-customer button also get listeners that call openWebsite and
 * btnShowCreateCustomerClicked.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.partner.R;

public class DetailsProductActivity_ViewBinding implements Unbinder {
  private DetailsProductActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View tvDescription3View;

  private View btnCreateCustomerView;

  @UiThread
  public DetailsProductActivity_ViewBinding(DetailsProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsProductActivity_ViewBinding(final DetailsProductActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.ln_content = Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'ln_content'", LinearLayout.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_description_2 = Utils.findRequiredViewAsType(source, R.id.tv_description_2, "field 'tv_description_2'", TextView.class);
    // One lookup serves both as the tv_description_3 field and as the click source for
    // openWebsite.
    view = Utils.findRequiredView(source, R.id.tv_description_3, "field 'tv_description_3' and method 'openWebsite'");
    target.tv_description_3 = Utils.castView(view, R.id.tv_description_3, "field 'tv_description_3'", TextView.class);
    tvDescription3View = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // open the website twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebsite();
      }
    });
    // The button is not stored on the activity; only its click is wired, which is why its view is
    // held here instead.
    view = Utils.findRequiredView(source, R.id.btn_create_customer, "method 'btnShowCreateCustomerClicked'");
    btnCreateCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowCreateCustomerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsProductActivity target = this.target;
    // Unbinding is allowed only once; target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ln_content = null;
    target.tv_description = null;
    target.tv_description_2 = null;
    target.tv_description_3 = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    tvDescription3View.setOnClickListener(null);
    tvDescription3View = null;
    btnCreateCustomerView.setOnClickListener(null);
    btnCreateCustomerView = null;
  }
}
