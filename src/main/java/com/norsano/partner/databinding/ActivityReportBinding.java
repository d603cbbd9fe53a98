/*
 * Binds the activity_report layout, whose root is a LinearLayout, to a TabLayout, a ViewPager and
 * four TextViews for a date filter and money totals. inflate creates the views, and bind resolves
 * each child by ID in declaration order. It returns a binding only when all six are present and
 * otherwise throws with the name of the first missing ID.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsano.partner.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout-rooted bindings beside it, this root is a LinearLayout, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFilterDateTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyConfirm;

  @NonNull
  public final TextView tvTotalMoneyRejected;

  @NonNull
  public final ViewPager viewPager;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvFilterDateTime, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyConfirm, @NonNull TextView tvTotalMoneyRejected,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvFilterDateTime = tvFilterDateTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyConfirm = tvTotalMoneyConfirm;
    this.tvTotalMoneyRejected = tvTotalMoneyRejected;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, which
    // bind needs. addView then attaches it when requested, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it identifies the view that was not found.
    // For example, it holds view_pager when the five earlier views exist but the ViewPager does
    // not.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter_date_time;
      TextView tvFilterDateTime = rootView.findViewById(id);
      if (tvFilterDateTime == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, tabLayout, tvFilterDateTime,
          tvTotalMoney, tvTotalMoneyConfirm, tvTotalMoneyRejected, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
