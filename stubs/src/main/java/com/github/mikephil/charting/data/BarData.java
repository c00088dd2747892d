// Stand-in for MPAndroidChart (a renderer, not served): holds the data it is given.
package com.github.mikephil.charting.data;

import java.util.List;

/** The real class holds IBarDataSet; here the data set class itself. */
public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }
}
