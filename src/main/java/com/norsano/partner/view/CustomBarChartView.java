/*
 * Bar chart view of step counts per date. initView sets the chart's look once, and initData turns
 * a list of JSON items into one bar per item at x = 0, 1, 2 and so on. The same x index looks up
 * the date label for the bottom axis and for the marker shown on a tapped bar.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.common.VariantChartFormat;
import com.norsano.partner.databinding.ViewBarChartBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomBarChartView extends BaseViewLayout<ViewBarChartBinding> {
    BarChart  barChart;

    ArrayList<JSONObject> arrayList = new ArrayList<>();
    CustomBarMarker marker;

    public CustomBarChartView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // v is assigned by the base constructor, which runs before this.
        barChart = v.barChart;

        barChart.setDrawValueAboveBar(true);
        barChart.setEnabled(true);
        barChart.setTouchEnabled(true);
        barChart.setDescription(null);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setNoDataText("Không có dữ liệu");
        barChart.setDrawGridBackground(false); // set grid
        barChart.setDrawBorders(false);
        barChart.setScaleEnabled(false);
        // Draws a full-height shadow behind each bar, with the colour set in initData.
        barChart.setDrawBarShadow(true);

        // XAxis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); // X axix grid
        // A granularity of 1 keeps axis labels on whole x values, matching the integer bar
        // indices.
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0.5f);// biểu đồ x grid
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.colorHint));
        xAxis.setGridColor(context.getResources().getColor(R.color.colorHint));
        xAxis.setDrawLimitLinesBehindData(false); // grid properties

        // Y axis
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(10f);
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.colorHint));
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(context.getResources().getColor(R.color.colorHint));
        yAxis.setDrawLabels(true);
        yAxis.setTextSize(12f);
        yAxis.setAxisMinimum(0f);
        // Disabling the left axis hides its labels and lines. Its minimum of 0, and any maximum
        // set in initData, still bound the range the bars are scaled against.
        yAxis.setEnabled(false);
        yAxis.setValueFormatter(new VariantChartFormat());

        // y axix
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
    }


    /**
     * Each item supplies "dateTmp" as the label and "numberSteps" as text. The count is parsed as
     * a double and cut to an int, with an empty string taken as 0.
     */
    public void initData(final ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
        final ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        int limitLine = 0;
        int limitLineX = 0;

        try {

            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject item = arrayList.get(i);

                String dateTmp = UtilLibs.getStringInJsonObj(item, "dateTmp");
                DebugLog.logi(dateTmp);

                String numberSteps = UtilLibs.getStringInJsonObj(item, "numberSteps");
                DebugLog.logi(numberSteps);

                int numberStepsTmp = (int) UtilLibs.checkDoubleValue(numberSteps.isEmpty() ? "0" : numberSteps);
                DebugLog.logi(numberStepsTmp);
                // limitLine ends as the largest count, and limitLineX ends as the number of bars.
                if (numberStepsTmp > limitLine) {
                    limitLine = numberStepsTmp;
                }
                xVals.add(dateTmp);
                // The label and the bar are added together, so if a later item throws, xVals and
                // yVals still line up and the bars built so far are kept.
                yVals.add(new BarEntry((limitLineX++), numberStepsTmp));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        //Update gridline for X axis
        XAxis mBarChartXAxis = barChart.getXAxis();
        mBarChartXAxis.setLabelCount(limitLineX);
        // More than six bars get smaller labels so they fit along the axis.
        mBarChartXAxis.setTextSize(limitLineX > 6 ? 9f : 12f);
        // With a single bar the axis top is set to twice its value, so a count of 3000 gives a top
        // of 6000 and the bar fills half the height.
        if (limitLineX == 1) {
            barChart.getAxisLeft().setAxisMaximum(limitLine * 2);
        }

        BarDataSet barDataSet = new BarDataSet(yVals, "DataSet");
        //set the customized colors for the bars
        barDataSet.setColors(new int[]{context.getResources().getColor(R.color.colorTextBlue)});
        //set the color of bar while it's being clicked
        barDataSet.setHighLightColor(context.getResources().getColor(R.color.colorTextBlue));
        barDataSet.setDrawValues(true);
        barDataSet.setBarShadowColor(Color.parseColor("#F3F4F5"));


        BarData barData = new BarData(barDataSet);

        // Set custom marker view
        marker = new CustomBarMarker(context, false) {
            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                int index = (int) e.getX();
                String date = xVals.get(index);
                marker.getTextView().setText(date + "\n" + String.valueOf((long) e.getY()));
                super.refreshContent(e, highlight);
            }
        };
        barChart.setMarker(marker);

        barData.setDrawValues(true);
        barData.setValueTextSize(10);
        barData.setValueFormatter(new VariantChartFormat());
        barData.setValueTextColor(context.getResources().getColor(R.color.colorTextBlue));

        barChart.setData(barData);

        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Positions outside the bar range get an empty label instead of an index
                // exception.
                int index = (int) value;
                if (index >= 0 && index < xVals.size()) {
                    return xVals.get(index);
                } else {
                    return "";
                }
            }
        });

        // Animates both axes over 1000 ms, and invalidate redraws with the new data.
        barChart.animateXY(1000, 1000);
        barChart.invalidate();
    }


}
