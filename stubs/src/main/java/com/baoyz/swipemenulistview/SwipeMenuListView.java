// Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView) (not served): only the members the older version calls.
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows have a menu from the creator. The library opens it by swiping a row; here a
 * long press on a row lists the menu's items, and picking one calls the menu item listener.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        setOnItemLongClickListener((parent, view, position, id) -> openMenu(position));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    private boolean openMenu(final int position) {
        if (menuCreator == null) return false;
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        if (menu.getMenuItems().isEmpty()) return false;
        String[] titles = new String[menu.getMenuItems().size()];
        for (int i = 0; i < titles.length; i++) titles[i] = menu.getMenuItems().get(i).getTitle();
        new AlertDialog.Builder(getContext()).setItems(titles, (d, index) -> {
            if (menuItemClickListener != null) menuItemClickListener.onMenuItemClick(position, menu, index);
        }).show();
        return true;
    }
}
