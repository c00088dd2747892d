/*
 * Binds a list of PoiInfo to two-line rows, with the title on the first line and the address on
 * the second.
 */
package panda.app.householdpowerplants.map.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import panda.app.householdpowerplants.map.bean.PoiInfo;

/** Rows of the POI picker: name over region. */
public class PoiListAdapter extends BaseAdapter {
    private final List<PoiInfo> items;

    public PoiListAdapter(List<PoiInfo> items) {
        // The list is kept by reference, so changes to it show after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the items carry none.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAddress());
        return view;
    }
}
