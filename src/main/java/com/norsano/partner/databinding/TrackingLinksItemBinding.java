/*
 * Binds the tracking_links_item layout: a LinearLayout root holding three TextViews found by ID.
 * Both inflate overloads inflate the layout, attach it to the parent only on request and pass it
 * to bind, which builds the instance once all three lookups succeed.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class TrackingLinksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  private TrackingLinksItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.tracking_links_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingLinksItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order btnCopy, tvLink, tvTitle, so a break leaves the
    // first missing one to report; for example, a missing tvLink with all else present reports
    // R.id.tvLink.
    missingId: {
      id = R.id.btnCopy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TrackingLinksItemBinding((LinearLayout) rootView, btnCopy, tvLink, tvTitle);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
