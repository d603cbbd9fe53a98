/*
 * Binds the activity_sign_in_confirm layout, exposing back, confirm and sign-up buttons, a
 * password field of type CustomMaterialTextView and a forgot-password TextView under a FrameLayout
 * root. The inflate overloads create the view tree and pass its root to bind. bind resolves the
 * five children in order and throws on the first one that is missing.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public final class ActivitySignInConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSignUp;

  /**
   * Typed as CustomMaterialTextView, so the view found under edt_password must be of that class or
   * the assignment in bind fails.
   */
  @NonNull
  public final CustomMaterialTextView edtPassword;

  @NonNull
  public final TextView tvBtnForgotPassword;

  private ActivitySignInConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnConfirm, @NonNull Button btnSignUp,
      @NonNull CustomMaterialTextView edtPassword, @NonNull TextView tvBtnForgotPassword) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnSignUp = btnSignUp;
    this.edtPassword = edtPassword;
    this.tvBtnForgotPassword = tvBtnForgotPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_sign_in_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInConfirmBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, break leaves the block with id still holding that view's ID; reaching
    // the return means all five were found.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edt_password;
      CustomMaterialTextView edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.tv_btn_forgot_password;
      TextView tvBtnForgotPassword = rootView.findViewById(id);
      if (tvBtnForgotPassword == null) {
        break missingId;
      }

      return new ActivitySignInConfirmBinding((FrameLayout) rootView, btnBack, btnConfirm, btnSignUp,
          edtPassword, tvBtnForgotPassword);
    }
    // getResourceName gives the full resource name, for example package:id/edt_password when the
    // password field is absent, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
