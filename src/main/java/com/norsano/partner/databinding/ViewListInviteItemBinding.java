/*
 * Holds typed references to the six views of the invite list item layout, whose root is a
 * FrameLayout, so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree from R.layout.view_list_invite_item and hand its root to bind. bind finds every
 * view by id and either returns a filled instance or throws. Every field is final and points into
 * the one tree that getRoot returns.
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

public final class ViewListInviteItemBinding implements ViewBinding {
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

  @NonNull
  public final View vLine;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument exists in the tree.
   */
  private ViewListInviteItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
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
  public static ViewListInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the root no layout params and attaches it to nothing;
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the view by hand afterwards, so bind
    // always gets the layout's own root and never the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_list_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListInviteItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if both
    // tv_content_2 and tv_name were absent, only tv_content_2 would be named in the exception.
    missingId: {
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

      // This cast throws ClassCastException unless the view passed in is a FrameLayout.
      return new ViewListInviteItemBinding((FrameLayout) rootView, tvContent, tvContent2, tvName,
          tvStatus, tvType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
