/*
 * Wires a PolicyActivity to its layout: the constructor finds three required views by id, a
 * TextView, a FrameLayout and a PDFView, and stores each in the matching activity field. unbind
 * later sets those fields back to null.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.norsano.partner.R;

public class PolicyActivity_ViewBinding implements Unbinder {
    private PolicyActivity target;

    public PolicyActivity_ViewBinding(PolicyActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set; an
        // id missing from it makes the required lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        PolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.progressBar = null;
        target.pdfView = null;
    }
}
