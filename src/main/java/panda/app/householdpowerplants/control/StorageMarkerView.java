/*
 * Shows a chart marker popup for a tapped entry: the time of the matching TableBean row, then one
 * labeled line for each series value whose show flag is set. The entry's x value is floored to
 * pick the row, so chart x positions are expected to equal indexes into the list given at
 * construction. The chargeMode flag chooses which set of labels the series values get, and the
 * popup is drawn centered above the tapped point.
 */
package panda.app.householdpowerplants.control;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.elmelin.householdpowerplants.R;

import java.util.List;

import panda.app.householdpowerplants.modbus.beans.TableBean;

public class StorageMarkerView extends MarkerView {

    private TextView contentView;
    /**
     * Rows in chart x order; the entry at x = i reads items.get(i).
     */
    private List<TableBean> items;
    /**
     * True selects the five-series label set, false the four-series one.
     */
    private boolean chargeMode;

    /**
     * Private so that every instance also receives its rows and a mode through the public
     * constructor.
     */
    private StorageMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentView = findViewById(R.id.tvContent);
    }

    public StorageMarkerView(Context context, List<TableBean> items,boolean chargeMode) {
        this(context);
        this.items = items;
        this.chargeMode = chargeMode;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An x of 3.7 floors to row 3; a negative x returns early, before the text or the marker
        // position is refreshed.
        int index = (int) Math.floor(e.getX());
        if ( index < 0)
            return;
            String text = items.get(index).getTime();
            // In this mode chant1 through chant5 are each labeled, while the other mode labels
            // only chant1 to chant4 and uses different resources for the same slots.
            if (chargeMode){
                if (items.get(index).isShowChant1())
                    text += "\n" + getContext().getString(R.string.home_online_text) + "："
                            + items.get(index).getChant1();
                if (items.get(index).isShowChant2())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_PV_POWER_GENERATION) + "："
                            + items.get(index).getChant2();
                if (items.get(index).isShowChant3())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_BATTARY_CHARGE) + "："
                            + items.get(index).getChant3();
                if (items.get(index).isShowChant4())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_BATTARY_DISCHARGE) + "："
                            + items.get(index).getChant4();
                if (items.get(index).isShowChant5())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_SELF_CONSUMPTION) + "："
                            + items.get(index).getChant5();

            } else {
                if (items.get(index).isShowChant1())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_PV_POWER_GENERATION) + "："
                            + items.get(index).getChant1();
                if (items.get(index).isShowChant2())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_FEED_POWER) + "："
                            + items.get(index).getChant2();
                if (items.get(index).isShowChant3())
                    text += "\n" + getContext().getString(R.string.home_online_text) + "："
                            + items.get(index).getChant3();
                if (items.get(index).isShowChant4())
                    text += "\n" + getContext().getString(R.string.I18N_COMMON_ENERGY_GET_FROM_GRID) + "："
                            + items.get(index).getChant4();
            }
            contentView.setText(text);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width centers the popup on the point, and shifting up by the
        // full height plus 10 pixels lifts it above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
