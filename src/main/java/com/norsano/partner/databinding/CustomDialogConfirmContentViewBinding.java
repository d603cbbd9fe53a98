/*
 * Binds the custom_dialog_confirm_content_view layout, whose root is itself the only TextView, so
 * getRoot and tvContent return the same object; both inflate overloads funnel into bind, which
 * only checks and casts the root.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class CustomDialogConfirmContentViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private CustomDialogConfirmContentViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogConfirmContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogConfirmContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when the flag is true; a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_confirm_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogConfirmContentViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the content view; a non-TextView root throws
    // ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new CustomDialogConfirmContentViewBinding((TextView) rootView, tvContent);
  }
}
