/*
 * Connects sixteen clickable views of the main screen to handler methods on MainActivity and
 * disconnects them again. Each view is found by id under the source view, kept in its own field,
 * and given a debouncing listener that calls one activity method. Unlike the two list screen
 * bindings, it sets no fields on the activity. unbind clears the target, then removes every
 * listener and drops every stored view, so the views stop holding references back to the activity.
 */
package com.norsano.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.partner.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The views are kept only so unbind can take their listeners off again.
   */
  private View lnRequestPermissionView;
  private View frReceivePointView;
  private View frBtnFilterView;
  private View frBtnNotificationView;
  private View frWalkingView;
  private View lnWalkingView;
  private View lnBtnPointView;
  private View btnCreateCustomerView;
  private View imgCreateCustomerView;
  private View lnContractConfirmView;
  private View lnContractRejectedView;
  private View frListCustomerChoXacMinhView;
  private View frListCustomerTiemNangView;
  private View frListCustomerThanhCongView;
  private View frListCustomerKhongThanhCongView;
  private View frListCustomerHopLeView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; the listeners call this captured
   * reference, not the field, so they reach the activity until unbind removes them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every lookup. The description string names the handler and appears in the
    // exception thrown when the id is not in the layout.
    View view;
    view = Utils.findRequiredView(source, R.id.ln_request_permission, "method 'requestPermission'");
    lnRequestPermissionView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on in a posted task. Two bound views tapped in the same instant therefore fire only
    // one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_receive_point, "method 'btnReceiveWalkPointClicked'");
    frReceivePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReceiveWalkPointClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_filter, "method 'btnFilterClicked'");
    frBtnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_notification, "method 'btnNotificationClicked'");
    frBtnNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNotificationClicked();
      }
    });
    // The walking frame and the walking row below call two different methods, btnWalkingClicked
    // and btnWalkingClicked1.
    view = Utils.findRequiredView(source, R.id.fr_walking, "method 'btnWalkingClicked'");
    frWalkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWalkingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_walking, "method 'btnWalkingClicked1'");
    lnWalkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWalkingClicked1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_btn_point, "method 'btnShowPointClicked'");
    lnBtnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowPointClicked();
      }
    });
    // The create-customer button and its image below also call separate methods, so either tap
    // target reaches the activity through its own handler.
    view = Utils.findRequiredView(source, R.id.btn_create_customer, "method 'btnShowCreateCustomerClicked'");
    btnCreateCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowCreateCustomerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_create_customer, "method 'btnShowCreateCustomerClicked0'");
    imgCreateCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowCreateCustomerClicked0();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_contract_confirm, "method 'btnShowReport1Clicked'");
    lnContractConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowReport1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_contract_rejected, "method 'btnShowReport21Clicked'");
    lnContractRejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowReport21Clicked();
      }
    });
    // The five customer-list frames from here on each call their own numbered handler, 0 through
    // 4, in the order written.
    view = Utils.findRequiredView(source, R.id.fr_list_customer_cho_xac_minh, "method 'btnShowListCustomer0Clicked'");
    frListCustomerChoXacMinhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowListCustomer0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_list_customer_tiem_nang, "method 'btnShowListCustomer1Clicked'");
    frListCustomerTiemNangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowListCustomer1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_list_customer_thanh_cong, "method 'btnShowListCustomer2Clicked'");
    frListCustomerThanhCongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowListCustomer2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_list_customer_khong_thanh_cong, "method 'btnShowListCustomer3Clicked'");
    frListCustomerKhongThanhCongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowListCustomer3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_list_customer_hop_le, "method 'btnShowListCustomer4Clicked'");
    frListCustomerHopLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowListCustomer4Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field directly; once nulled, a second call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the listener cleanup below to run at most once.
    target = null;

    // Every stored view is non-null here, since the constructor throws on any missing id before
    // this object can exist. Each listener is removed before its field is dropped.
    lnRequestPermissionView.setOnClickListener(null);
    lnRequestPermissionView = null;
    frReceivePointView.setOnClickListener(null);
    frReceivePointView = null;
    frBtnFilterView.setOnClickListener(null);
    frBtnFilterView = null;
    frBtnNotificationView.setOnClickListener(null);
    frBtnNotificationView = null;
    frWalkingView.setOnClickListener(null);
    frWalkingView = null;
    lnWalkingView.setOnClickListener(null);
    lnWalkingView = null;
    lnBtnPointView.setOnClickListener(null);
    lnBtnPointView = null;
    btnCreateCustomerView.setOnClickListener(null);
    btnCreateCustomerView = null;
    imgCreateCustomerView.setOnClickListener(null);
    imgCreateCustomerView = null;
    lnContractConfirmView.setOnClickListener(null);
    lnContractConfirmView = null;
    lnContractRejectedView.setOnClickListener(null);
    lnContractRejectedView = null;
    frListCustomerChoXacMinhView.setOnClickListener(null);
    frListCustomerChoXacMinhView = null;
    frListCustomerTiemNangView.setOnClickListener(null);
    frListCustomerTiemNangView = null;
    frListCustomerThanhCongView.setOnClickListener(null);
    frListCustomerThanhCongView = null;
    frListCustomerKhongThanhCongView.setOnClickListener(null);
    frListCustomerKhongThanhCongView = null;
    frListCustomerHopLeView.setOnClickListener(null);
    frListCustomerHopLeView = null;
  }
}
