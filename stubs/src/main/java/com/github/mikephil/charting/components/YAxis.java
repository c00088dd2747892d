// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean drawZeroLine;
    private float spaceTop = 10f;

    public YAxis(AxisDependency position) {
        axisDependency = position;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    /** Space above the largest value, in percent of the full range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
