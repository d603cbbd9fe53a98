/*
 * Gives typed, final access to the views of the activity_main layout, so callers avoid repeated
 * lookups. A binding comes from one of the two inflate methods, both of which end in bind, or from
 * calling bind on a root that is already inflated. bind looks up every required id in a fixed
 * order beneath the root. It builds the instance only when all lookups succeed; otherwise it
 * throws with the resource name of the first id it could not find. Once built, an instance never
 * reassigns its references.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsano.partner.R;

/**
 * Holds one reference per required view. All fields are final and set once by the private
 * constructor, which only bind calls, so every field of a live instance is a view that bind has
 * checked for null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is FrameLayout because bind casts the
   * root to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnCreateCustomer;

  @NonNull
  public final FrameLayout frBtnFilter;

  @NonNull
  public final FrameLayout frBtnNotification;

  @NonNull
  public final FrameLayout frListCustomerChoXacMinh;

  @NonNull
  public final FrameLayout frListCustomerHopLe;

  @NonNull
  public final FrameLayout frListCustomerKhongThanhCong;

  @NonNull
  public final FrameLayout frListCustomerThanhCong;

  @NonNull
  public final FrameLayout frListCustomerTiemNang;

  @NonNull
  public final ImageView imgCreateCustomer;

  /**
   * Like every field here, this keeps pointing at the view found during bind, even if that view is
   * later removed from the hierarchy or replaced.
   */
  @NonNull
  public final LinearLayout lnBtnPoint;

  @NonNull
  public final LinearLayout lnContractConfirm;

  @NonNull
  public final LinearLayout lnContractRejected;

  @NonNull
  public final TextView tvCountChoXacMinh;

  @NonNull
  public final TextView tvCountHopLe;

  @NonNull
  public final TextView tvCountKhongThanhCong;

  @NonNull
  public final TextView tvCountThanhCong;

  @NonNull
  public final TextView tvCountTiemNang;

  @NonNull
  public final TextView tvFilterDateTime;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyConfirm;

  @NonNull
  public final TextView tvTotalMoneyRejected;

  /**
   * Private, so instances come only from bind after each reference has passed its null check. The
   * parameters follow the same order as the lookups in bind.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnCreateCustomer,
      @NonNull FrameLayout frBtnFilter, @NonNull FrameLayout frBtnNotification,
      @NonNull FrameLayout frListCustomerChoXacMinh, @NonNull FrameLayout frListCustomerHopLe,
      @NonNull FrameLayout frListCustomerKhongThanhCong,
      @NonNull FrameLayout frListCustomerThanhCong, @NonNull FrameLayout frListCustomerTiemNang,
      @NonNull ImageView imgCreateCustomer, @NonNull LinearLayout lnBtnPoint,
      @NonNull LinearLayout lnContractConfirm, @NonNull LinearLayout lnContractRejected,
      @NonNull TextView tvCountChoXacMinh, @NonNull TextView tvCountHopLe,
      @NonNull TextView tvCountKhongThanhCong, @NonNull TextView tvCountThanhCong,
      @NonNull TextView tvCountTiemNang, @NonNull TextView tvFilterDateTime,
      @NonNull TextView tvPoint, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyConfirm, @NonNull TextView tvTotalMoneyRejected) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnCreateCustomer = btnCreateCustomer;
    this.frBtnFilter = frBtnFilter;
    this.frBtnNotification = frBtnNotification;
    this.frListCustomerChoXacMinh = frListCustomerChoXacMinh;
    this.frListCustomerHopLe = frListCustomerHopLe;
    this.frListCustomerKhongThanhCong = frListCustomerKhongThanhCong;
    this.frListCustomerThanhCong = frListCustomerThanhCong;
    this.frListCustomerTiemNang = frListCustomerTiemNang;
    this.imgCreateCustomer = imgCreateCustomer;
    this.lnBtnPoint = lnBtnPoint;
    this.lnContractConfirm = lnContractConfirm;
    this.lnContractRejected = lnContractRejected;
    this.tvCountChoXacMinh = tvCountChoXacMinh;
    this.tvCountHopLe = tvCountHopLe;
    this.tvCountKhongThanhCong = tvCountKhongThanhCong;
    this.tvCountThanhCong = tvCountThanhCong;
    this.tvCountTiemNang = tvCountTiemNang;
    this.tvFilterDateTime = tvFilterDateTime;
    this.tvPoint = tvPoint;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyConfirm = tvTotalMoneyConfirm;
    this.tvTotalMoneyRejected = tvTotalMoneyRejected;
  }

  /**
   * Returns the exact FrameLayout given to bind. Passing it to setContentView shows the whole
   * bound layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's own layout parameters are resolved without a container
   * and the view stays unattached. The caller must add it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the layout root. The parent is still passed so
    // the root receives layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The view is added to the parent before bind runs. A missing id therefore throws after the
    // view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the inflated root and its descendants, so views elsewhere in the parent
    // never satisfy a lookup.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the failing resource id. That
    // skips construction and falls through to the error path after the block.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. For example,
      // with both bottom_navigation and tv_point absent, the message names bottom_navigation.
      id = R.id.bottom_navigation;
      // findViewById infers its return type from this declaration. A view of an unrelated class
      // under this id throws ClassCastException here rather than yielding null.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_create_customer;
      Button btnCreateCustomer = rootView.findViewById(id);
      if (btnCreateCustomer == null) {
        break missingId;
      }

      id = R.id.fr_btn_filter;
      FrameLayout frBtnFilter = rootView.findViewById(id);
      if (frBtnFilter == null) {
        break missingId;
      }

      id = R.id.fr_btn_notification;
      FrameLayout frBtnNotification = rootView.findViewById(id);
      if (frBtnNotification == null) {
        break missingId;
      }

      id = R.id.fr_list_customer_cho_xac_minh;
      FrameLayout frListCustomerChoXacMinh = rootView.findViewById(id);
      if (frListCustomerChoXacMinh == null) {
        break missingId;
      }

      id = R.id.fr_list_customer_hop_le;
      FrameLayout frListCustomerHopLe = rootView.findViewById(id);
      if (frListCustomerHopLe == null) {
        break missingId;
      }

      id = R.id.fr_list_customer_khong_thanh_cong;
      FrameLayout frListCustomerKhongThanhCong = rootView.findViewById(id);
      if (frListCustomerKhongThanhCong == null) {
        break missingId;
      }

      id = R.id.fr_list_customer_thanh_cong;
      FrameLayout frListCustomerThanhCong = rootView.findViewById(id);
      if (frListCustomerThanhCong == null) {
        break missingId;
      }

      id = R.id.fr_list_customer_tiem_nang;
      FrameLayout frListCustomerTiemNang = rootView.findViewById(id);
      if (frListCustomerTiemNang == null) {
        break missingId;
      }

      id = R.id.img_create_customer;
      ImageView imgCreateCustomer = rootView.findViewById(id);
      if (imgCreateCustomer == null) {
        break missingId;
      }

      id = R.id.ln_btn_point;
      LinearLayout lnBtnPoint = rootView.findViewById(id);
      if (lnBtnPoint == null) {
        break missingId;
      }

      id = R.id.ln_contract_confirm;
      LinearLayout lnContractConfirm = rootView.findViewById(id);
      if (lnContractConfirm == null) {
        break missingId;
      }

      id = R.id.ln_contract_rejected;
      LinearLayout lnContractRejected = rootView.findViewById(id);
      if (lnContractRejected == null) {
        break missingId;
      }

      id = R.id.tv_count_cho_xac_minh;
      TextView tvCountChoXacMinh = rootView.findViewById(id);
      if (tvCountChoXacMinh == null) {
        break missingId;
      }

      id = R.id.tv_count_hop_le;
      TextView tvCountHopLe = rootView.findViewById(id);
      if (tvCountHopLe == null) {
        break missingId;
      }

      id = R.id.tv_count_khong_thanh_cong;
      TextView tvCountKhongThanhCong = rootView.findViewById(id);
      if (tvCountKhongThanhCong == null) {
        break missingId;
      }

      id = R.id.tv_count_thanh_cong;
      TextView tvCountThanhCong = rootView.findViewById(id);
      if (tvCountThanhCong == null) {
        break missingId;
      }

      id = R.id.tv_count_tiem_nang;
      TextView tvCountTiemNang = rootView.findViewById(id);
      if (tvCountTiemNang == null) {
        break missingId;
      }

      id = R.id.tv_filter_date_time;
      TextView tvFilterDateTime = rootView.findViewById(id);
      if (tvFilterDateTime == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_confirm;
      TextView tvTotalMoneyConfirm = rootView.findViewById(id);
      if (tvTotalMoneyConfirm == null) {
        break missingId;
      }

      id = R.id.tv_total_money_rejected;
      TextView tvTotalMoneyRejected = rootView.findViewById(id);
      if (tvTotalMoneyRejected == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast means a root that is not a
      // FrameLayout throws ClassCastException even when every child is present.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation, btnCreateCustomer,
          frBtnFilter, frBtnNotification, frListCustomerChoXacMinh, frListCustomerHopLe,
          frListCustomerKhongThanhCong, frListCustomerThanhCong, frListCustomerTiemNang,
          imgCreateCustomer, lnBtnPoint, lnContractConfirm, lnContractRejected, tvCountChoXacMinh,
          tvCountHopLe, tvCountKhongThanhCong, tvCountThanhCong, tvCountTiemNang, tvFilterDateTime,
          tvPoint, tvTotalMoney, tvTotalMoneyConfirm, tvTotalMoneyRejected);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, so the message names the layout id instead of printing a number. It
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partially filled binding. The exception type
    // marks a view that the layout was required to contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
