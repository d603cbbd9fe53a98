/*
 * Connects SignInActivity to its layout. The constructor finds four views by id inside the source
 * view and assigns them to the activity's fields. It also finds five clickable views, keeps them
 * here, and wires each one's click to the matching activity method through
 * DebouncingOnClickListener. unbind reverses this once by removing the listeners and nulling every
 * reference; a second call throws IllegalStateException.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener later.
   */
  private View view7f080083;

  private View view7f080111;

  private View view7f08010f;

  private View view7f080084;

  private View view7f080275;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted
    // description names the field in that error.
    target.edt_email_view = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email_view'", CustomMaterialTextView.class);
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", LoginButton.class);
    target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", CustomMaterialTextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'btnContinueClicked'");
    view7f080083 = view;
    // DebouncingOnClickListener lets one click through at a time, so a quick double tap runs the
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_google, "method 'btnSignInGoogleClicked'");
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignInGoogleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_facebook, "method 'btnSignInFacebookClicked'");
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignInFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'btnSignUpClicked'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgot_password, "method 'btnForgotPasswordClicked'");
    view7f080275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of repeating the teardown.
    this.target = null;

    target.edt_email_view = null;
    target.login_button = null;
    target.tv_server = null;
    target.tv_version = null;

    // Listeners are removed from the views themselves so the views no longer hold the activity.
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
  }
}
