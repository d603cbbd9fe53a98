/*
 * Binds the dialog_list_view layout: a FrameLayout root with a btn_close FrameLayout, a
 * BottomSheetListView, two title TextViews and a vLine FrameLayout, each found by ID. Both inflate
 * overloads lead to bind, which checks all five lookups in a fixed order and throws on the first
 * one that returns null. A constructed binding therefore holds no null field.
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
import com.norsano.partner.view.BottomSheetListView;

public final class DialogListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final BottomSheetListView lstView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNote;

  @NonNull
  public final FrameLayout vLine;

  private DialogListViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull BottomSheetListView lstView, @NonNull TextView tvTitle, @NonNull TextView tvTitleNote,
      @NonNull FrameLayout vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lstView = lstView;
    this.tvTitle = tvTitle;
    this.tvTitleNote = tvTitleNote;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; it is added to parent only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListViewBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips construction and falls to the error path with id left at the failed lookup;
    // for example, a missing tvTitleNote puts R.id.tvTitleNote into the message.
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lstView;
      // findViewById takes its type from the target variable, so a view with this ID that is not a
      // BottomSheetListView throws ClassCastException rather than yielding null.
      BottomSheetListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleNote;
      TextView tvTitleNote = rootView.findViewById(id);
      if (tvTitleNote == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Unlike the list item layout, vLine here must be a FrameLayout or the assignment throws
      // ClassCastException.
      FrameLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new DialogListViewBinding((FrameLayout) rootView, btnClose, lstView, tvTitle,
          tvTitleNote, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
