/*
 * Binds the view_filter_date_time_item layout, a FrameLayout row holding a done icon, two text
 * views and a line view. inflate creates the row and hands it to bind, which looks up the four
 * children in a fixed order. bind returns a holder only when every one is found. The first missing
 * id stops the search and becomes the resource name in the NullPointerException message.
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

public final class ViewFilterDateTimeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  private ViewFilterDateTimeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icDone,
      @NonNull TextView tvContent, @NonNull TextView tvContent2, @NonNull View vLine) {
    this.rootView = rootView;
    this.icDone = icDone;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterDateTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterDateTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_date_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterDateTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both ic_done and vLine are absent the exception names
      // ic_done.
      id = R.id.ic_done;
      ImageView icDone = rootView.findViewById(id);
      if (icDone == null) {
        break missingId;
      }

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

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewFilterDateTimeItemBinding((FrameLayout) rootView, icDone, tvContent,
          tvContent2, vLine);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.norsano.partner:id/tv_content_2 when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
