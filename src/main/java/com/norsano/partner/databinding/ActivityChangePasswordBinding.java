/*
 * Binds the password-change layout: one save button and three text inputs, for the current
 * password, the new one and its confirmation. The inflate overloads create the tree from
 * R.layout.activity_change_password and pass its root to bind. bind resolves each child by ID and
 * builds the instance only when all four are found. The root is expected to be a FrameLayout,
 * which getRoot returns as-is.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText edtCurrentPassword;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtNewPasswordConfirm;

  private ActivityChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull TextInputEditText edtCurrentPassword, @NonNull TextInputEditText edtNewPassword,
      @NonNull TextInputEditText edtNewPasswordConfirm) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtNewPasswordConfirm = edtNewPasswordConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from the parent,
    // while still returning the root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findViewById searches the root and its descendants. If a view with this ID exists but is
      // not a Button, the implicit cast on assignment throws ClassCastException instead of taking
      // the break.
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_current_password;
      TextInputEditText edtCurrentPassword = rootView.findViewById(id);
      if (edtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edt_new_password;
      TextInputEditText edtNewPassword = rootView.findViewById(id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edt_new_password_confirm;
      TextInputEditText edtNewPasswordConfirm = rootView.findViewById(id);
      if (edtNewPasswordConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new ActivityChangePasswordBinding((FrameLayout) rootView, btnSave, edtCurrentPassword,
          edtNewPassword, edtNewPasswordConfirm);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // it is R.id.edt_new_password when only btn_save and edt_current_password exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
