// Stand-in for MPAndroidChart (not served): only the members the older version calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
