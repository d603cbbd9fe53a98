/*
 * Binds the activity_sign_up layout: two buttons, and seven TextInputEditText fields for campaign,
 * email, name, password, password confirmation, phone number and referral code. It also binds a
 * campaign FrameLayout and a plain View named viewClearCampaign. Every inflate path ends in bind,
 * which looks up the eleven IDs in a fixed order and builds the binding only when all are present.
 * A failed lookup stops at the first missing ID and turns it into an exception message.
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

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TextInputEditText edtCampaign;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtPasswordConfirm;

  @NonNull
  public final TextInputEditText edtPhoneNumber;

  @NonNull
  public final TextInputEditText edtReferralCode;

  @NonNull
  public final FrameLayout frCampaign;

  /**
   * Held as a plain View, so a view of any type under view_clear_campaign satisfies bind.
   */
  @NonNull
  public final View viewClearCampaign;

  private ActivitySignUpBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSignUp, @NonNull TextInputEditText edtCampaign,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtName,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtPasswordConfirm,
      @NonNull TextInputEditText edtPhoneNumber, @NonNull TextInputEditText edtReferralCode,
      @NonNull FrameLayout frCampaign, @NonNull View viewClearCampaign) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSignUp = btnSignUp;
    this.edtCampaign = edtCampaign;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtPasswordConfirm = edtPasswordConfirm;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtReferralCode = edtReferralCode;
    this.frCampaign = frCampaign;
    this.viewClearCampaign = viewClearCampaign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent out of the return value, so bind receives the layout root. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup exit early while id keeps the ID being looked up, which
    // the code after the block reports.
    missingId: {
      // Order matters only for the message: if both edt_email and fr_campaign were missing,
      // edt_email would be reported because it is tried first.
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edt_campaign;
      TextInputEditText edtCampaign = rootView.findViewById(id);
      if (edtCampaign == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_name;
      TextInputEditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_password_confirm;
      TextInputEditText edtPasswordConfirm = rootView.findViewById(id);
      if (edtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      TextInputEditText edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edt_referral_code;
      TextInputEditText edtReferralCode = rootView.findViewById(id);
      if (edtReferralCode == null) {
        break missingId;
      }

      id = R.id.fr_campaign;
      FrameLayout frCampaign = rootView.findViewById(id);
      if (frCampaign == null) {
        break missingId;
      }

      id = R.id.view_clear_campaign;
      View viewClearCampaign = rootView.findViewById(id);
      if (viewClearCampaign == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((FrameLayout) rootView, btnBack, btnSignUp, edtCampaign,
          edtEmail, edtName, edtPassword, edtPasswordConfirm, edtPhoneNumber, edtReferralCode,
          frCampaign, viewClearCampaign);
    }
    // Reached only by a break; the resource name of the missing ID is appended to a fixed prefix
    // in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
