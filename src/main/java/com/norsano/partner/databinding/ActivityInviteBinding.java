/*
 * Typed access to the activity_invite layout: a confirm button and a referral code field under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which looks up both views by id
 * and throws a NullPointerException naming the first one absent.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextInputEditText edtReferralCode;

  /**
   * Private, and reached only from bind after both lookups have returned non-null.
   */
  private ActivityInviteBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextInputEditText edtReferralCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtReferralCode = edtReferralCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; attaching goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      // Checked first, so if both views are absent, the exception names btn_confirm.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_referral_code;
      TextInputEditText edtReferralCode = rootView.findViewById(id);
      if (edtReferralCode == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both views are found; another root type throws a
      // ClassCastException here.
      return new ActivityInviteBinding((FrameLayout) rootView, btnConfirm, edtReferralCode);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
