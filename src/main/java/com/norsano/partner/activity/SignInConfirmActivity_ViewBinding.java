/*
 * Wires SignInConfirmActivity's views to its fields and click handlers. The constructor looks up
 * each id under the given root view, assigns the three view fields, and attaches debouncing click
 * listeners that call the activity's handler methods; unbind reverses all of it. The one-argument
 * constructor roots the lookup at the window's decor view, so the content view must already be
 * set.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public class SignInConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private SignInConfirmActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View btnConfirmView;

  private View forgotPasswordView;

  private View btnSignUpView;

  private View btnBackView;

  public SignInConfirmActivity_ViewBinding(SignInConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInConfirmActivity_ViewBinding(final SignInConfirmActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout, so every id bound here must
    // exist in the inflated content.
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", CustomMaterialTextView.class);
    // The confirm view is both stored in btn_confirm and given a listener. The sign-up and back
    // views only get listeners.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btnConfirmClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgot_password, "field 'tv_btn_forgot_password' and method 'btnForgotPasswordClicked'");
    target.tv_btn_forgot_password = Utils.castView(view, R.id.tv_btn_forgot_password, "field 'tv_btn_forgot_password'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'btnSignUpClicked'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInConfirmActivity target = this.target;
    // A second unbind throws instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_password = null;
    target.btn_confirm = null;
    target.tv_btn_forgot_password = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
