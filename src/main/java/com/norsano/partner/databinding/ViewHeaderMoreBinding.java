/*
 * Binds the view_header_more layout, a LinearLayout root with an avatar image and two text views
 * for the user's name and email. bind looks up the avatar first, then takes the root itself as
 * lnProfile, then finds the email and name views, and wraps them all in one holder. A missing
 * child ends in a NullPointerException that names its resource.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ViewHeaderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Not a child view but the root LinearLayout itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout lnProfile;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  private ViewHeaderMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull LinearLayout lnProfile, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.lnProfile = lnProfile;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. A root that is not a LinearLayout
      // throws ClassCastException here, after img_avatar passed but before the text views are
      // checked.
      LinearLayout lnProfile = (LinearLayout) rootView;

      id = R.id.tv_user_email;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // Name is checked after email, so a layout lacking both reports tv_user_email.
      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ViewHeaderMoreBinding((LinearLayout) rootView, imgAvatar, lnProfile, tvUserEmail,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
