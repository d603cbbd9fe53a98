/*
 * Gives typed, final references to the root LinearLayout and twelve child views of the
 * activity_walking layout, so callers reach each view without their own findViewById calls. Both
 * inflate overloads end in bind, which is also the entry point when a root view already exists.
 * bind looks up every child by ID and builds the single immutable instance. Because every lookup
 * is checked before construction, a returned binding holds no null field, and a layout missing any
 * ID fails at once with an exception naming that ID.
 */
package com.norsano.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

public final class ActivityWalkingBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; the public fields below are views found inside it
   * by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReceive1;

  @NonNull
  public final TextView btnReceive2;

  @NonNull
  public final TextView btnReceive3;

  @NonNull
  public final FrameLayout frBarChart;

  @NonNull
  public final FrameLayout frBgWalk1;

  @NonNull
  public final FrameLayout frBgWalk2;

  @NonNull
  public final FrameLayout frBgWalk3;

  @NonNull
  public final ImageView icWalk1;

  @NonNull
  public final ImageView icWalk2;

  @NonNull
  public final ImageView icWalk3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentSteps;

  /**
   * Private, so instances come only from bind, after all twelve lookups have been checked
   * non-null.
   */
  private ActivityWalkingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReceive1,
      @NonNull TextView btnReceive2, @NonNull TextView btnReceive3,
      @NonNull FrameLayout frBarChart, @NonNull FrameLayout frBgWalk1,
      @NonNull FrameLayout frBgWalk2, @NonNull FrameLayout frBgWalk3, @NonNull ImageView icWalk1,
      @NonNull ImageView icWalk2, @NonNull ImageView icWalk3, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCurrentSteps) {
    this.rootView = rootView;
    this.btnReceive1 = btnReceive1;
    this.btnReceive2 = btnReceive2;
    this.btnReceive3 = btnReceive3;
    this.frBarChart = frBarChart;
    this.frBgWalk1 = frBgWalk1;
    this.frBgWalk2 = frBgWalk2;
    this.frBgWalk3 = frBgWalk3;
    this.icWalk1 = icWalk1;
    this.icWalk2 = icWalk2;
    this.icWalk3 = icWalk3;
    this.progressBar = progressBar;
    this.tvCurrentSteps = tvCurrentSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is returned
   * detached.
   */
  @NonNull
  public static ActivityWalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false so the parent, when given, still supplies layout params
    // while the inflated root itself is returned; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_walking, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves id naming the
    // first missing view in this order. For example, if btn_receive_1 exists but btn_receive_2
    // does not, id holds R.id.btn_receive_2 when control reaches the error path.
    missingId: {
      id = R.id.btn_receive_1;
      TextView btnReceive1 = rootView.findViewById(id);
      if (btnReceive1 == null) {
        break missingId;
      }

      id = R.id.btn_receive_2;
      TextView btnReceive2 = rootView.findViewById(id);
      if (btnReceive2 == null) {
        break missingId;
      }

      id = R.id.btn_receive_3;
      TextView btnReceive3 = rootView.findViewById(id);
      if (btnReceive3 == null) {
        break missingId;
      }

      id = R.id.fr_bar_chart;
      FrameLayout frBarChart = rootView.findViewById(id);
      if (frBarChart == null) {
        break missingId;
      }

      id = R.id.fr_bg_walk_1;
      FrameLayout frBgWalk1 = rootView.findViewById(id);
      if (frBgWalk1 == null) {
        break missingId;
      }

      id = R.id.fr_bg_walk_2;
      FrameLayout frBgWalk2 = rootView.findViewById(id);
      if (frBgWalk2 == null) {
        break missingId;
      }

      id = R.id.fr_bg_walk_3;
      FrameLayout frBgWalk3 = rootView.findViewById(id);
      if (frBgWalk3 == null) {
        break missingId;
      }

      id = R.id.ic_walk_1;
      ImageView icWalk1 = rootView.findViewById(id);
      if (icWalk1 == null) {
        break missingId;
      }

      id = R.id.ic_walk_2;
      ImageView icWalk2 = rootView.findViewById(id);
      if (icWalk2 == null) {
        break missingId;
      }

      id = R.id.ic_walk_3;
      ImageView icWalk3 = rootView.findViewById(id);
      if (icWalk3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentSteps;
      TextView tvCurrentSteps = rootView.findViewById(id);
      if (tvCurrentSteps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityWalkingBinding((LinearLayout) rootView, btnReceive1, btnReceive2,
          btnReceive3, frBarChart, frBgWalk1, frBgWalk2, frBgWalk3, icWalk1, icWalk2, icWalk3,
          progressBar, tvCurrentSteps);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
