// Stand-in for MPAndroidChart (not served): only the members the app and the older version call.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** One labelled series of entries and the settings it is drawn with (held, not drawn). */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private int highLightColor = 0xFFBBAA73;
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private IValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    @Override public List<T> getValues() { return mValues; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }
    @Override public String getLabel() { return label; }

    @Override
    public float getXMax() {
        // The maximum is worked out again on every call, so it always matches mValues, while
        // MPAndroidChart caches it and updates it only when the values are recalculated.
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e.getX());
        return max;
    }

    /** The entry nearest to xValue; among several at that x, the one nearest to closestToY. */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // This stub scans every entry, so unsorted values work too, unlike MPAndroidChart, which
        // binary-searches values it expects sorted by x.
        T best = null;
        for (T e : mValues) {
            if (best == null) { best = e; continue; }
            float dx = Math.abs(e.getX() - xValue), bx = Math.abs(best.getX() - xValue);
            if (dx < bx || (dx == bx && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        // This is a linear scan here, whereas MPAndroidChart binary-searches values sorted by x.
        List<T> found = new ArrayList<>();
        for (T e : mValues) if (e.getX() == xValue) found.add(e);
        return found;
    }

    public void setColor(int color) { this.color = color; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
}
