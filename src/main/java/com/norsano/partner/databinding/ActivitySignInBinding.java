/*
 * Binds the activity_sign_in layout: a FrameLayout root holding the frSignIn FrameLayout and the
 * tvVersion TextView. Both inflate overloads end in bind, which needs both IDs under the root.
 * Otherwise it throws a NullPointerException naming the first one missing, checking fr_sign_in
 * before tv_version.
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

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frSignIn;

  @NonNull
  public final TextView tvVersion;

  private ActivitySignInBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frSignIn,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.frSignIn = frSignIn;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_sign_in;
      FrameLayout frSignIn = rootView.findViewById(id);
      if (frSignIn == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // bind accepts only a FrameLayout root; any other root type throws ClassCastException here.
      return new ActivitySignInBinding((FrameLayout) rootView, frSignIn, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
