// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class UIUtil {
    private UIUtil() { }

    /**
     * Fills the container with one view of itemLayout per item: its first TextView gets the getter's text,
     * the view gets the item as tag and the click listener.
     */
    public static void addViewsToLinearLayout(ViewGroup container, LayoutInflater inflater, int itemLayout,
                                              List<?> items, View.OnClickListener listener, IContentGetter getter) {
        container.removeAllViews();
        if (items == null) return;
        for (Object item : items) {
            View view = inflater.inflate(itemLayout, container, false);
            TextView text = firstText(view);
            if (text != null) text.setText(getter.getContent(item));
            view.setTag(item);
            view.setOnClickListener(listener);
            container.addView(view);
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = firstText(group.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public interface IContentGetter {
        String getContent(Object item);
    }
}
