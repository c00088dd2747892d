package panda.app.householdpowerplants.modbus.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.modbus.beans.FaultBean;

/** Rows of the history-fault list: time, code and the fault's name (from R.array.codeFault/textFault). */
public class FaultListAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private final List<FaultBean> data = new ArrayList<>();
    private final int[] codes;
    private final String[] names;

    public FaultListAdapter(Context context, int layout, List<FaultBean> data) {
        this.context = context;
        this.layout = layout;
        codes = context.getResources().getIntArray(R.array.codeFault);
        names = context.getResources().getStringArray(R.array.textFault);
        setData(data);
    }

    public void setData(List<FaultBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FaultBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        FaultBean fault = data.get(position);
        String name = "";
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
