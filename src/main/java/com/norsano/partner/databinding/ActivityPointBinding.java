/*
 * Gives typed access to the views of the activity_point layout, whose root must be a LinearLayout.
 * inflate builds the hierarchy and delegates to bind. bind resolves the eight required views in
 * order and builds the instance only when none is missing; otherwise it throws with the missing
 * view's resource name.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ActivityPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.btn_create_customer, the same ID constant the main screen binding uses.
   * The two lookups stay independent, because each binding searches only below its own root.
   */
  @NonNull
  public final Button btnCreateCustomer;

  @NonNull
  public final FrameLayout frBtnHistory;

  @NonNull
  public final FrameLayout frBtnPolicy;

  @NonNull
  public final LinearLayout lnBtnInvite;

  @NonNull
  public final LinearLayout lnBtnWalking;

  @NonNull
  public final TextView tvFilterDateTime;

  @NonNull
  public final TextView tvRedeemPoints;

  @NonNull
  public final TextView tvTotalPoint;

  private ActivityPointBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateCustomer,
      @NonNull FrameLayout frBtnHistory, @NonNull FrameLayout frBtnPolicy,
      @NonNull LinearLayout lnBtnInvite, @NonNull LinearLayout lnBtnWalking,
      @NonNull TextView tvFilterDateTime, @NonNull TextView tvRedeemPoints,
      @NonNull TextView tvTotalPoint) {
    this.rootView = rootView;
    this.btnCreateCustomer = btnCreateCustomer;
    this.frBtnHistory = frBtnHistory;
    this.frBtnPolicy = frBtnPolicy;
    this.lnBtnInvite = lnBtnInvite;
    this.lnBtnWalking = lnBtnWalking;
    this.tvFilterDateTime = tvFilterDateTime;
    this.tvRedeemPoints = tvRedeemPoints;
    this.tvTotalPoint = tvTotalPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters for the root, and attaching is done by addView after
   * inflation. bind runs after that, so if bind throws while attachToParent is true, the root has
   * already been added to parent. attachToParent true also needs a non-null parent.
   */
  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointBinding bind(@NonNull View rootView) {
    // id outlives the labelled block so the failure path below can report which lookup broke out.
    int id;
    missingId: {
      id = R.id.btn_create_customer;
      Button btnCreateCustomer = rootView.findViewById(id);
      if (btnCreateCustomer == null) {
        break missingId;
      }

      id = R.id.fr_btn_history;
      FrameLayout frBtnHistory = rootView.findViewById(id);
      if (frBtnHistory == null) {
        break missingId;
      }

      id = R.id.fr_btn_policy;
      FrameLayout frBtnPolicy = rootView.findViewById(id);
      if (frBtnPolicy == null) {
        break missingId;
      }

      id = R.id.ln_btn_invite;
      LinearLayout lnBtnInvite = rootView.findViewById(id);
      if (lnBtnInvite == null) {
        break missingId;
      }

      id = R.id.ln_btn_walking;
      LinearLayout lnBtnWalking = rootView.findViewById(id);
      if (lnBtnWalking == null) {
        break missingId;
      }

      id = R.id.tv_filter_date_time;
      TextView tvFilterDateTime = rootView.findViewById(id);
      if (tvFilterDateTime == null) {
        break missingId;
      }

      id = R.id.tv_redeem_points;
      TextView tvRedeemPoints = rootView.findViewById(id);
      if (tvRedeemPoints == null) {
        break missingId;
      }

      id = R.id.tv_total_point;
      TextView tvTotalPoint = rootView.findViewById(id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all lookups pass. A root of any other class
      // throws ClassCastException here.
      return new ActivityPointBinding((LinearLayout) rootView, btnCreateCustomer, frBtnHistory,
          frBtnPolicy, lnBtnInvite, lnBtnWalking, tvFilterDateTime, tvRedeemPoints, tvTotalPoint);
    }
    // If tv_total_point is absent, the message ends with id/tv_total_point. Earlier views are
    // checked first, so only the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
