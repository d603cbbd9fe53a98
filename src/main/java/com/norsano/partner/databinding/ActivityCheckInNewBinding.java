/*
 * Binds the layout R.layout.activity_check_in_new, exposing a ListView, a MapView, a TextView and
 * two FrameLayouts named frListSuggest and progressBar. inflate creates the tree and forwards its
 * root to bind. bind resolves the five children in declaration order and either builds the binding
 * or throws naming the first ID it could not find. getRoot returns the FrameLayout root that bind
 * was given.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.norsano.partner.R;

public final class ActivityCheckInNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frListSuggest;

  @NonNull
  public final ListView lstView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView tvEmptyData;

  /**
   * Private so every instance comes through bind, which guarantees that all five arguments are
   * non-null.
   */
  private ActivityCheckInNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frListSuggest, @NonNull ListView lstView, @NonNull MapView mapView,
      @NonNull FrameLayout progressBar, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.frListSuggest = frListSuggest;
    this.lstView = lstView;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated root; with true it would
    // be the parent, and bind would look up children from the wrong view.
    View root = inflater.inflate(R.layout.activity_check_in_new, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    // If lst_view is not found, the break leaves id as R.id.lst_view, frListSuggest is discarded,
    // and mapView, progressBar and tvEmptyData are never looked up.
    missingId: {
      id = R.id.fr_list_suggest;
      FrameLayout frListSuggest = rootView.findViewById(id);
      if (frListSuggest == null) {
        break missingId;
      }

      id = R.id.lst_view;
      ListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown
      // even though every child was found.
      return new ActivityCheckInNewBinding((FrameLayout) rootView, frListSuggest, lstView, mapView,
          progressBar, tvEmptyData);
    }
    // getResourceName maps the numeric ID to its full name, giving a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
