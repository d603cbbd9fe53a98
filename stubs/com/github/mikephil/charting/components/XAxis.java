// Plain stand-in for MPAndroidChart, which no registry serves, written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; this stand-in draws it under the bars.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
