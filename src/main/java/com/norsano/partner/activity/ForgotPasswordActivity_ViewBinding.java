/*
 * Connects ForgotPasswordActivity's email field and its two button handlers to views found under
 * the given root. The one-argument form searches from the window's decor view. The back and
 * confirm buttons get debouncing listeners that call btnBackForgotClicked and
 * btnConfirmEmailClicked. unbind clears the field and detaches both listeners, and it may run only
 * once.
 */
package com.norsano.partner.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Button views are held here, not on the activity, so unbind can remove their listeners.
   */
  private View btnBackForgotView;

  private View btnConfirmEmailView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edt_email_forgot = Utils.findRequiredViewAsType(source, R.id.edt_email_forgot, "field 'edt_email_forgot'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back_forgot, "method 'btnBackForgotClicked'");
    btnBackForgotView = view;
    // Debouncing drops taps that arrive in quick succession, so a double tap on confirm does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackForgotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_email, "method 'btnConfirmEmailClicked'");
    btnConfirmEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmEmailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is nulled right after this check, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_email_forgot = null;

    // Detaching listeners drops the views' references back to the activity.
    btnBackForgotView.setOnClickListener(null);
    btnBackForgotView = null;
    btnConfirmEmailView.setOnClickListener(null);
    btnConfirmEmailView = null;
  }
}
