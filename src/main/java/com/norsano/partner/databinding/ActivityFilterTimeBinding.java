/*
 * Typed access to the activity_filter_time layout: a TabLayout, a ViewPager and an included
 * toolbar, under a FrameLayout root. inflate builds the tree and calls bind. bind finds the three
 * views by id, wraps the toolbar's root in a ViewToolBarBinding, and builds the holder only if
 * every lookup succeeds; the first miss becomes a NullPointerException naming its id.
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

import com.google.android.material.tabs.TabLayout;
import com.norsano.partner.R;

public final class ActivityFilterTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nested binding for the included toolbar, reached through this object instead of by separate
   * lookups.
   */
  @NonNull
  public final ViewToolBarBinding viewToolBar;

  private ActivityFilterTimeBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new root; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_filter_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      // The constant is tabLayout in camelCase while the next one uses underscores; each must
      // match the layout's id exactly.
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

      id = R.id.view_tool_bar;
      // Only the toolbar's root is checked here; its inner views are looked up by
      // ViewToolBarBinding.bind below.
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // The FrameLayout cast runs last, so a wrong root type that holds all three ids ends in a
      // ClassCastException.
      return new ActivityFilterTimeBinding((FrameLayout) rootView, tabLayout, viewPager,
          binding_viewToolBar);
    }
    // id holds the constant of the failed lookup, for example view_pager when that is missing,
    // named in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
