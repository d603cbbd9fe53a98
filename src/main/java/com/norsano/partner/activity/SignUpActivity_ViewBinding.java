/*
 * Binds SignUpActivity's seven text inputs and four clickable views from a root view. Each click
 * goes through a debouncing listener to the matching activity method, and unbind nulls the fields
 * and removes the listeners. The one-argument constructor roots the lookup at the activity
 * window's decor view.
 */
package com.norsano.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as cleared.
   */
  private SignUpActivity target;

  /**
   * These clickable views have no fields in the activity and are held here only so that unbind can
   * detach them.
   */
  private View frCampaignView;

  private View clearCampaignView;

  private View btnSignUpView;

  private View btnBackView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // Every lookup is required: a layout without one of these ids makes construction fail before
    // the listeners below are attached.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextInputEditText.class);
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", TextInputEditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
    target.edt_campaign = Utils.findRequiredViewAsType(source, R.id.edt_campaign, "field 'edt_campaign'", TextInputEditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", TextInputEditText.class);
    target.edt_password_confirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edt_password_confirm'", TextInputEditText.class);
    target.edt_referral_code = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edt_referral_code'", TextInputEditText.class);
    // The campaign picker is opened by tapping the fr_campaign container, which is separate from
    // edt_campaign; edt_campaign's own focus listener is set in the activity.
    View view = Utils.findRequiredView(source, R.id.fr_campaign, "method 'showPopupCampaign'");
    frCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear_campaign, "method 'clearCampaign'");
    clearCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCampaign();
      }
    });
    // The sign-up button calls btnSaveClicked, the same method that Done on the confirm-password
    // field calls.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'btnSaveClicked'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_phone_number = null;
    target.edt_email = null;
    target.edt_campaign = null;
    target.edt_password = null;
    target.edt_password_confirm = null;
    target.edt_referral_code = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the cleared activity.
    frCampaignView.setOnClickListener(null);
    frCampaignView = null;
    clearCampaignView.setOnClickListener(null);
    clearCampaignView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
