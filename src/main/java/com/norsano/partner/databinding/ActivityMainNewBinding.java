/*
 * Holds typed references to the views of the activity_main_new layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required view by ID in a fixed order. Only if all are found does it call the private
 * constructor, which stores them in public final fields alongside the root. The object keeps no
 * other state, so after construction the fields and getRoot return the same views for the life of
 * the instance.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsano.partner.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every view field is
 * final and non-null, because bind refuses to build an instance while any view is missing.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * CoordinatorLayout, so the layout's outermost element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnCreateCustomer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final FrameLayout frBarChart;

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
  public final FrameLayout frReceivePoint;

  @NonNull
  public final FrameLayout frWalking;

  @NonNull
  public final ImageView imgCreateCustomer;

  @NonNull
  public final LinearLayout lnBtnPoint;

  @NonNull
  public final LinearLayout lnContractConfirm;

  @NonNull
  public final LinearLayout lnContractRejected;

  @NonNull
  public final LinearLayout lnRequestPermission;

  @NonNull
  public final LinearLayout lnWalking;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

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
  public final TextView tvCurrentSteps;

  @NonNull
  public final TextView tvFilterDateTime;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPointWalking;

  @NonNull
  public final TextView tvStepWarning;

  @NonNull
  public final TextView tvTotalMoney;

  private ActivityMainNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull Button btnCreateCustomer, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView expandedImage, @NonNull FrameLayout frBarChart,
      @NonNull FrameLayout frBtnFilter, @NonNull FrameLayout frBtnNotification,
      @NonNull FrameLayout frListCustomerChoXacMinh, @NonNull FrameLayout frListCustomerHopLe,
      @NonNull FrameLayout frListCustomerKhongThanhCong,
      @NonNull FrameLayout frListCustomerThanhCong, @NonNull FrameLayout frListCustomerTiemNang,
      @NonNull FrameLayout frReceivePoint, @NonNull FrameLayout frWalking,
      @NonNull ImageView imgCreateCustomer, @NonNull LinearLayout lnBtnPoint,
      @NonNull LinearLayout lnContractConfirm, @NonNull LinearLayout lnContractRejected,
      @NonNull LinearLayout lnRequestPermission, @NonNull LinearLayout lnWalking,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvCountChoXacMinh, @NonNull TextView tvCountHopLe,
      @NonNull TextView tvCountKhongThanhCong, @NonNull TextView tvCountThanhCong,
      @NonNull TextView tvCountTiemNang, @NonNull TextView tvCurrentSteps,
      @NonNull TextView tvFilterDateTime, @NonNull TextView tvPoint, @NonNull TextView tvPoint1,
      @NonNull TextView tvPointWalking, @NonNull TextView tvStepWarning,
      @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.btnCreateCustomer = btnCreateCustomer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.expandedImage = expandedImage;
    this.frBarChart = frBarChart;
    this.frBtnFilter = frBtnFilter;
    this.frBtnNotification = frBtnNotification;
    this.frListCustomerChoXacMinh = frListCustomerChoXacMinh;
    this.frListCustomerHopLe = frListCustomerHopLe;
    this.frListCustomerKhongThanhCong = frListCustomerKhongThanhCong;
    this.frListCustomerThanhCong = frListCustomerThanhCong;
    this.frListCustomerTiemNang = frListCustomerTiemNang;
    this.frReceivePoint = frReceivePoint;
    this.frWalking = frWalking;
    this.imgCreateCustomer = imgCreateCustomer;
    this.lnBtnPoint = lnBtnPoint;
    this.lnContractConfirm = lnContractConfirm;
    this.lnContractRejected = lnContractRejected;
    this.lnRequestPermission = lnRequestPermission;
    this.lnWalking = lnWalking;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvCountChoXacMinh = tvCountChoXacMinh;
    this.tvCountHopLe = tvCountHopLe;
    this.tvCountKhongThanhCong = tvCountKhongThanhCong;
    this.tvCountThanhCong = tvCountThanhCong;
    this.tvCountTiemNang = tvCountTiemNang;
    this.tvCurrentSteps = tvCurrentSteps;
    this.tvFilterDateTime = tvFilterDateTime;
    this.tvPoint = tvPoint;
    this.tvPoint1 = tvPoint1;
    this.tvPointWalking = tvPointWalking;
    this.tvStepWarning = tvStepWarning;
    this.tvTotalMoney = tvTotalMoney;
  }

  /**
   * Returns the concrete CoordinatorLayout type rather than View, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes therefore are not
   * resolved against any container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root's layout_ attributes become layout parameters
   * of the parent's type; attachToRoot is always false there. Attaching is done by hand with
   * addView. This way the view handed to bind is the layout root, not the parent that
   * LayoutInflater would return when attaching, which the cast in bind needs.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step below assigns id before calling findViewById and breaks out on null. The block
    // ends in a return, so the code after it runs only when some view was not found. Checks run in
    // field order, so when several views are missing, only the first one is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches rootView and all its descendants, so a match may sit at any depth.
      // The generic result is cast to the declared local type, so a view with this ID but of
      // another class throws ClassCastException at this assignment.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_create_customer;
      Button btnCreateCustomer = rootView.findViewById(id);
      if (btnCreateCustomer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // expandedImage, progressBar and tvStepWarning use camelCase IDs, unlike the snake_case of
      // the others. Each field name here follows its ID as written.
      id = R.id.expandedImage;
      ImageView expandedImage = rootView.findViewById(id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.fr_bar_chart;
      FrameLayout frBarChart = rootView.findViewById(id);
      if (frBarChart == null) {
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

      id = R.id.fr_receive_point;
      FrameLayout frReceivePoint = rootView.findViewById(id);
      if (frReceivePoint == null) {
        break missingId;
      }

      id = R.id.fr_walking;
      FrameLayout frWalking = rootView.findViewById(id);
      if (frWalking == null) {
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

      id = R.id.ln_request_permission;
      LinearLayout lnRequestPermission = rootView.findViewById(id);
      if (lnRequestPermission == null) {
        break missingId;
      }

      id = R.id.ln_walking;
      LinearLayout lnWalking = rootView.findViewById(id);
      if (lnWalking == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tv_current_steps;
      TextView tvCurrentSteps = rootView.findViewById(id);
      if (tvCurrentSteps == null) {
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

      // The field tvPoint1 reads R.id.tv_point_, a different ID from R.id.tv_point looked up just
      // above.
      id = R.id.tv_point_;
      TextView tvPoint1 = rootView.findViewById(id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point_walking;
      TextView tvPointWalking = rootView.findViewById(id);
      if (tvPointWalking == null) {
        break missingId;
      }

      id = R.id.tvStepWarning;
      TextView tvStepWarning = rootView.findViewById(id);
      if (tvStepWarning == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed. A root of another class therefore
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityMainNewBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomNavigation, btnCreateCustomer, collapsingToolbarLayout, expandedImage, frBarChart,
          frBtnFilter, frBtnNotification, frListCustomerChoXacMinh, frListCustomerHopLe,
          frListCustomerKhongThanhCong, frListCustomerThanhCong, frListCustomerTiemNang,
          frReceivePoint, frWalking, imgCreateCustomer, lnBtnPoint, lnContractConfirm,
          lnContractRejected, lnRequestPermission, lnWalking, progressBar, toolbar,
          tvCountChoXacMinh, tvCountHopLe, tvCountKhongThanhCong, tvCountThanhCong,
          tvCountTiemNang, tvCurrentSteps, tvFilterDateTime, tvPoint, tvPoint1, tvPointWalking,
          tvStepWarning, tvTotalMoney);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing toolbar gives a message ending in id/toolbar. This local and the block label share
    // the name missingId without clashing, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return of bind and of both
    // inflate methods true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
