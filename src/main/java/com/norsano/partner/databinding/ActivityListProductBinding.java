/*
 * Typed access to the activity_list_product layout: a LoadMoreListView, a SwipeRefreshLayout and a
 * TextView under a FrameLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up the three views in order and constructs the holder only once all are present; the first
 * id that matches nothing becomes a NullPointerException naming it.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public final class ActivityListProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with its concrete LoadMoreListView type, so the view found under lst_view must be
   * that class or a subclass for the assignment to hold.
   */
  @NonNull
  public final LoadMoreListView lstView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyData;

  private ActivityListProductBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreListView lstView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.lstView = lstView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; attaching is done
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      // findViewById returns the first match under rootView, including rootView itself, so a
      // repeated id resolves to whichever view is found first.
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

      // The constant is tvEmptyData in camelCase while the others use underscores; each must match
      // the layout's id exactly.
      id = R.id.tvEmptyData;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a non-FrameLayout root holding all ids
      // ends in a ClassCastException.
      return new ActivityListProductBinding((FrameLayout) rootView, lstView, swipeRefreshLayout,
          tvEmptyData);
    }
    // getResourceName turns the failing id into its package:type/entry name, for example one
    // ending in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
