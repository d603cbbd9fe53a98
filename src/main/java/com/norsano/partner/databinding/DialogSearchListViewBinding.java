/*
 * Binds the dialog_search_list_view layout: a FrameLayout root holding a btn_close FrameLayout, a
 * TextInputEditText, a BottomSheetListView, two TextViews and a vLine FrameLayout. Both inflate
 * overloads inflate the layout detached, attach it to the parent by hand if asked, and pass it to
 * bind. bind finds all six children by ID in a fixed order and builds the instance only when every
 * one is present, so callers can use each field without null checks.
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

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;
import com.norsano.partner.view.BottomSheetListView;

public final class DialogSearchListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final BottomSheetListView lstView;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vLine;

  private DialogSearchListViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull TextInputEditText edtSearch, @NonNull BottomSheetListView lstView,
      @NonNull TextView tvEmptyData, @NonNull TextView tvTitle, @NonNull FrameLayout vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.lstView = lstView;
    this.tvEmptyData = tvEmptyData;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the root itself; attaching follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_search_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchListViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup first stores its ID in id, so a break leaves the ID of the first
    // missing view for the error path; for example, a missing lstView gives R.id.lstView.
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // The result is assigned to a TextInputEditText, so a view with this ID of another class
      // throws ClassCastException here.
      TextInputEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.lstView;
      BottomSheetListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      // tvEmptyData is as required as the other views; a layout without it cannot be bound at all.
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      FrameLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogSearchListViewBinding((FrameLayout) rootView, btnClose, edtSearch, lstView,
          tvEmptyData, tvTitle, vLine);
    }
    // getResourceName gives a name in package:type/entry form, e.g.
    // com.norsano.partner:id/edtSearch, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
