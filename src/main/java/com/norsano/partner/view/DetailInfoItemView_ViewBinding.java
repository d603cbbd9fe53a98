/*
 * Wires taps on the content text and the edit icon to the target row's edit() and edit0() through
 * debouncing click listeners, and keeps both views so unbind can detach them.
 */
package com.norsano.partner.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.partner.R;

public class DetailInfoItemView_ViewBinding implements Unbinder {
  private DetailInfoItemView target;

  private View tvContentView;

  private View icEditView;

  public DetailInfoItemView_ViewBinding(DetailInfoItemView target) {
    this(target, target);
  }

  public DetailInfoItemView_ViewBinding(final DetailInfoItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the given description in its error if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvContent, "method 'edit'");
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.icEdit, "method 'edit0'");
    icEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit0();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one clears target; after that check, the listeners
    // are removed and the view references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
    icEditView.setOnClickListener(null);
    icEditView = null;
  }
}
