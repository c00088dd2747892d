/*
 * A spinner drawn as plain text. setItems copies the items into the view's own list and selects
 * the first one. setSelectedIndex keeps the shown text in step with selectedIndex. Each tap builds
 * a new popup over that same list, so a row's position is also its index in items.
 */
package panda.app.householdpowerplants.ui.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A text showing the selected item; a tap opens the item list below it to pick another. */
public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    /**
     * -1 means nothing is selected, and the text is then empty.
     */
    private int selectedIndex = -1;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> showList());
    }

    public void setMyColor(int color) {
        setTextColor(color);
    }

    public <T> void setItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // A new list always resets the selection: to 0 when it has items, to -1 when it is null or
        // empty.
        setSelectedIndex(items.isEmpty() ? -1 : 0);
    }

    @SafeVarargs
    public final <T> void setItems(T... array) {
        setItems(array == null ? null : Arrays.asList(array));
    }

    public void setSelectedIndex(int index) {
        // An index outside -1..size-1 is ignored and the current selection stays; -1 clears it.
        if (index < -1 || index >= items.size()) return;
        selectedIndex = index;
        setText(index < 0 ? "" : String.valueOf(items.get(index)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void showList() {
        // With no items a tap does nothing.
        if (items.isEmpty()) return;
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is built over items, so position is the item's index; for example, row 2
            // selects items.get(2).
            setSelectedIndex(position);
            popup.dismiss();
        });
        popup.show();
    }
}
