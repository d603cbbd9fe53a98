// Plain stand-in for MPAndroidChart, which no registry serves, written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description label. The app only passes null, so it holds nothing.
 */
public class Description {
}
