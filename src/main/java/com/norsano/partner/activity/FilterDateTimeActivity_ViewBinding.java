/*
 * Binds FilterDateTimeActivity's tabLayout and view_pager fields from its view tree, using the
 * window's decor view when no root is given, and nulls them on unbind. No click listeners are set
 * here, so unbinding only clears those two fields. A second unbind throws IllegalStateException
 * because target is cleared on the first call.
 */
package com.norsano.partner.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.partner.R;

public class FilterDateTimeActivity_ViewBinding implements Unbinder {
  private FilterDateTimeActivity target;

  @UiThread
  public FilterDateTimeActivity_ViewBinding(FilterDateTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterDateTimeActivity_ViewBinding(FilterDateTimeActivity target, View source) {
    this.target = target;

    // Lookup fails if the id is missing from the layout or the view is not of the expected class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDateTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;
  }
}
