/*
 * Connects MoreActivity to its layout. The constructor finds the header and navigation views by
 * id, stores them in the activity's fields, and gives each clickable entry a listener that calls
 * the matching activity method. It must run before the activity touches those fields. unbind
 * undoes it, detaching every listener and clearing the references, and the view fields held here
 * exist only so that unbind can reach the same views again.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.norsano.partner.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been undone.
   */
  private MoreActivity target;

  private View lnProfile;
  private View btnLogout;
  private View navPaymentInfo;
  private View navLink;
  private View navProduct;
  private View navPolicy;
  private View navInvite;
  private View navInvitePhone;
  private View navPaymentHistory;
  private View navFeedBack;
  private View navCheckIn;
  private View navHotline;

  /**
   * Uses the window's decor view as the search root, so every bound id must be inside the
   * activity's window.
   */
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
    target.nav_view_more = Utils.findRequiredViewAsType(source, R.id.nav_view_more, "field 'nav_view_more'", NavigationView.class);
    // Each clickable view is kept in a field before its listener is set, because unbind needs it
    // to remove that listener.
    view = Utils.findRequiredView(source, R.id.ln_profile, "method 'showProfile'");
    lnProfile = view;
    // A second tap that arrives before the listener re-enables itself is ignored, so a fast double
    // tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'btnLogout'");
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_payment_info, "method 'showPaymentInfo'");
    navPaymentInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_link, "method 'showLink'");
    navLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_product, "method 'showProduct'");
    navProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_policy, "method 'showPolicy'");
    navPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_invite, "method 'showInvite'");
    navInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_invite_phone, "method 'showInvitePhone'");
    navInvitePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvitePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_payment_history, "method 'showPaymentHistory'");
    navPaymentHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feed_back, "method 'showFeedback'");
    navFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_check_in, "method 'showCheckIn'");
    navCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_hotline, "method 'showHotline'");
    navHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHotline();
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind finds target null and throws, as the message says.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as gone.
    this.target = null;

    // The activity's fields go back to null, so activity code that runs after unbind gets null for
    // these views.
    target.toolbar_title = null;
    target.img_avatar = null;
    target.tv_user_name = null;
    target.tv_user_email = null;
    target.nav_view_more = null;

    // Removing each listener drops the path from the view back to the activity.
    lnProfile.setOnClickListener(null);
    lnProfile = null;
    btnLogout.setOnClickListener(null);
    btnLogout = null;
    navPaymentInfo.setOnClickListener(null);
    navPaymentInfo = null;
    navLink.setOnClickListener(null);
    navLink = null;
    navProduct.setOnClickListener(null);
    navProduct = null;
    navPolicy.setOnClickListener(null);
    navPolicy = null;
    navInvite.setOnClickListener(null);
    navInvite = null;
    navInvitePhone.setOnClickListener(null);
    navInvitePhone = null;
    navPaymentHistory.setOnClickListener(null);
    navPaymentHistory = null;
    navFeedBack.setOnClickListener(null);
    navFeedBack = null;
    navCheckIn.setOnClickListener(null);
    navCheckIn = null;
    navHotline.setOnClickListener(null);
    navHotline = null;
  }
}
