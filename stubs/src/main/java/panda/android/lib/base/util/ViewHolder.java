// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import android.util.SparseArray;
import android.view.View;

/** Finds a child of a list row once and keeps it in the row's tag. */
public final class ViewHolder {
    private ViewHolder() { }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
