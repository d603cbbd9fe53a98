/*
 * Binds the view_bar_chart layout: a FrameLayout root, also exposed as frRootView, and a BarChart
 * found by ID. Both inflate overloads pass the inflated root to bind, which looks up the chart,
 * casts the root and throws if the chart ID is missing.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.norsano.partner.R;

public final class ViewBarChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final FrameLayout frRootView;

  private ViewBarChartBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
      @NonNull FrameLayout frRootView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.frRootView = frRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBarChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup that can fail, so the error path below can only report R.id.barChart.
      id = R.id.barChart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      // frRootView is the root itself, not a child; since this cast follows the lookup, a missing
      // barChart is reported before any ClassCastException from a root that is not a FrameLayout.
      FrameLayout frRootView = (FrameLayout) rootView;

      return new ViewBarChartBinding((FrameLayout) rootView, barChart, frRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
