// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.commonapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of labelled items, one selected at a time (e.g. the hours/days under a chart). */
public class ItemsLinearLayout extends LinearLayout {
    private OnClickListener listener;

    public ItemsLinearLayout(Context context) {
        super(context);
    }

    public ItemsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the items: one view of itemLayout per label, width x height, leftMargin before each. */
    public void updateContain(LayoutInflater inflater, int itemLayout, String[] labels, int width, int height,
                              int leftMargin) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            View item = inflater.inflate(itemLayout, this, false);
            TextView text = findText(item);
            if (text != null) text.setText(labels[i]);
            LayoutParams lp = new LayoutParams(width, height);
            lp.leftMargin = leftMargin;
            final int index = i;
            item.setOnClickListener(v -> select(index));
            addView(item, lp);
        }
    }

    public void select(int index) {
        select(index, true);
    }

    /** Marks item index selected (and scrolls it into view); tells the listener when notify is set. */
    public void select(int index, boolean notify) {
        if (index < 0 || index >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        final View item = getChildAt(index);
        if (getParent() instanceof HorizontalScrollView) {
            final HorizontalScrollView scroll = (HorizontalScrollView) getParent();
            scroll.post(() -> scroll.smoothScrollTo(item.getLeft() - (scroll.getWidth() - item.getWidth()) / 2, 0));
        }
        if (notify && listener != null) listener.onClick(index);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = findText(group.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public interface OnClickListener {
        void onClick(int index);
    }
}
