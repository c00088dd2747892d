// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; handed to value formatters, which the older version's ignore. */
public class ViewPortHandler {
}
