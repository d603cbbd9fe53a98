/*
 * Wires a DetailsBankAccountActivity to its layout with Butterknife. The constructor looks up each
 * view by id and stores fourteen of them on the activity's fields. It also attaches debounced
 * click listeners that call six activity methods: removing either of two images, opening the bank
 * picker, clearing the bank, and opening either of two upload dialogs. unbind undoes all of this
 * once, nulling the activity's view fields and detaching every listener. The binding must be
 * created after the layout is set, because every lookup is required.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public class DetailsBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null and uses that null to reject a second unbind.
   */
  private DetailsBankAccountActivity target;

  /**
   * Each of these six clickable views is cached only so unbind can remove its listener. fr_remove
   * and fr_remove2 are also stored on the activity, while the other four are never exposed as
   * fields.
   */
  private View frRemoveView;

  private View frRemove2View;

  private View frBankNameView;

  private View viewClearBankNameView;

  private View frCapturePhotoView;

  private View frCapturePhoto2View;

  public DetailsBankAccountActivity_ViewBinding(DetailsBankAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsBankAccountActivity_ViewBinding(final DetailsBankAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. The description string is used only in that message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.ln_content = Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'ln_content'", LinearLayout.class);
    target.edt_bank_name = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edt_bank_name'", TextInputEditText.class);
    target.edt_bank_branch = Utils.findRequiredViewAsType(source, R.id.edt_bank_branch, "field 'edt_bank_branch'", TextInputEditText.class);
    target.edt_bank_account = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edt_bank_account'", TextInputEditText.class);
    target.edt_bank_number = Utils.findRequiredViewAsType(source, R.id.edt_bank_number, "field 'edt_bank_number'", TextInputEditText.class);
    target.edt_cmt = Utils.findRequiredViewAsType(source, R.id.edt_cmt, "field 'edt_cmt'", TextInputEditText.class);
    target.edt_tax_number = Utils.findRequiredViewAsType(source, R.id.edt_tax_number, "field 'edt_tax_number'", TextInputEditText.class);
    target.lnCapturePhoto = Utils.findRequiredViewAsType(source, R.id.lnCapturePhoto, "field 'lnCapturePhoto'", LinearLayout.class);
    target.imgCapturePhoto = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto, "field 'imgCapturePhoto'", ImageView.class);
    // fr_remove is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.fr_remove, "field 'fr_remove' and method 'removeImage'");
    target.fr_remove = Utils.castView(view, R.id.fr_remove, "field 'fr_remove'", FrameLayout.class);
    frRemoveView = view;
    // Butterknife's debouncing listener drops another click that arrives before the current one
    // has finished dispatching, so a double tap calls removeImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage();
      }
    });
    target.lnCapturePhoto2 = Utils.findRequiredViewAsType(source, R.id.lnCapturePhoto2, "field 'lnCapturePhoto2'", LinearLayout.class);
    target.imgCapturePhoto2 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto2, "field 'imgCapturePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_remove2, "field 'fr_remove2' and method 'removeImage2'");
    target.fr_remove2 = Utils.castView(view, R.id.fr_remove2, "field 'fr_remove2'", FrameLayout.class);
    frRemove2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage2();
      }
    });
    // The bank-name frame is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.fr_bank_name, "method 'showPopupBanks'");
    frBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupBanks();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear_bank_name, "method 'clearBank'");
    viewClearBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.frCapturePhoto, "method 'showDialogUploadImage'");
    frCapturePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogUploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.frCapturePhoto2, "method 'showDialogUploadImage2'");
    frCapturePhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogUploadImage2();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsBankAccountActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ln_content = null;
    target.edt_bank_name = null;
    target.edt_bank_branch = null;
    target.edt_bank_account = null;
    target.edt_bank_number = null;
    target.edt_cmt = null;
    target.edt_tax_number = null;
    target.lnCapturePhoto = null;
    target.imgCapturePhoto = null;
    target.fr_remove = null;
    target.lnCapturePhoto2 = null;
    target.imgCapturePhoto2 = null;
    target.fr_remove2 = null;

    // Each anonymous listener captures target, so detaching it is what drops the cached view's
    // reference to the activity; clearing the fields alone would not.
    frRemoveView.setOnClickListener(null);
    frRemoveView = null;
    frRemove2View.setOnClickListener(null);
    frRemove2View = null;
    frBankNameView.setOnClickListener(null);
    frBankNameView = null;
    viewClearBankNameView.setOnClickListener(null);
    viewClearBankNameView = null;
    frCapturePhotoView.setOnClickListener(null);
    frCapturePhotoView = null;
    frCapturePhoto2View.setOnClickListener(null);
    frCapturePhoto2View = null;
  }
}
