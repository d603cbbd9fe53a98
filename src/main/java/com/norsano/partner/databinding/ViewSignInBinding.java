/*
 * Holds typed references to the eleven views of the sign-in layout, under a ScrollView root. These
 * include email and password fields, wrappers for the Facebook, Google and phone buttons, a server
 * selector row and a server text input. inflate builds the tree from R.layout.view_sign_in and
 * hands its root to bind. bind resolves each id in a fixed order and returns a fully filled
 * instance, or throws on the first missing id. All fields are final and refer to views inside the
 * tree that getRoot returns.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public final class ViewSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final CustomMaterialTextView edtEmail;

  @NonNull
  public final CustomMaterialTextView edtPassword;

  @NonNull
  public final FrameLayout frBtnFacebook;

  @NonNull
  public final FrameLayout frBtnGoogle;

  @NonNull
  public final FrameLayout frBtnPhone;

  @NonNull
  public final LinearLayout lnSelectServer;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextView tvBtnForgotPassword;

  @NonNull
  public final TextInputEditText tvServer;

  /**
   * Private, so every instance has all eleven references already checked as non-null by bind.
   */
  private ViewSignInBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
      @NonNull Button btnSignUp, @NonNull CustomMaterialTextView edtEmail,
      @NonNull CustomMaterialTextView edtPassword, @NonNull FrameLayout frBtnFacebook,
      @NonNull FrameLayout frBtnGoogle, @NonNull FrameLayout frBtnPhone,
      @NonNull LinearLayout lnSelectServer, @NonNull LoginButton loginButton,
      @NonNull TextView tvBtnForgotPassword, @NonNull TextInputEditText tvServer) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.frBtnFacebook = frBtnFacebook;
    this.frBtnGoogle = frBtnGoogle;
    this.frBtnPhone = frBtnPhone;
    this.lnSelectServer = lnSelectServer;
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
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the view is added
    // afterwards. When attachToParent is true a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The lookups stop at the first null. For example, if fr_btn_phone and tv_server were both
    // absent, the message would name fr_btn_phone, since it is looked up earlier.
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
      CustomMaterialTextView edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      // The password field shares the CustomMaterialTextView type with the email field. Any other
      // view type under this id fails the cast on assignment.
      CustomMaterialTextView edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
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

      id = R.id.fr_btn_phone;
      FrameLayout frBtnPhone = rootView.findViewById(id);
      if (frBtnPhone == null) {
        break missingId;
      }

      // The server row is looked up as a LinearLayout, separately from the tv_server input found
      // later.
      id = R.id.ln_select_server;
      LinearLayout lnSelectServer = rootView.findViewById(id);
      if (lnSelectServer == null) {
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
      // Here tv_server is typed as TextInputEditText. A layout that puts a different widget under
      // this id throws ClassCastException at this assignment.
      TextInputEditText tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ScrollView.
      return new ViewSignInBinding((ScrollView) rootView, btnSignIn, btnSignUp, edtEmail,
          edtPassword, frBtnFacebook, frBtnGoogle, frBtnPhone, lnSelectServer, loginButton,
          tvBtnForgotPassword, tvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
