/*
 * Typed access to the activity_list_customer layout: a floating action button, a TabLayout and a
 * ViewPager under a FrameLayout root. inflate builds the tree and hands the root to bind. bind
 * looks the three views up in order and builds the holder only when all are present; the first
 * miss becomes a NullPointerException naming its id, so an instance never carries a null field.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norsano.partner.R;

public final class ActivityListCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and reached only from bind after all three lookups have succeeded.
   */
  private ActivityListCustomerBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so with fab_create absent, the state of tabLayout and
      // view_pager is never checked.
      id = R.id.fab_create;
      FloatingActionButton fabCreate = rootView.findViewById(id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check; a root of another type that holds all three ids
      // throws a ClassCastException.
      return new ActivityListCustomerBinding((FrameLayout) rootView, fabCreate, tabLayout,
          viewPager);
    }
    // id still holds the failing constant, rendered by getResourceName as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
