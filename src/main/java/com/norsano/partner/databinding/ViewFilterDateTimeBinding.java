/*
 * Holds the view_filter_date_time layout, a FrameLayout root whose only required child is the list
 * view lst_view. Callers either inflate through an overload, both of which end in bind, or call
 * bind on a view they already have. bind throws a NullPointerException naming the id when lst_view
 * is absent.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ViewFilterDateTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lstView;

  private ViewFilterDateTimeBinding(@NonNull FrameLayout rootView, @NonNull ListView lstView) {
    this.rootView = rootView;
    this.lstView = lstView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterDateTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.lst_view;
      ListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ViewFilterDateTimeBinding((FrameLayout) rootView, lstView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
