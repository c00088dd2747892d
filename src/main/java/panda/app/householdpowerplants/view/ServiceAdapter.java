/*
 * Binds repair sheets to rows of the given layout, filling the created-time, description and
 * status text views from each sheet.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.model.RepairModel;

/** The open repairs of the service tab: created time, status and description of each sheet. */
public class ServiceAdapter extends BaseListAdapter<RepairModel> {
    private final int layoutId;

    public ServiceAdapter(Context context, int layoutId, List<RepairModel> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        // A null list is replaced by an empty one, so the adapter starts with no rows.
        this.mList = list == null ? new ArrayList<RepairModel>() : list;
    }

    public void setRepairList(List<RepairModel> list) {
        setItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; all three fields are set again below, so no old
        // values remain.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        RepairModel repair = getItem(position);
        ((TextView) view.findViewById(R.id.show_create_time)).setText(repair.getCreate_time());
        ((TextView) view.findViewById(R.id.show_desc)).setText(repair.getDesc());
        // Status 1 maps to the doing text and 2 to the to-evaluate text; every other value,
        // including 0 or an unknown code, maps to the finished text.
        int status = repair.getStatus() == 1 ? R.string.I18N_COMMON_DOING
                : repair.getStatus() == 2 ? R.string.I18N_COMMON_TO_EVALUATE : R.string.I18N_COMMON_FINISH;
        ((TextView) view.findViewById(R.id.show_status)).setText(status);
        return view;
    }
}
