/*
 * Binds the dialog_list_item layout: a FrameLayout root holding an ImageView, a TextView and a
 * plain View, each found by ID. inflate builds the root and passes it to bind, which may also be
 * called directly on an existing root. All three lookups must succeed before an instance is
 * created.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vLine;

  private DialogListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icDone,
      @NonNull TextView tvContent, @NonNull View vLine) {
    this.rootView = rootView;
    this.icDone = icDone;
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the root is returned as itself either way.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icDone, tvContent, vLine, and id is set before each, so when
    // several are missing only the first in this order is reported.
    missingId: {
      id = R.id.icDone;
      ImageView icDone = rootView.findViewById(id);
      if (icDone == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as plain View, so a view of any class with this ID is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a FrameLayout.
      return new DialogListItemBinding((FrameLayout) rootView, icDone, tvContent, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
