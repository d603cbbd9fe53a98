/*
 * Connects InviteActivity's title view, code field and confirm button to views under the given
 * root. The one-argument form searches from the window's decor view. The confirm button gets a
 * debouncing listener that calls btnConfirmClicked. unbind nulls both fields and removes that
 * listener, and it may run only once.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View btnConfirmView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.edt_referral_code = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edt_referral_code'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmClicked'");
    // The button is held here so unbind can later detach its listener; the activity has no field
    // for it.
    btnConfirmView = view;
    // Debouncing ignores rapid repeat taps, so one quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled right after the check above, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.toolbar_title = null;
    target.edt_referral_code = null;

    // Removing the listener drops the button's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
