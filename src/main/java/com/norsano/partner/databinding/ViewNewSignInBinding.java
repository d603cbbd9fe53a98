/*
 * Holds typed references to the eight views of the new sign-in layout, under a ScrollView root.
 * These include sign-in and sign-up buttons, an email field and a server field of
 * CustomMaterialTextView, wrappers for the Facebook and Google buttons, the Facebook LoginButton
 * and a forgot password text. inflate builds the tree from R.layout.view_new_sign_in, and bind
 * resolves each id in a fixed order. bind returns an instance only when all eight are present and
 * otherwise throws on the first one missing.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public final class ViewNewSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final CustomMaterialTextView edtEmail;

  @NonNull
  public final FrameLayout frBtnFacebook;

  @NonNull
  public final FrameLayout frBtnGoogle;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextView tvBtnForgotPassword;

  @NonNull
  public final CustomMaterialTextView tvServer;

  /**
   * Reached only from bind, after all eight lookups succeeded.
   */
  private ViewNewSignInBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
      @NonNull Button btnSignUp, @NonNull CustomMaterialTextView edtEmail,
      @NonNull FrameLayout frBtnFacebook, @NonNull FrameLayout frBtnGoogle,
      @NonNull LoginButton loginButton, @NonNull TextView tvBtnForgotPassword,
      @NonNull CustomMaterialTextView tvServer) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.edtEmail = edtEmail;
    this.frBtnFacebook = frBtnFacebook;
    this.frBtnGoogle = frBtnGoogle;
    this.loginButton = loginButton;
    this.tvBtnForgotPassword = tvBtnForgotPassword;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root ScrollView is returned detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewSignInBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Order of lookup: btn_sign_in, btn_sign_up, edt_email, fr_btn_facebook, fr_btn_google,
    // login_button, tv_btn_forgot_password, tv_server. If both login_button and tv_server were
    // absent, the message would name login_button.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edt_email;
      // findViewById's result is cast to the target type on assignment, so a plain TextView with
      // this id would throw ClassCastException rather than the missing-view exception.
      CustomMaterialTextView edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.fr_btn_facebook;
      FrameLayout frBtnFacebook = rootView.findViewById(id);
      if (frBtnFacebook == null) {
        break missingId;
      }

      id = R.id.fr_btn_google;
      FrameLayout frBtnGoogle = rootView.findViewById(id);
      if (frBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_btn_forgot_password;
      TextView tvBtnForgotPassword = rootView.findViewById(id);
      if (tvBtnForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_server;
      CustomMaterialTextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      // The view passed in must be a ScrollView, or this cast throws.
      return new ViewNewSignInBinding((ScrollView) rootView, btnSignIn, btnSignUp, edtEmail,
          frBtnFacebook, frBtnGoogle, loginButton, tvBtnForgotPassword, tvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
