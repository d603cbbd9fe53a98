/*
 * Binds the view_forgot_password layout, a LinearLayout holding a back button, a confirm button
 * and a Material TextInputEditText for the email. inflate produces the view tree and passes it to
 * bind, which fetches the three children in order. It stops at the first absent one with a
 * NullPointerException naming it. The returned holder keeps direct references, so callers reach
 * these views without searching the tree again.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public final class ViewForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackForgot;

  @NonNull
  public final Button btnConfirmEmail;

  /**
   * Declared as TextInputEditText, so the layout must use that class under edt_email_forgot. Any
   * other view type with that id makes the assignment from findViewById fail with
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText edtEmailForgot;

  private ViewForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackForgot, @NonNull Button btnConfirmEmail,
      @NonNull TextInputEditText edtEmailForgot) {
    this.rootView = rootView;
    this.btnBackForgot = btnBackForgot;
    this.btnConfirmEmail = btnConfirmEmail;
    this.edtEmailForgot = edtEmailForgot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it happens separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back_forgot;
      Button btnBackForgot = rootView.findViewById(id);
      if (btnBackForgot == null) {
        break missingId;
      }

      id = R.id.btn_confirm_email;
      Button btnConfirmEmail = rootView.findViewById(id);
      if (btnConfirmEmail == null) {
        break missingId;
      }

      id = R.id.edt_email_forgot;
      TextInputEditText edtEmailForgot = rootView.findViewById(id);
      if (edtEmailForgot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, even after all three children were
      // found.
      return new ViewForgotPasswordBinding((LinearLayout) rootView, btnBackForgot, btnConfirmEmail,
          edtEmailForgot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
