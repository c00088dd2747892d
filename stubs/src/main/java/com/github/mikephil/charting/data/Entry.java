// Stand-in for MPAndroidChart (not served): only the members the app and the older version call.
package com.github.mikephil.charting.data;

/** One value: x (its slot) and y. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** Moved by BarData.groupBars. */
    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
