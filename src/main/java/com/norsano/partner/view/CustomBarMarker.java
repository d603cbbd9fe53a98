package com.norsano.partner.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norsano.partner.R;

/**
 * Marker inflated from custom_marker_view, showing text in tvContent.
 */
public class CustomBarMarker extends MarkerView {
    private TextView textView;
    private ViewGroup layout;
    private boolean shouldSetDefaultText;

    public ViewGroup getLayout() {
        return layout;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public CustomBarMarker(Context context) {
        this(context, true);
    }

    public CustomBarMarker(Context context, boolean shouldSetDefaultText) {
        super(context, R.layout.custom_marker_view);
        textView = findViewById(R.id.tvContent);
        layout = findViewById(R.id.layout);
        this.shouldSetDefaultText = shouldSetDefaultText;
        // Centres the marker horizontally on the point and places it above it.
        setOffset(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Default mode shows the raw y value. Otherwise it keeps the text the caller set. In either
        // mode the offset is reapplied after super sizes the marker for the new content.
        if (shouldSetDefaultText) {
            this.textView.setText(String.valueOf(e.getY()));
        } else {
            super.refreshContent(e, highlight);
        }
        super.refreshContent(e, highlight);
        setOffset(-(getWidth() / 2), -getHeight());
    }
}
