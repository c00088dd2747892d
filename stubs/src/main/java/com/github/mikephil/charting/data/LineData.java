// Stand-in for MPAndroidChart (a renderer, not served): holds the data it is given.
package com.github.mikephil.charting.data;

import java.util.List;

/** The real class holds ILineDataSet; here the data set class itself. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
