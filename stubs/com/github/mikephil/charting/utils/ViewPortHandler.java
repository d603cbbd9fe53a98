// Plain stand-in for MPAndroidChart, which no registry serves, written from the app's calls.
package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area, handed to value formatters. The app reads nothing from it.
 */
public class ViewPortHandler {
}
