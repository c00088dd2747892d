package panda.app.householdpowerplants.ui;

import android.content.Context;
import android.util.AttributeSet;

import panda.app.householdpowerplants.utils.MeasureListView;

/** A non-scrolling list (all rows measured) inside a scrolling screen; see {@link MeasureListView}. */
public class MyListView extends MeasureListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
