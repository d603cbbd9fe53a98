/*
 * Wraps the view_detail_info_item layout in typed fields so callers skip repeated findViewById
 * calls. Both inflate overloads end in bind, which checks that the edit icon and the two text
 * views exist and then builds the holder. If one is missing, bind throws a NullPointerException
 * naming its resource. The root FrameLayout doubles as frView, so those two references point to
 * the same object.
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

public final class ViewDetailInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to FrameLayout and passes
   * that one view for both.
   */
  @NonNull
  public final FrameLayout frView;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  private ViewDetailInfoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frView,
      @NonNull ImageView icEdit, @NonNull TextView tvContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.frView = frView;
    this.icEdit = icEdit;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // it from attaching. The flag below decides attachment instead, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_detail_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailInfoItemBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child lookup
    // runs.
    FrameLayout frView = (FrameLayout) rootView;

    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.icEdit;
      ImageView icEdit = rootView.findViewById(id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewDetailInfoItemBinding((FrameLayout) rootView, frView, icEdit, tvContent,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
