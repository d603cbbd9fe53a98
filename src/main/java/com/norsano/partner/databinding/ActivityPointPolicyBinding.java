/*
 * Wraps the root of the activity_point_policy layout, which exposes no child views, so the binding
 * holds only that root FrameLayout. Both inflate overloads build the layout and hand its root to
 * bind, which checks it and wraps it, and getRoot returns that same view.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ActivityPointPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPointPolicyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointPolicyBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with a NullPointerException naming rootView before the
    // FrameLayout cast runs; a root of any other type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPointPolicyBinding((FrameLayout) rootView);
  }
}
