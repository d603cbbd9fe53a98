/*
 * Formats chart axis and entry values as compact text, so that 1,234,567 becomes "1.2 Tr". The
 * float entry points cast to long, which drops any fraction. The long overload then picks the
 * largest suffix not above the value and keeps at most one decimal digit.
 */
package com.norsano.partner.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class VariantChartFormat extends ValueFormatter {

    public static long easyunitVariant = 1;

    public static float[] easyunitDecimal = new float[]{1f, 1000f, 1000000f, 1000000000f};

    @Override
    public String getFormattedValue(float value) {
        return getFormattedValue((long) value);
    }

    private DecimalFormat mFormat = new DecimalFormat("0.###");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue((long) value);
    }

    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, " K");
        suffixes.put(1_000_000L, " Tr");
        suffixes.put(1_000_000_000L, " Tỷ");
        suffixes.put(1_000_000_000_000L, " Ng tỷ");
    }

    /**
     * Not reached from the chart overrides, which cast to long; only callers passing an int get
     * the percent form.
     */
    public String getFormattedValue(int value) {
        return value + " %";
    }

    public String getFormattedValue(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return getFormattedValue(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + getFormattedValue(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // floorEntry picks the largest threshold not above the value; values below 1000 have
        // already returned, so an entry always exists.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one extra digit. 150,000 uses divisor 100, giving 1500, which prints as "150 K".
        // 2,000 gives 20, and since 2.0 equals 2 it prints as "2 K".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
