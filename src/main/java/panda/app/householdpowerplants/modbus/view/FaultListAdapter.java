/*
 * Adapts a list of FaultBean rows to a list view, one inflated row per fault. The two resource
 * arrays are loaded once in the constructor and used as parallel tables: the code at index i names
 * the fault at index i. getView turns each fault's numeric code into a display name by scanning
 * those tables, and shows it next to the time and code text.
 */
package panda.app.householdpowerplants.modbus.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.modbus.beans.FaultBean;

/** Rows of the history-fault list: time, code and the fault's name (from R.array.codeFault/textFault). */
public class FaultListAdapter extends BaseListAdapter<FaultBean> {
    private final int layout;
    private final int[] codes;
    private final String[] names;

    public FaultListAdapter(Context context, int layout, List<FaultBean> data) {
        this.mContext = context;
        this.layout = layout;
        codes = context.getResources().getIntArray(R.array.codeFault);
        names = context.getResources().getStringArray(R.array.textFault);
        setData(data);
    }

    public void setData(List<FaultBean> list) {
        // A null list becomes an empty one; otherwise the items are a new list, so later changes
        // to the caller's list only show after setData is called again.
        setItems(list == null ? new ArrayList<FaultBean>() : new ArrayList<>(list));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and all three of its fields are overwritten below.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        FaultBean fault = getItem(position);
        String name = "";
        // The scan stops at the shorter array and does not break on a match, so a code listed
        // twice takes the last name. A code with no match leaves the name empty.
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (codes[i] == fault.getCode()) {
                name = names[i];
            }
        }
        ((TextView) view.findViewById(R.id.tv_fault_time)).setText(fault.getTime());
        ((TextView) view.findViewById(R.id.tv_fault_code)).setText(fault.getCodeText());
        ((TextView) view.findViewById(R.id.tv_fault_name)).setText(name);
        return view;
    }
}
