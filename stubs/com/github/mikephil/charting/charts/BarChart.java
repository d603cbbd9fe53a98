// Plain stand-in for MPAndroidChart, which no registry serves, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each entry as one solid bar, scaled between the left axis minimum and the highest value,
 * with value labels and x-axis labels from the formatters it was given. Tapping a bar highlights
 * it and shows the marker over it; tapping it again clears the highlight. There is no zoom and
 * no animation: animateXY only redraws. The y axes are used for the range only, not drawn.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    private BarData data;
    private Description description;
    private MarkerView marker;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private boolean drawValueAboveBar = true;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean drawBarShadow;

    // Frame worked out by computeFrame: x range and the y range of the left axis.
    private float xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * The left axis only feeds the value range here, through its minimum, maximum and space top;
     * its labels, line and grid lines are never drawn, whereas MPAndroidChart draws them by
     * default.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * Nothing in this stub reads the right axis, so its settings have no effect; MPAndroidChart
     * draws a right axis with labels by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The legend returned here is never drawn in this stub, unlike MPAndroidChart, which draws a
     * legend for the data sets by default.
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is stored but never drawn in this stub, while MPAndroidChart draws a
     * description label on the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    /** The marker shown over a tapped bar. */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null) marker.setChartView(this);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * This flag and the double-tap and scale flags below are only stored, since this stub has no
     * zoom; MPAndroidChart uses them to allow pinch zoom, double-tap zoom and scaling.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /**
     * Both durations are ignored and the chart only redraws at once, unlike MPAndroidChart, which
     * animates the bars in over the given times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            if (data.getDataSetByIndex(i).getEntryCount() > 0) return true;
        }
        return false;
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private float dp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    /** Works out the drawing area and the value ranges; needs hasEntries(). */
    private void computeFrame() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
            }
        }
        xMin -= 0.5f;
        xMax += 0.5f;
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum()
                : dataMax + (dataMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float pad = dp(4);
        float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? sp(xAxis.getTextSize()) + dp(6) : 0;
        float values = sp(data.getValueTextSize()) + dp(4);
        content.set(pad, pad + values, getWidth() - pad, getHeight() - pad - labels);
    }

    private float xToPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yToPx(float y) {
        y = Math.max(yMin, Math.min(yMax, y));
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private RectF barRect(BarEntry e) {
        float half = BAR_WIDTH / 2f;
        float base = yToPx(0f), top = yToPx(e.getY());
        return new RectF(xToPx(e.getX() - half), Math.min(base, top), xToPx(e.getX() + half), Math.max(base, top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeFrame();

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // X grid lines behind the bars, one per bar of the first data set.
        BarDataSet first = data.getDataSetByIndex(0);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            paint.setColor(xAxis.getGridColor());
            for (int j = 0; j < first.getEntryCount(); j++) {
                float x = xToPx(first.getEntryForIndex(j).getX());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }

        // Bars, with their shadow behind and their value label above (or inside the top).
        BarEntry marked = null;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = barRect(e);
                if (drawBarShadow) {
                    paint.setColor(set.getBarShadowColor());
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                if (highlighted != null && highlighted.getDataSetIndex() == i && highlighted.getX() == e.getX()) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(120);
                    canvas.drawRect(bar, paint);
                    marked = e;
                }
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter f = data.getValueFormatter();
                    String text = f != null ? f.getFormattedValue(e.getY(), e, i, viewPortHandler) : String.valueOf(e.getY());
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(sp(data.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? bar.top - dp(4) : bar.top + paint.getTextSize() + dp(2);
                    canvas.drawText(text, bar.centerX(), y, paint);
                }
            }
        }

        // X axis under the bars: its line and one label per bar of the first data set.
        if (xAxis.isEnabled()) {
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            paint.setTextSize(sp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.BLACK);
            ValueFormatter f = xAxis.getValueFormatter();
            for (int j = 0; j < first.getEntryCount() && xAxis.isDrawLabelsEnabled(); j++) {
                float x = first.getEntryForIndex(j).getX();
                String text = f != null ? f.getFormattedValue(x, xAxis) : String.valueOf(x);
                canvas.drawText(text, xToPx(x), content.bottom + dp(3) + paint.getTextSize(), paint);
            }
        }

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        if (marked != null && marker != null) {
            marker.draw(canvas, barRect(marked).centerX(), barRect(marked).top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled() || !hasEntries()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            computeFrame();
            Highlight tapped = null;
            BarEntry tappedEntry = null;
            for (int i = 0; i < data.getDataSetCount() && tapped == null; i++) {
                BarDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry e = set.getEntryForIndex(j);
                    if (Math.abs(event.getX() - xToPx(e.getX())) <= content.width() / (xMax - xMin) / 2f) {
                        tapped = new Highlight(e.getX(), e.getY(), i);
                        tappedEntry = e;
                        break;
                    }
                }
            }
            if (tapped != null && highlighted != null && highlighted.getX() == tapped.getX()
                    && highlighted.getDataSetIndex() == tapped.getDataSetIndex()) {
                tapped = null;
            }
            highlighted = tapped;
            if (tapped != null && marker != null) marker.refreshContent(tappedEntry, tapped);
            invalidate();
            performClick();
        }
        return true;
    }
}
