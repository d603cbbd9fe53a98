/*
 * Binds the activity_referral layout to typed fields for its thirteen child views, among them
 * buttons, a referral-code text view, a QR-code image, tutorial and share containers, an invite
 * list container and a scroll view. Callers either use an inflate overload or call bind on a view
 * that is already inflated, and every path ends in bind. bind looks up the IDs in a fixed order
 * and builds the binding only when all of them are found. The binding keeps references only and
 * adds no listeners or state of its own.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnInviteNow;

  @NonNull
  public final Button btnShowTutorialPhoto;

  @NonNull
  public final CustomMaterialTextView edtReferralCode;

  @NonNull
  public final LinearLayout frBtnInviteNow;

  @NonNull
  public final FrameLayout frBtnTutorial;

  @NonNull
  public final ImageView icTutorial;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout lnBtnShare;

  @NonNull
  public final LinearLayout lnListIntroduce;

  @NonNull
  public final LinearLayout lnTutorial;

  @NonNull
  public final LinearLayout lstInvite;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final TextView tvBtnViewAll;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists.
   */
  private ActivityReferralBinding(@NonNull FrameLayout rootView, @NonNull Button btnInviteNow,
      @NonNull Button btnShowTutorialPhoto, @NonNull CustomMaterialTextView edtReferralCode,
      @NonNull LinearLayout frBtnInviteNow, @NonNull FrameLayout frBtnTutorial,
      @NonNull ImageView icTutorial, @NonNull ImageView imgQrCode, @NonNull LinearLayout lnBtnShare,
      @NonNull LinearLayout lnListIntroduce, @NonNull LinearLayout lnTutorial,
      @NonNull LinearLayout lstInvite, @NonNull ScrollView scrView, @NonNull TextView tvBtnViewAll) {
    this.rootView = rootView;
    this.btnInviteNow = btnInviteNow;
    this.btnShowTutorialPhoto = btnShowTutorialPhoto;
    this.edtReferralCode = edtReferralCode;
    this.frBtnInviteNow = frBtnInviteNow;
    this.frBtnTutorial = frBtnTutorial;
    this.icTutorial = icTutorial;
    this.imgQrCode = imgQrCode;
    this.lnBtnShare = lnBtnShare;
    this.lnListIntroduce = lnListIntroduce;
    this.lnTutorial = lnTutorial;
    this.lstInvite = lstInvite;
    this.scrView = scrView;
    this.tvBtnViewAll = tvBtnViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and bind needs that
    // root. addView then attaches it only when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Each missing view breaks out early, and
    // because id is set before each lookup, it still names that view after the break.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in the
      // order is reported.
      id = R.id.btn_invite_now;
      // findViewById searches rootView and its descendants. If a view with this ID has another
      // type, the assignment throws ClassCastException instead of reaching the null check.
      Button btnInviteNow = rootView.findViewById(id);
      if (btnInviteNow == null) {
        break missingId;
      }

      id = R.id.btn_show_tutorial_photo;
      Button btnShowTutorialPhoto = rootView.findViewById(id);
      if (btnShowTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.edt_referral_code;
      CustomMaterialTextView edtReferralCode = rootView.findViewById(id);
      if (edtReferralCode == null) {
        break missingId;
      }

      id = R.id.fr_btn_invite_now;
      LinearLayout frBtnInviteNow = rootView.findViewById(id);
      if (frBtnInviteNow == null) {
        break missingId;
      }

      id = R.id.fr_btn_tutorial;
      FrameLayout frBtnTutorial = rootView.findViewById(id);
      if (frBtnTutorial == null) {
        break missingId;
      }

      id = R.id.ic_tutorial;
      ImageView icTutorial = rootView.findViewById(id);
      if (icTutorial == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.ln_btn_share;
      LinearLayout lnBtnShare = rootView.findViewById(id);
      if (lnBtnShare == null) {
        break missingId;
      }

      id = R.id.ln_list_introduce;
      LinearLayout lnListIntroduce = rootView.findViewById(id);
      if (lnListIntroduce == null) {
        break missingId;
      }

      id = R.id.ln_tutorial;
      LinearLayout lnTutorial = rootView.findViewById(id);
      if (lnTutorial == null) {
        break missingId;
      }

      id = R.id.lst_invite;
      LinearLayout lstInvite = rootView.findViewById(id);
      if (lstInvite == null) {
        break missingId;
      }

      id = R.id.scrView;
      ScrollView scrView = rootView.findViewById(id);
      if (scrView == null) {
        break missingId;
      }

      id = R.id.tv_btn_view_all;
      TextView tvBtnViewAll = rootView.findViewById(id);
      if (tvBtnViewAll == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityReferralBinding((FrameLayout) rootView, btnInviteNow, btnShowTutorialPhoto,
          edtReferralCode, frBtnInviteNow, frBtnTutorial, icTutorial, imgQrCode, lnBtnShare,
          lnListIntroduce, lnTutorial, lstInvite, scrView, tvBtnViewAll);
    }
    // Example: if btn_invite_now is present but btn_show_tutorial_photo is absent, id stays at
    // btn_show_tutorial_photo. getResourceName then turns it into a full name of the form
    // package:id/btn_show_tutorial_photo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
