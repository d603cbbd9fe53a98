/*
 * Binds the activity_more layout to typed fields, with a FrameLayout root. The inflate methods
 * build the hierarchy and hand the root to bind, which finds each required view by ID and passes
 * them all to the private constructor. If any lookup returns null, bind throws instead of
 * returning a partly filled object. Every public field is therefore non-null once an instance
 * exists.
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

import com.google.android.material.navigation.NavigationView;
import com.norsano.partner.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying line_invite_phone passes. The other fields
   * need the element to be a Button, NavigationView or FrameLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final View lineInvitePhone;

  @NonNull
  public final Button navCheckIn;

  @NonNull
  public final Button navFeedBack;

  @NonNull
  public final Button navHotline;

  @NonNull
  public final Button navInvite;

  @NonNull
  public final Button navInvitePhone;

  @NonNull
  public final Button navLink;

  @NonNull
  public final Button navPaymentHistory;

  @NonNull
  public final Button navPaymentInfo;

  @NonNull
  public final Button navPolicy;

  @NonNull
  public final Button navProduct;

  @NonNull
  public final NavigationView navViewMore;

  @NonNull
  public final FrameLayout viewInvitePhone;

  /**
   * Parameter order mirrors the argument list at the end of bind. Ten parameters share the Button
   * type, so swapping two would compile but attach a click target to the wrong field.
   */
  private ActivityMoreBinding(@NonNull FrameLayout rootView, @NonNull View lineInvitePhone,
      @NonNull Button navCheckIn, @NonNull Button navFeedBack, @NonNull Button navHotline,
      @NonNull Button navInvite, @NonNull Button navInvitePhone, @NonNull Button navLink,
      @NonNull Button navPaymentHistory, @NonNull Button navPaymentInfo, @NonNull Button navPolicy,
      @NonNull Button navProduct, @NonNull NavigationView navViewMore,
      @NonNull FrameLayout viewInvitePhone) {
    this.rootView = rootView;
    this.lineInvitePhone = lineInvitePhone;
    this.navCheckIn = navCheckIn;
    this.navFeedBack = navFeedBack;
    this.navHotline = navHotline;
    this.navInvite = navInvite;
    this.navInvitePhone = navInvitePhone;
    this.navLink = navLink;
    this.navPaymentHistory = navPaymentHistory;
    this.navPaymentInfo = navPaymentInfo;
    this.navPolicy = navPolicy;
    this.navProduct = navProduct;
    this.navViewMore = navViewMore;
    this.viewInvitePhone = viewInvitePhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
   * receives the FrameLayout root rather than parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID in id before the lookup, so a break leaves id naming the view that
    // was not found. Steps run in field order and stop at the first gap.
    missingId: {
      id = R.id.line_invite_phone;
      View lineInvitePhone = rootView.findViewById(id);
      if (lineInvitePhone == null) {
        break missingId;
      }

      id = R.id.nav_check_in;
      Button navCheckIn = rootView.findViewById(id);
      if (navCheckIn == null) {
        break missingId;
      }

      id = R.id.nav_feed_back;
      Button navFeedBack = rootView.findViewById(id);
      if (navFeedBack == null) {
        break missingId;
      }

      id = R.id.nav_hotline;
      Button navHotline = rootView.findViewById(id);
      if (navHotline == null) {
        break missingId;
      }

      id = R.id.nav_invite;
      Button navInvite = rootView.findViewById(id);
      if (navInvite == null) {
        break missingId;
      }

      id = R.id.nav_invite_phone;
      Button navInvitePhone = rootView.findViewById(id);
      if (navInvitePhone == null) {
        break missingId;
      }

      id = R.id.nav_link;
      Button navLink = rootView.findViewById(id);
      if (navLink == null) {
        break missingId;
      }

      id = R.id.nav_payment_history;
      Button navPaymentHistory = rootView.findViewById(id);
      if (navPaymentHistory == null) {
        break missingId;
      }

      id = R.id.nav_payment_info;
      Button navPaymentInfo = rootView.findViewById(id);
      if (navPaymentInfo == null) {
        break missingId;
      }

      id = R.id.nav_policy;
      Button navPolicy = rootView.findViewById(id);
      if (navPolicy == null) {
        break missingId;
      }

      id = R.id.nav_product;
      Button navProduct = rootView.findViewById(id);
      if (navProduct == null) {
        break missingId;
      }

      id = R.id.nav_view_more;
      NavigationView navViewMore = rootView.findViewById(id);
      if (navViewMore == null) {
        break missingId;
      }

      id = R.id.view_invite_phone;
      FrameLayout viewInvitePhone = rootView.findViewById(id);
      if (viewInvitePhone == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup succeeds, so a root of another
      // class fails here with ClassCastException.
      return new ActivityMoreBinding((FrameLayout) rootView, lineInvitePhone, navCheckIn, navFeedBack,
          navHotline, navInvite, navInvitePhone, navLink, navPaymentHistory, navPaymentInfo,
          navPolicy, navProduct, navViewMore, viewInvitePhone);
    }
    // Converts the numeric ID into its resource name so the exception names the missing view. For
    // example, an absent nav_policy gives a message ending in id/nav_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
