/*
 * Binds an activity's views and click handlers from a root view. The constructor looks up four
 * views by id and stores them in the activity's fields, then gives three buttons click listeners
 * that call the activity's handler methods. The button views are kept in this object's own fields
 * so that unbind can remove their listeners later. unbind clears the activity's fields and the
 * listeners, and may succeed only once.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public class DetailsAccountActivity_ViewBinding implements Unbinder {
  private DetailsAccountActivity target;

  private View view7f080081;

  private View view7f080074;

  private View view7f080070;

  public DetailsAccountActivity_ViewBinding(DetailsAccountActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsAccountActivity_ViewBinding(final DetailsAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.ln_content = Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'ln_content'", LinearLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextInputEditText.class);
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", TextInputEditText.class);
    // Throws if the id is absent, so a layout missing any of these buttons fails while binding
    // rather than when clicked.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClicked'");
    view7f080081 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'btnChangePasswordClicked'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_active_phone_number, "method 'btnActivePhoneNumberClicked'");
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActivePhoneNumberClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsAccountActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ln_content = null;
    target.edt_name = null;
    target.edt_phone_number = null;

    // Removing each listener drops the anonymous class that captured target, so the button no
    // longer holds the activity.
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
  }
}
