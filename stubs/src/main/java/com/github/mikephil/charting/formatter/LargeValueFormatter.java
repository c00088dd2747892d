// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Short labels for large values: 1500 gives "1.5k", 2345678 gives "2.34m" (at most 5 characters). */
public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private static final int MAX_LENGTH = 5;
    /**
     * The Locale.US symbols always give a dot as decimal mark, unlike MPAndroidChart's formatter,
     * whose output follows the default locale and can show a comma.
     */
    private final DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    private String makePretty(double number) {
        int k = 0;
        while (Math.abs(number) >= 1000 && k < SUFFIX.length - 1) {
            number /= 1000;
            k++;
        }
        String r = format.format(number);
        while (r.length() + SUFFIX[k].length() > MAX_LENGTH && r.contains(".")) r = r.substring(0, r.length() - 1);
        if (r.endsWith(".")) r = r.substring(0, r.length() - 1);
        return r + SUFFIX[k];
    }
}
