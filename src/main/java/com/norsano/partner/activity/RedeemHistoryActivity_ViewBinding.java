/*
 * Binds RedeemHistoryActivity's title TextView, SwipeRefreshLayout and LoadMoreListView fields to
 * the views with the matching ids, and clears those fields in unbind.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.partner.R;
import com.norsano.partner.view.LoadMoreListView;

public class RedeemHistoryActivity_ViewBinding implements Unbinder {
    private RedeemHistoryActivity target;

    public RedeemHistoryActivity_ViewBinding(RedeemHistoryActivity target) {
        // The decor view is the search root, so this must run after the content view is set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public RedeemHistoryActivity_ViewBinding(RedeemHistoryActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.lst_view = Utils.findRequiredViewAsType(source, R.id.lst_view, "field 'lst_view'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        RedeemHistoryActivity target = this.target;
        // unbind works once: the target reference is nulled before the fields are, so a second
        // call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.swipe_refresh_layout = null;
        target.lst_view = null;
    }
}
