// Plain stand-in for MPAndroidChart, which no registry serves, written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in keeps the switch but draws no legend.
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
