/*
 * Binds the activity_tracking_links layout under a FrameLayout root: a TextInputEditText field
 * named btnCreateLink, the frCreateLink FrameLayout, a LoadMoreListView and a SwipeRefreshLayout.
 * The inflate overloads build the tree and defer to bind. bind finds the four children by ID in
 * order and throws, naming the first one absent.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public final class ActivityTrackingLinksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextInputEditText; bind requires the view under btn_create_link to be one.
   */
  @NonNull
  public final TextInputEditText btnCreateLink;

  @NonNull
  public final FrameLayout frCreateLink;

  /**
   * Declared with the LoadMoreListView type, so the view found under lst_view must be that class
   * or a subclass.
   */
  @NonNull
  public final LoadMoreListView lstView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityTrackingLinksBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText btnCreateLink, @NonNull FrameLayout frCreateLink,
      @NonNull LoadMoreListView lstView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnCreateLink = btnCreateLink;
    this.frCreateLink = frCreateLink;
    this.lstView = lstView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to FrameLayout;
    // attaching is left to the following addView.
    View root = inflater.inflate(R.layout.activity_tracking_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingLinksBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to its own ID. For example, id holds
    // swipe_refresh_layout when the first three views exist but the refresh layout does not.
    missingId: {
      id = R.id.btn_create_link;
      TextInputEditText btnCreateLink = rootView.findViewById(id);
      if (btnCreateLink == null) {
        break missingId;
      }

      id = R.id.fr_create_link;
      FrameLayout frCreateLink = rootView.findViewById(id);
      if (frCreateLink == null) {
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

      return new ActivityTrackingLinksBinding((FrameLayout) rootView, btnCreateLink, frCreateLink,
          lstView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
