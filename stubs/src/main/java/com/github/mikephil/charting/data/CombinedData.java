// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Line and bar data of one chart; its own set list is theirs together (line first). */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    /** The sub-data in highlight order (Highlight.getDataIndex): line, then bar. */
    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> all = new ArrayList<>();
        if (lineData != null) all.add(lineData);
        if (barData != null) all.add(barData);
        return all;
    }

    private void notifyDataChanged() {
        mDataSets.clear();
        for (ChartData<?> data : getAllData()) mDataSets.addAll(data.getDataSets());
    }

    /** The entry of the highlight's sub-data and set at its x whose y is the highlight's y. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        List<ChartData<?>> all = getAllData();
        if (h.getDataIndex() >= all.size()) return null;
        ChartData<?> data = all.get(h.getDataIndex());
        if (h.getDataSetIndex() >= data.getDataSetCount()) return null;
        for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getEntriesForXValue(h.getX())) {
            if (e.getY() == h.getY() || Float.isNaN(h.getY())) return e;
        }
        return null;
    }
}
