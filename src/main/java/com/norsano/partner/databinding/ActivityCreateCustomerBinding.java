/*
 * Binds the customer-creation layout: one Button and seven CustomMaterialTextView fields for
 * address, city, current service, description, name, phone number and service. The static inflate
 * methods create the tree from R.layout.activity_create_customer. bind then fetches each child by
 * ID and returns a binding only when all eight are present. The fields are final and set once in
 * the private constructor, so a binding always refers to the tree it was bound to, and a new tree
 * needs a new call to bind.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public final class ActivityCreateCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreate;

  /**
   * Every input field here is a CustomMaterialTextView. bind casts each found view to that type,
   * so the layout must declare that class or a subclass for these IDs, or ClassCastException is
   * thrown.
   */
  @NonNull
  public final CustomMaterialTextView edtAddress;

  @NonNull
  public final CustomMaterialTextView edtCity;

  @NonNull
  public final CustomMaterialTextView edtCurrentService;

  @NonNull
  public final CustomMaterialTextView edtDescription;

  @NonNull
  public final CustomMaterialTextView edtName;

  @NonNull
  public final CustomMaterialTextView edtPhoneNumber;

  @NonNull
  public final CustomMaterialTextView edtService;

  /**
   * Seven parameters share the CustomMaterialTextView type, so swapping two of them in the call
   * from bind would compile and silently attach fields to the wrong views.
   */
  private ActivityCreateCustomerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCreate,
      @NonNull CustomMaterialTextView edtAddress, @NonNull CustomMaterialTextView edtCity,
      @NonNull CustomMaterialTextView edtCurrentService,
      @NonNull CustomMaterialTextView edtDescription, @NonNull CustomMaterialTextView edtName,
      @NonNull CustomMaterialTextView edtPhoneNumber, @NonNull CustomMaterialTextView edtService) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.edtAddress = edtAddress;
    this.edtCity = edtCity;
    this.edtCurrentService = edtCurrentService;
    this.edtDescription = edtDescription;
    this.edtName = edtName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtService = edtService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflated root as the return value;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_customer, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers must
    // pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    // On the first null lookup, the break jumps past the return with id still set to that view's
    // ID. For example, a layout without edt_city stops at the third lookup, and the exception
    // names edt_city.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edt_address;
      CustomMaterialTextView edtAddress = rootView.findViewById(id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_city;
      CustomMaterialTextView edtCity = rootView.findViewById(id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edt_current_service;
      CustomMaterialTextView edtCurrentService = rootView.findViewById(id);
      if (edtCurrentService == null) {
        break missingId;
      }

      id = R.id.edt_description;
      CustomMaterialTextView edtDescription = rootView.findViewById(id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edt_name;
      CustomMaterialTextView edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      CustomMaterialTextView edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edt_service;
      CustomMaterialTextView edtService = rootView.findViewById(id);
      if (edtService == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must also be a FrameLayout for the
      // cast to pass.
      return new ActivityCreateCustomerBinding((FrameLayout) rootView, btnCreate, edtAddress,
          edtCity, edtCurrentService, edtDescription, edtName, edtPhoneNumber, edtService);
    }
    // Turns the failing numeric ID into its full resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
