/*
 * Popup for the history energy chart that shows the time, energy and, when enabled, income for the
 * highlighted point. Each redraw floors the entry's x to an index and reloads the history from
 * historyResult. It builds the time line from timeLabels: the label alone for viewType "0",
 * otherwise dateStr plus the label as a two-digit number. Energy and income come from the history
 * lists, formatted and with units, or "--" when the index is past a list. The bubble then selects
 * the matching item in itemsLayout and is placed centered above the point.
 */
package panda.app.householdpowerplants.control;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.elmelin.householdpowerplants.R;

import java.util.List;
import java.util.Locale;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.model.HistoryModel;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

/**
 * 自定义maker
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private static final String TAG = MyMarkerView.class.getSimpleName();

    private TextView contentText;

    private ItemsLinearLayout itemsLayout;

    private StationHistoryNetResultInfo historyResult;
    private String dateStr;
    private String[] timeLabels;
    private String viewType;
    /**
     * Refreshed from historyResult on each redraw, so it always matches the current result.
     */
    private HistoryModel history;

    private MyMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
    }
    public MyMarkerView(Context context, StationHistoryNetResultInfo result, String dateStr,
                        String[] timeLabels, ItemsLinearLayout itemsLayout,String dataType) {
        this(context);
        this.historyResult = result;
        this.dateStr = dateStr;
        this.timeLabels = timeLabels;
        this.itemsLayout = itemsLayout;
        this.viewType=dataType;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A fixed shift between chart x and data index, applied to both the labels and the value
        // lookups.
        int indexOffs=0;
        int drawnIndex= (int) Math.floor(e.getX()) + indexOffs;
        if(drawnIndex<0){
            return;
        }

        history = historyResult.getHistory();
        String content="";
        //0 日
        if ("0".equals(viewType)) {
            // For viewType "0" the label is shown as given, without dateStr.
            content = getContext().getString(R.string.time)+ "："+ timeLabels[drawnIndex];
        } else {
            // Other views need numeric labels; a non-numeric one throws NumberFormatException. For
            // example, label "7" gives dateStr + "-07".
            int shortHour=Integer.parseInt(timeLabels[drawnIndex]);
            content = getContext().getString(R.string.time)+ "："+ dateStr+"-"+ String.format(Locale.getDefault(), "%02d", shortHour);
        }
        List<String> energys = history.getActual_energy();
        // An index past the energy list shows "--".
        if(energys != null && drawnIndex < energys.size()){
            String energy = energys.get(drawnIndex);
            energy = NumberFormatUtils.format(energy);
            content += "\n" + getContext().getString(R.string.energy)+ "："+ energy + history.getActual_energy_unit(getContext());
        }else{
            content += "\n" + getContext().getString(R.string.energy)+ "："+ "--";
        }

        // The income line appears only when the device setting allows it, and falls back to "--"
        // when the index is past the income list.
        if(DeviceUtils.isIncomeShown(getContext())){
            List<String> incomes = historyResult.getHistory().getIncomes();
            if (null != incomes
                    && drawnIndex < incomes.size()) {
                String income = incomes.get(drawnIndex);
                income = NumberFormatUtils.format(income);
                content += "\n" + getContext().getString(R.string.income)+ "："+ income + history.getIncome_unit(getContext());
            } else {
                content += "\n" + getContext().getString(R.string.income)+ "："+ "--";
            }
        }

        contentText.setText(content);

        // itemsLayout must be non-null; the selected item follows the highlighted index.
        itemsLayout.select(drawnIndex, false);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
