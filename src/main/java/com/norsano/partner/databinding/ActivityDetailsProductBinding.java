/*
 * Typed access to the five child views of the activity_details_product layout, rooted in a
 * FrameLayout. inflate builds the tree and passes the root to bind. bind looks up each view in the
 * order listed and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first id that matched nothing.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ActivityDetailsProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreateCustomer;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  /**
   * Private, and reached only from bind once every lookup has returned non-null.
   */
  private ActivityDetailsProductBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCreateCustomer, @NonNull LinearLayout lnContent,
      @NonNull TextView tvDescription, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3) {
    this.rootView = rootView;
    this.btnCreateCustomer = btnCreateCustomer;
    this.lnContent = lnContent;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_details_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both btn_create_customer and ln_content are absent,
      // only btn_create_customer is named in the exception.
      id = R.id.btn_create_customer;
      Button btnCreateCustomer = rootView.findViewById(id);
      if (btnCreateCustomer == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = rootView.findViewById(id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The id constant keeps the underscore before the digit, tv_description_2, while the field
      // is tvDescription2; renaming either side alone breaks the link.
      id = R.id.tv_description_2;
      TextView tvDescription2 = rootView.findViewById(id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description_3;
      TextView tvDescription3 = rootView.findViewById(id);
      if (tvDescription3 == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check, so a root of another type still passes every
      // lookup and then throws a ClassCastException.
      return new ActivityDetailsProductBinding((FrameLayout) rootView, btnCreateCustomer, lnContent,
          tvDescription, tvDescription2, tvDescription3);
    }
    // getResourceName converts the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
