/*
 * Holds typed references to a Toolbar and its title TextView, plus the LinearLayout root, for the
 * toolbar layout. inflate builds R.layout.view_tool_bar and passes its root to bind. bind looks up
 * the two children by id and throws if either is missing. The root is also exposed as a public
 * field, not only through getRoot.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ViewToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout viewRoot;

  private ViewToolBarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately after inflation, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The Toolbar is looked up first, so if both ids were absent the exception would name
      // toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // viewRoot is the root itself and is not looked up by id. As a result, viewRoot and
      // getRoot() always return the same object.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // The same cast is applied twice to the same object, and both require the view passed in to
      // be a LinearLayout.
      return new ViewToolBarBinding((LinearLayout) rootView, toolbar, toolbarTitle, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
