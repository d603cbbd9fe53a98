/*
 * Binds the layout R.layout.activity_check_in: a MapView, a ScrollView, an ImageView, a
 * LinearLayout, a TextView, four TextInputEditText fields (edtDescription, tvProvince, tvDistrict,
 * tvSubDistrict) and seven FrameLayout fields, one of them named progressBar. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind directly on an existing tree.
 * bind checks sixteen child IDs one after another and stops at the first absent one, so the
 * exception names only that view even when several are absent. After construction, every public
 * field refers to a view inside the tree returned by getRoot.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.norsano.partner.R;

public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText edtDescription;

  @NonNull
  public final FrameLayout frCapturePhoto;

  @NonNull
  public final FrameLayout frDistrict;

  @NonNull
  public final FrameLayout frMapView;

  @NonNull
  public final FrameLayout frProvince;

  @NonNull
  public final FrameLayout frRemove;

  @NonNull
  public final FrameLayout frSubDistrict;

  @NonNull
  public final ImageView imgCapturePhoto;

  @NonNull
  public final LinearLayout lnCapturePhoto;

  /**
   * The binding only stores this MapView reference and calls none of its methods. Any lifecycle
   * forwarding the map needs has to come from the code that owns the binding.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Typed as a FrameLayout, not a ProgressBar: the view with ID progressBar must be a FrameLayout
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ScrollView scrView;

  /**
   * Declared as a TextInputEditText despite the tv prefix, as are tvProvince and tvSubDistrict.
   * bind casts the found views to that type, so the layout must use editable text inputs for these
   * IDs.
   */
  @NonNull
  public final TextInputEditText tvDistrict;

  @NonNull
  public final TextView tvLocationInfo;

  @NonNull
  public final TextInputEditText tvProvince;

  @NonNull
  public final TextInputEditText tvSubDistrict;

  /**
   * Seven of the sixteen parameters are FrameLayouts and four are TextInputEditTexts, so arguments
   * swapped within one type still compile. The call in bind must keep exactly this order.
   */
  private ActivityCheckInBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText edtDescription, @NonNull FrameLayout frCapturePhoto,
      @NonNull FrameLayout frDistrict, @NonNull FrameLayout frMapView,
      @NonNull FrameLayout frProvince, @NonNull FrameLayout frRemove,
      @NonNull FrameLayout frSubDistrict, @NonNull ImageView imgCapturePhoto,
      @NonNull LinearLayout lnCapturePhoto, @NonNull MapView mapView,
      @NonNull FrameLayout progressBar, @NonNull ScrollView scrView,
      @NonNull TextInputEditText tvDistrict, @NonNull TextView tvLocationInfo,
      @NonNull TextInputEditText tvProvince, @NonNull TextInputEditText tvSubDistrict) {
    this.rootView = rootView;
    this.edtDescription = edtDescription;
    this.frCapturePhoto = frCapturePhoto;
    this.frDistrict = frDistrict;
    this.frMapView = frMapView;
    this.frProvince = frProvince;
    this.frRemove = frRemove;
    this.frSubDistrict = frSubDistrict;
    this.imgCapturePhoto = imgCapturePhoto;
    this.lnCapturePhoto = lnCapturePhoto;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.scrView = scrView;
    this.tvDistrict = tvDistrict;
    this.tvLocationInfo = tvLocationInfo;
    this.tvProvince = tvProvince;
    this.tvSubDistrict = tvSubDistrict;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout params while returning the root
    // itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    // A break leaves id at the ID whose lookup just failed. For example, if frMapView is absent,
    // the first three lookups succeed, id is left at R.id.frMapView, and the remaining twelve
    // lookups never run.
    missingId: {
      id = R.id.edtDescription;
      TextInputEditText edtDescription = rootView.findViewById(id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.frCapturePhoto;
      FrameLayout frCapturePhoto = rootView.findViewById(id);
      if (frCapturePhoto == null) {
        break missingId;
      }

      id = R.id.frDistrict;
      FrameLayout frDistrict = rootView.findViewById(id);
      if (frDistrict == null) {
        break missingId;
      }

      id = R.id.frMapView;
      FrameLayout frMapView = rootView.findViewById(id);
      if (frMapView == null) {
        break missingId;
      }

      id = R.id.frProvince;
      FrameLayout frProvince = rootView.findViewById(id);
      if (frProvince == null) {
        break missingId;
      }

      // Unlike its neighbours, this ID is snake_case. The lookup uses the generated constant
      // exactly as declared, so renaming the ID in the layout means changing this line too.
      id = R.id.fr_remove;
      FrameLayout frRemove = rootView.findViewById(id);
      if (frRemove == null) {
        break missingId;
      }

      id = R.id.frSubDistrict;
      FrameLayout frSubDistrict = rootView.findViewById(id);
      if (frSubDistrict == null) {
        break missingId;
      }

      id = R.id.imgCapturePhoto;
      ImageView imgCapturePhoto = rootView.findViewById(id);
      if (imgCapturePhoto == null) {
        break missingId;
      }

      id = R.id.lnCapturePhoto;
      LinearLayout lnCapturePhoto = rootView.findViewById(id);
      if (lnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrView;
      ScrollView scrView = rootView.findViewById(id);
      if (scrView == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextInputEditText tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvLocationInfo;
      TextView tvLocationInfo = rootView.findViewById(id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextInputEditText tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvSubDistrict;
      TextInputEditText tvSubDistrict = rootView.findViewById(id);
      if (tvSubDistrict == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; a root that is not a FrameLayout
      // still fails the cast here.
      return new ActivityCheckInBinding((FrameLayout) rootView, edtDescription, frCapturePhoto,
          frDistrict, frMapView, frProvince, frRemove, frSubDistrict, imgCapturePhoto,
          lnCapturePhoto, mapView, progressBar, scrView, tvDistrict, tvLocationInfo, tvProvince,
          tvSubDistrict);
    }
    // Converts the failing numeric ID into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
