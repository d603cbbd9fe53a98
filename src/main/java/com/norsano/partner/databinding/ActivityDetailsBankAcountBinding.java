/*
 * Typed access to the views of the activity_details_bank_acount layout, whose root must be a
 * FrameLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * seventeen child views by id in a fixed order and constructs the holder only after every one is
 * found. The first id that matches nothing ends the search with a NullPointerException naming that
 * id, so a returned instance never holds a null field, and none of its fields are reassigned
 * afterwards.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public final class ActivityDetailsBankAcountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed FrameLayout because bind casts the
   * root it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText edtBankAccount;

  @NonNull
  public final TextInputEditText edtBankBranch;

  @NonNull
  public final TextInputEditText edtBankName;

  @NonNull
  public final TextInputEditText edtBankNumber;

  @NonNull
  public final TextInputEditText edtCmt;

  @NonNull
  public final TextInputEditText edtTaxNumber;

  @NonNull
  public final FrameLayout frBankName;

  @NonNull
  public final FrameLayout frCapturePhoto;

  @NonNull
  public final FrameLayout frCapturePhoto2;

  @NonNull
  public final FrameLayout frRemove;

  @NonNull
  public final FrameLayout frRemove2;

  @NonNull
  public final ImageView imgCapturePhoto;

  @NonNull
  public final ImageView imgCapturePhoto2;

  @NonNull
  public final LinearLayout lnCapturePhoto;

  @NonNull
  public final LinearLayout lnCapturePhoto2;

  @NonNull
  public final LinearLayout lnContent;

  /**
   * Declared as a plain View, so any widget type carrying this id passes the lookup, and callers
   * need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View viewClearBankName;

  private ActivityDetailsBankAcountBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText edtBankAccount, @NonNull TextInputEditText edtBankBranch,
      @NonNull TextInputEditText edtBankName, @NonNull TextInputEditText edtBankNumber,
      @NonNull TextInputEditText edtCmt, @NonNull TextInputEditText edtTaxNumber,
      @NonNull FrameLayout frBankName, @NonNull FrameLayout frCapturePhoto,
      @NonNull FrameLayout frCapturePhoto2, @NonNull FrameLayout frRemove,
      @NonNull FrameLayout frRemove2, @NonNull ImageView imgCapturePhoto,
      @NonNull ImageView imgCapturePhoto2, @NonNull LinearLayout lnCapturePhoto,
      @NonNull LinearLayout lnCapturePhoto2, @NonNull LinearLayout lnContent,
      @NonNull View viewClearBankName) {
    this.rootView = rootView;
    this.edtBankAccount = edtBankAccount;
    this.edtBankBranch = edtBankBranch;
    this.edtBankName = edtBankName;
    this.edtBankNumber = edtBankNumber;
    this.edtCmt = edtCmt;
    this.edtTaxNumber = edtTaxNumber;
    this.frBankName = frBankName;
    this.frCapturePhoto = frCapturePhoto;
    this.frCapturePhoto2 = frCapturePhoto2;
    this.frRemove = frRemove;
    this.frRemove2 = frRemove2;
    this.imgCapturePhoto = imgCapturePhoto;
    this.imgCapturePhoto2 = imgCapturePhoto2;
    this.lnCapturePhoto = lnCapturePhoto;
    this.lnCapturePhoto2 = lnCapturePhoto2;
    this.lnContent = lnContent;
    this.viewClearBankName = viewClearBankName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBankAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout_ attributes into
    // layout parameters; those are supplied later by whatever the root is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBankAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent rather than the new root, and bind would then search and cast the wrong view; the
    // parent is passed only so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.activity_details_bank_acount, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated by other means, as long as its root is a FrameLayout and
   * every id below is somewhere beneath it.
   */
  @NonNull
  public static ActivityDetailsBankAcountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A break jumps past the return at the end of this block to the throw after it; normal
    // completion always returns, so the throw runs only after a failed lookup.
    missingId: {
      id = R.id.edt_bank_account;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if the layout repeats an id, the first view found wins.
      TextInputEditText edtBankAccount = rootView.findViewById(id);
      if (edtBankAccount == null) {
        break missingId;
      }

      id = R.id.edt_bank_branch;
      TextInputEditText edtBankBranch = rootView.findViewById(id);
      if (edtBankBranch == null) {
        break missingId;
      }

      id = R.id.edt_bank_name;
      TextInputEditText edtBankName = rootView.findViewById(id);
      if (edtBankName == null) {
        break missingId;
      }

      id = R.id.edt_bank_number;
      TextInputEditText edtBankNumber = rootView.findViewById(id);
      if (edtBankNumber == null) {
        break missingId;
      }

      id = R.id.edt_cmt;
      TextInputEditText edtCmt = rootView.findViewById(id);
      if (edtCmt == null) {
        break missingId;
      }

      id = R.id.edt_tax_number;
      TextInputEditText edtTaxNumber = rootView.findViewById(id);
      if (edtTaxNumber == null) {
        break missingId;
      }

      id = R.id.fr_bank_name;
      FrameLayout frBankName = rootView.findViewById(id);
      if (frBankName == null) {
        break missingId;
      }

      // R.id constants keep the exact spelling used in the layout, camelCase here and underscores
      // in neighbouring ids, so renaming an id in the XML means renaming the constant referenced
      // here.
      id = R.id.frCapturePhoto;
      FrameLayout frCapturePhoto = rootView.findViewById(id);
      if (frCapturePhoto == null) {
        break missingId;
      }

      id = R.id.frCapturePhoto2;
      FrameLayout frCapturePhoto2 = rootView.findViewById(id);
      if (frCapturePhoto2 == null) {
        break missingId;
      }

      id = R.id.fr_remove;
      FrameLayout frRemove = rootView.findViewById(id);
      if (frRemove == null) {
        break missingId;
      }

      id = R.id.fr_remove2;
      FrameLayout frRemove2 = rootView.findViewById(id);
      if (frRemove2 == null) {
        break missingId;
      }

      id = R.id.imgCapturePhoto;
      ImageView imgCapturePhoto = rootView.findViewById(id);
      if (imgCapturePhoto == null) {
        break missingId;
      }

      id = R.id.imgCapturePhoto2;
      ImageView imgCapturePhoto2 = rootView.findViewById(id);
      if (imgCapturePhoto2 == null) {
        break missingId;
      }

      id = R.id.lnCapturePhoto;
      LinearLayout lnCapturePhoto = rootView.findViewById(id);
      if (lnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.lnCapturePhoto2;
      LinearLayout lnCapturePhoto2 = rootView.findViewById(id);
      if (lnCapturePhoto2 == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = rootView.findViewById(id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.view_clear_bank_name;
      View viewClearBankName = rootView.findViewById(id);
      if (viewClearBankName == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that holds every id but is not a
      // FrameLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new ActivityDetailsBankAcountBinding((FrameLayout) rootView, edtBankAccount,
          edtBankBranch, edtBankName, edtBankNumber, edtCmt, edtTaxNumber, frBankName,
          frCapturePhoto, frCapturePhoto2, frRemove, frRemove2, imgCapturePhoto, imgCapturePhoto2,
          lnCapturePhoto, lnCapturePhoto2, lnContent, viewClearBankName);
    }
    // id still holds the constant of the lookup that failed; getResourceName renders it in
    // package:type/entry form, so a missing edt_cmt yields a name ending in id/edt_cmt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
