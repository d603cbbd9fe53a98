/*
 * Binds the view_list_history_item layout, a FrameLayout row with five text views and a vLine
 * view. Both inflate overloads produce the row and hand it to bind, and only bind calls the
 * private constructor. bind searches the subtree for each id in a fixed order and stops at the
 * first null result. The holder therefore exists only when all six views were found, and otherwise
 * the NullPointerException names the first missing one.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ViewListHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Kept as a plain View, so no cast is applied to whatever the layout defines under vLine.
   */
  @NonNull
  public final View vLine;

  private ViewListHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvType, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachment happens below, not inside the inflater.
    View root = inflater.inflate(R.layout.view_list_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Each lookup searches only rootView and its descendants, so a matching id elsewhere in the
      // window is not found.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type fails this cast even after all six
      // lookups succeeded.
      return new ViewListHistoryItemBinding((FrameLayout) rootView, tvContent, tvContent2, tvName,
          tvStatus, tvType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
