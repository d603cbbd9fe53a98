/*
 * Binds the account-details layout: three buttons, two text inputs for name and phone number, and
 * a LinearLayout named lnContent, all under a FrameLayout root. inflate creates the tree from
 * R.layout.activity_details_acount and passes it to bind. bind looks up each of the six children
 * by ID and throws on the first one it cannot find. getRoot returns the root given to bind.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public final class ActivityDetailsAcountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnActivePhoneNumber;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtPhoneNumber;

  @NonNull
  public final LinearLayout lnContent;

  /**
   * Private so that instances exist only after bind has found all six views non-null.
   */
  private ActivityDetailsAcountBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnActivePhoneNumber, @NonNull Button btnChangePassword,
      @NonNull Button btnSave, @NonNull TextInputEditText edtName,
      @NonNull TextInputEditText edtPhoneNumber, @NonNull LinearLayout lnContent) {
    this.rootView = rootView;
    this.btnActivePhoneNumber = btnActivePhoneNumber;
    this.btnChangePassword = btnChangePassword;
    this.btnSave = btnSave;
    this.edtName = edtName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.lnContent = lnContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolving against parent without attaching returns the inflated root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_details_acount, parent, false);
    // With attachToParent true, parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsAcountBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out with id still holding that ID. For example, if btn_save is not
    // found, the two buttons already resolved are dropped and the message names btn_save.
    missingId: {
      id = R.id.btn_active_phone_number;
      Button btnActivePhoneNumber = rootView.findViewById(id);
      if (btnActivePhoneNumber == null) {
        break missingId;
      }

      id = R.id.btn_change_password;
      Button btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      // The same ID name appears in the password-change layout. findViewById searches only beneath
      // the given root, so matching IDs in other layouts do not interfere.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_name;
      TextInputEditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      TextInputEditText edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = rootView.findViewById(id);
      if (lnContent == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityDetailsAcountBinding((FrameLayout) rootView, btnActivePhoneNumber,
          btnChangePassword, btnSave, edtName, edtPhoneNumber, lnContent);
    }
    // getResourceName expands the numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
