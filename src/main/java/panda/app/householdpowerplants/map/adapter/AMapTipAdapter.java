/*
 * Feeds a dropdown of place suggestions: typing runs the filter, which fetches tips from
 * PoiGeoUtils.inputTips, turns each into a list item through toItem, and swaps them into the
 * adapter. Subclasses such as GooglePlaceAdapter change only toItem.
 */
package panda.app.householdpowerplants.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.map.search.PoiGeoUtils;

/** Input suggestions (AMap {@link Tip}s) for the keyword box, from the server's place search. */
public class AMapTipAdapter extends ArrayAdapter<Object> {
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Blank or whitespace-only input gives an empty list without a network call. Filter
            // runs this step off the main thread, which the synchronous fetch needs.
            List<Object> items = new ArrayList<>();
            if (constraint != null && constraint.toString().trim().length() > 0)
                for (Tip tip : PoiGeoUtils.inputTips(constraint.toString().trim())) items.add(toItem(tip));
            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Notification is held off so that clear and addAll cause one refresh instead of two.
            setNotifyOnChange(false);
            clear();
            addAll((List<Object>) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object item) {
            // The text put into the box when an item is picked: a Tip's name, else the item's
            // toString.
            return item instanceof Tip ? ((Tip) item).getName() : item.toString();
        }
    };

    public AMapTipAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    /** The list item made of a suggestion. */
    protected Object toItem(Tip tip) {
        return tip;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Object item = getItem(position);
        // A Tip's row shows its name and district separated by two spaces; any other item shows
        // its toString.
        view.setText(item instanceof Tip ? ((Tip) item).getName() + "  " + ((Tip) item).getDistrict() : item.toString());
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
