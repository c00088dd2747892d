// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.components;

/** Settings shared by axes, legend and description (held, not drawn). */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
