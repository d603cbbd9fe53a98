/*
 * Binds the custom_dialog_content_view layout, a single TextView that serves as both the root and
 * tvContent; inflate creates it detached and hands it to bind, which casts it without any ID
 * lookup.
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

public final class CustomDialogContentViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private CustomDialogContentViewBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.custom_dialog_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogContentViewBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the casts below would otherwise let through as null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice; a root of another type throws ClassCastException here.
    TextView tvContent = (TextView) rootView;

    return new CustomDialogContentViewBinding((TextView) rootView, tvContent);
  }
}
