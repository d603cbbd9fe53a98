/*
 * Looks up the activity's four bound views by id inside a given view, stores them in its fields,
 * and clears them again on unbind. findRequiredViewAsType fails if a view is missing or of the
 * wrong type.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.norsano.partner.R;

public class CheckInNewActivity_ViewBinding implements Unbinder {
  private CheckInNewActivity target;

  public CheckInNewActivity_ViewBinding(CheckInNewActivity target) {
    // With no view given, the lookups search the activity window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInNewActivity_ViewBinding(CheckInNewActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.lst_view = Utils.findRequiredViewAsType(source, R.id.lst_view, "field 'lst_view'", ListView.class);
  }

  @Override
  public void unbind() {
    CheckInNewActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.progressBar = null;
    target.mMapView = null;
    target.lst_view = null;
  }
}
