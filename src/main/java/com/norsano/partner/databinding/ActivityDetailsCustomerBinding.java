/*
 * Typed access to the views of the activity_details_customer layout, rooted in a FrameLayout.
 * inflate builds the tree and calls bind. bind looks up six views directly and one included
 * toolbar, which it wraps in its own ViewToolBarBinding. The first id that matches nothing ends
 * the search with a NullPointerException naming it.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.partner.R;

public final class ActivityDetailsCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout lnContractContent;

  @NonNull
  public final LinearLayout lnContractInfo;

  @NonNull
  public final LinearLayout lnSummaryContent;

  @NonNull
  public final TextInputLayout loLstContracts;

  @NonNull
  public final TextInputEditText lstContracts;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the toolbar's children through
   * this object's fields.
   */
  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityDetailsCustomerBinding(@NonNull FrameLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout lnContractContent, @NonNull LinearLayout lnContractInfo,
      @NonNull LinearLayout lnSummaryContent, @NonNull TextInputLayout loLstContracts,
      @NonNull TextInputEditText lstContracts, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.lnContractContent = lnContractContent;
    this.lnContractInfo = lnContractInfo;
    this.lnSummaryContent = lnSummaryContent;
    this.loLstContracts = loLstContracts;
    this.lstContracts = lstContracts;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root instead of the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_details_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ln_contract_content;
      LinearLayout lnContractContent = rootView.findViewById(id);
      if (lnContractContent == null) {
        break missingId;
      }

      id = R.id.ln_contract_info;
      LinearLayout lnContractInfo = rootView.findViewById(id);
      if (lnContractInfo == null) {
        break missingId;
      }

      id = R.id.ln_summary_content;
      LinearLayout lnSummaryContent = rootView.findViewById(id);
      if (lnSummaryContent == null) {
        break missingId;
      }

      id = R.id.lo_lst_contracts;
      TextInputLayout loLstContracts = rootView.findViewById(id);
      if (loLstContracts == null) {
        break missingId;
      }

      id = R.id.lst_contracts;
      TextInputEditText lstContracts = rootView.findViewById(id);
      if (lstContracts == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      // Only the root of the included toolbar is checked here; its inner views are checked by
      // ViewToolBarBinding.bind in the next step.
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // Runs after the null check above, so the nested bind always receives a real view; a failure
      // inside it comes from that class, not from this method's missing-view message.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // The cast of rootView runs only after all lookups succeed, so a non-FrameLayout root that
      // holds every id ends in a ClassCastException.
      return new ActivityDetailsCustomerBinding((FrameLayout) rootView, btnAdd, lnContractContent,
          lnContractInfo, lnSummaryContent, loLstContracts, lstContracts, binding_viewToolBar);
    }
    // id holds whichever constant failed last, for example the id of lo_lst_contracts if that view
    // is absent, and getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
