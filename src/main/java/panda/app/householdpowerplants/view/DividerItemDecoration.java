/*
 * Reserves space for dividers in getItemOffsets and paints them in onDraw with the same position
 * rules, so each divider lands in the gap reserved for it. Both methods use the drawable's
 * intrinsic height as the divider's thickness.
 */
package panda.app.householdpowerplants.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the divider drawable under each row of a vertical list, and above the first / under the last as asked. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirst;
    private final boolean showLast;

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirst = showFirstDivider;
        this.showLast = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && showFirst) outRect.top = divider.getIntrinsicHeight();
        // Every row but the last gets a bottom gap. With 5 items, positions 0 to 3 always get one,
        // and position 4 gets one only when showLast is set.
        if (position < state.getItemCount() - 1 || showLast) outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirst) {
                // The top divider fills the offset reserved above the first row and ends at the
                // child's top edge.
                divider.setBounds(left, child.getTop() - divider.getIntrinsicHeight(), right, child.getTop());
                divider.draw(c);
            }
            if (position < state.getItemCount() - 1 || showLast) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}
