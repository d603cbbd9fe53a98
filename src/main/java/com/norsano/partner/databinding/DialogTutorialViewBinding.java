/*
 * Binds the dialog_tutorial_view layout: a FrameLayout root with three FrameLayouts, three
 * TextViews and a ViewPager, all found by ID. Both inflate overloads lead to bind, which is also
 * usable on an already inflated root. bind checks seven lookups in a fixed order and throws on the
 * first that returns null, so a constructed binding holds no null child. The fields are final, so
 * one instance always refers to the same views.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norsano.partner.R;

public final class DialogTutorialViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout frBtnLeft;

  @NonNull
  public final FrameLayout frBtnRight;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPosPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to build an instance is through bind, after all seven lookups have
   * passed.
   */
  private DialogTutorialViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout frBtnLeft, @NonNull FrameLayout frBtnRight,
      @NonNull TextView tvDescription, @NonNull TextView tvPosPage, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.frBtnLeft = frBtnLeft;
    this.frBtnRight = frBtnRight;
    this.tvDescription = tvDescription;
    this.tvPosPage = tvPosPage;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflated root is returned rather than the parent;
    // the manual addView below then attaches it, throwing NullPointerException when parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when control breaks out of this block it names the
    // failing view; for example, if fr_btn_left and fr_btn_right exist but tvDescription does not,
    // the message names tvDescription.
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fr_btn_left;
      FrameLayout frBtnLeft = rootView.findViewById(id);
      if (frBtnLeft == null) {
        break missingId;
      }

      id = R.id.fr_btn_right;
      FrameLayout frBtnRight = rootView.findViewById(id);
      if (frBtnRight == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPosPage;
      TextView tvPosPage = rootView.findViewById(id);
      if (tvPosPage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Assigned to androidx ViewPager, so a view with this ID of another class throws
      // ClassCastException instead of reaching the null check.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogTutorialViewBinding((FrameLayout) rootView, btnClose, frBtnLeft, frBtnRight,
          tvDescription, tvPosPage, tvTitle, viewPager);
    }
    // Reached only after a break, so id always holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
