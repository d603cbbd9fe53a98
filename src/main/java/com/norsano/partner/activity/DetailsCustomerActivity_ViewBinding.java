/*
 * Butterknife binding for DetailsCustomerActivity. The constructor, which uses the decor view by
 * default, finds the contract picker view and throws if it is absent. unbind detaches the listener
 * and drops both references, and it throws if called a second time.
 */
package com.norsano.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.partner.R;

/**
 * Routes clicks on lst_contracts to showPopupContracts. Only the click is bound here, and no field
 * of the activity is set.
 */
public class DetailsCustomerActivity_ViewBinding implements Unbinder {
  private DetailsCustomerActivity target;

  /**
   * Cached only so unbind can detach the listener.
   */
  private View lstContractsView;

  public DetailsCustomerActivity_ViewBinding(DetailsCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsCustomerActivity_ViewBinding(final DetailsCustomerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lst_contracts, "method 'showPopupContracts'");
    lstContractsView = view;
    // Debounced, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContracts();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    lstContractsView.setOnClickListener(null);
    lstContractsView = null;
  }
}
