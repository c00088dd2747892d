/*
 * Adapts a device list to text cells, each showing the device name and using the device's select
 * flag as the view's selected state. Taps are only reported to the listener by position; the
 * adapter changes no selection itself.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.model.DeviceModel;

/** The device grid of the history popup: one name a cell, the selected one marked; a tap selects. */
public class PopupSelectAdapter extends BaseListAdapter<DeviceModel> {
    public interface OnSelectListener {
        void onSelect(int position);
    }

    private final int layoutId;
    private final OnSelectListener listener;

    public PopupSelectAdapter(Context context, int layoutId, List<DeviceModel> list, OnSelectListener listener) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mList = list == null ? new ArrayList<DeviceModel>() : list;
        this.listener = listener;
    }

    public void updateData(List<DeviceModel> list) {
        setItems(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, because the inflated or recycled view is cast to
        // one directly.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        DeviceModel device = getItem(position);
        view.setText(device.getDevice_name());
        view.setSelected(device.isSelect());
        // A new click listener is set on every bind, so a recycled cell reports its current
        // position.
        view.setOnClickListener(v -> listener.onSelect(position));
        return view;
    }
}
