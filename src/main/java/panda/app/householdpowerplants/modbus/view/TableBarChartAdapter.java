/*
 * Adapts TableBean rows to an inflated row layout. Each row shows its time and up to four series
 * values. The index-aligned arrays CELLS, values and shown pair each text cell with its value and
 * visibility flag.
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
import panda.app.householdpowerplants.modbus.beans.TableBean;

/** Rows of the storage history table: the time and each shown series value. */
public class TableBarChartAdapter extends BaseListAdapter<TableBean> {
    /**
     * The order must match chant1 to chant4 in the values and shown arrays built in getView.
     */
    private static final int[] CELLS = {R.id.tv_chant1, R.id.tv_chant2, R.id.tv_chant3, R.id.tv_chant4};
    private final int layout;

    public TableBarChartAdapter(Context context, int layout, List<TableBean> data) {
        this.mContext = context;
        this.layout = layout;
        setData(data);
    }

    public void setData(List<TableBean> list) {
        // A null list becomes empty; otherwise the items are a new list.
        setItems(list == null ? new ArrayList<TableBean>() : new ArrayList<>(list));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        TableBean row = getItem(position);
        ((TextView) view.findViewById(R.id.tv_time)).setText(row.getTime());
        float[] values = {row.getChant1(), row.getChant2(), row.getChant3(), row.getChant4()};
        boolean[] shown = {row.isShowChant1(), row.isShowChant2(), row.isShowChant3(), row.isShowChant4()};
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = view.findViewById(CELLS[i]);
            // The value is written even when the cell is hidden. String.valueOf of a float gives
            // text such as "12.0".
            cell.setText(String.valueOf(values[i]));
            // Visibility is set on every bind because a recycled row keeps its previous state.
            // GONE takes the cell out of the layout, so the visible cells share the space.
            cell.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
