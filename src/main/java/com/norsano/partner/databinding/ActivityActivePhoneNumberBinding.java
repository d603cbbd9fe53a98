/*
 * Wraps the inflated phone-number activation layout so callers reach its three buttons, two text
 * inputs and two FrameLayouts through typed final fields instead of repeated findViewById calls.
 * Either inflate overload builds the view tree from R.layout.activity_active_phone_number and then
 * hands the root to bind, which resolves every child once. A caller can also skip inflation and
 * call bind on a tree it already has. Once bind returns, every field is set and non-null, and
 * getRoot gives back the same root that was bound.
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

public final class ActivityActivePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextInputEditText edtConfirmCode;

  @NonNull
  public final TextInputEditText edtPhoneNumber;

  @NonNull
  public final FrameLayout frConfirmCode;

  @NonNull
  public final FrameLayout frPhoneNumber;

  /**
   * Private so that instances only come from bind, which has already checked every argument
   * against null before calling it.
   */
  private ActivityActivePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnConfirm, @NonNull Button btnRetry,
      @NonNull TextInputEditText edtConfirmCode, @NonNull TextInputEditText edtPhoneNumber,
      @NonNull FrameLayout frConfirmCode, @NonNull FrameLayout frPhoneNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.edtConfirmCode = edtConfirmCode;
    this.edtPhoneNumber = edtPhoneNumber;
    this.frConfirmCode = frConfirmCode;
    this.frPhoneNumber = frPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes are resolved against it, while false
    // keeps the inflater from attaching. With true, the inflater would return the parent instead
    // of the inflated root, and bind must receive the root itself, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_active_phone_number, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivePhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block knows which view was absent. For example, if btn_retry is
    // not found, id equals R.id.btn_retry, and the two buttons already found are simply dropped.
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

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.edt_confirm_code;
      TextInputEditText edtConfirmCode = rootView.findViewById(id);
      if (edtConfirmCode == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      TextInputEditText edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fr_confirm_code;
      FrameLayout frConfirmCode = rootView.findViewById(id);
      if (frConfirmCode == null) {
        break missingId;
      }

      id = R.id.fr_phone_number;
      FrameLayout frPhoneNumber = rootView.findViewById(id);
      if (frPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityActivePhoneNumberBinding((LinearLayout) rootView, btnBack, btnConfirm,
          btnRetry, edtConfirmCode, edtPhoneNumber, frConfirmCode, frPhoneNumber);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the exception message names the view that was not found rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
