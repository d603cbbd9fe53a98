/*
 * Binds the view_list_customer layout, a FrameLayout that holds an empty-data LinearLayout, a
 * LoadMoreListView and a SwipeRefreshLayout. Both inflate overloads reach bind after inflating the
 * layout. bind resolves those three views in order and returns a holder once all exist. If one is
 * missing, it throws a NullPointerException with the resource name of the first one absent.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public final class ViewListCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under fr_empty_data must be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout frEmptyData;

  /**
   * Uses the app's own list class, so the view under lst_view must be that class for the typed
   * lookup to succeed.
   */
  @NonNull
  public final LoadMoreListView lstView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewListCustomerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frEmptyData, @NonNull LoadMoreListView lstView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.frEmptyData = frEmptyData;
    this.lstView = lstView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false lets the flag below decide
    // placement. The same inflated root is then passed to bind.
    View root = inflater.inflate(R.layout.view_list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCustomerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.fr_empty_data;
      LinearLayout frEmptyData = rootView.findViewById(id);
      if (frEmptyData == null) {
        break missingId;
      }

      id = R.id.lst_view;
      LoadMoreListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type is reported only after all three
      // children were found.
      return new ViewListCustomerBinding((FrameLayout) rootView, frEmptyData, lstView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
