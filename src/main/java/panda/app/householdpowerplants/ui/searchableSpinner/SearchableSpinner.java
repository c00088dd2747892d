/*
 * Replaces the Spinner's own drop-down with a search dialog. Each click takes the adapter's items
 * as strings at that moment. The filter Runnable then rebuilds both the visible list and shown,
 * which maps each visible row back to its adapter index. A row tap calls setSelection with that
 * mapped index, so the normal Spinner selection callbacks fire as usual.
 */
package panda.app.householdpowerplants.ui.searchableSpinner;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Spinner whose tap opens a dialog (title, search field, list, one closing button): typing
 * narrows the list to items containing the text; picking one selects it.
 */
public class SearchableSpinner extends AppCompatSpinner {
    /**
     * A null title gives a dialog without a title.
     */
    private String title;
    /**
     * When null, the system's Cancel text labels the button.
     */
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // Without an adapter there is nothing to list, and the click is reported as not handled.
        if (adapter == null) return false;
        final List<String> all = new ArrayList<>();
        // The strings are a snapshot, so changes to the adapter while the dialog is open do not
        // show up in it.
        for (int i = 0; i < adapter.getCount(); i++) all.add(String.valueOf(adapter.getItem(i)));
        // Maps each visible row to its original index. For items [Berlin, Paris, Bern] and query
        // "ber", shown becomes [0, 2], so tapping row 1 selects index 2.
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        // A one-element array gives the filter lambda and the TextWatcher one shared query that
        // can change, since captured locals must be effectively final.
        final String[] query = {""};
        final Runnable filter = () -> {
            listAdapter.clear();
            shown.clear();
            for (int i = 0; i < all.size(); i++) {
                // Both sides are lower-cased with Locale.ROOT, so matching ignores case. The
                // initial empty query matches every item.
                if (all.get(i).toLowerCase(Locale.ROOT).contains(query[0])) {
                    shown.add(i);
                    listAdapter.add(all.get(i));
                }
            }
        };
        EditText search = new EditText(getContext());
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(getContext());
        list.setAdapter(listAdapter);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        // Runs once before showing, so the dialog opens with the full list.
        filter.run();
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(content)
                .setPositiveButton(positiveButton != null ? positiveButton : getContext().getString(android.R.string.cancel), null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading or trailing spaces do not narrow the list.
                query[0] = s.toString().trim().toLowerCase(Locale.ROOT);
                filter.run();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        dialog.show();
        return true;
    }
}
