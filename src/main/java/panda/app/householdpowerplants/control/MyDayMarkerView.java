/*
 * Popup for a day power chart that shows the time and actual power of the highlighted point. The
 * time line joins dateStr with the hour label at the entry's index and ":00". The power value
 * comes from the history's actual_power list, formatted, with its unit. An index beyond that list
 * shows "--". The matching item in itemsLayout is selected, and the bubble sits centered above the
 * point.
 */
package panda.app.householdpowerplants.control;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.elmelin.householdpowerplants.R;

import java.util.List;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.model.HistoryModel;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

/**
 * 日历表下所有时间点电量情况
 */
public class MyDayMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView contentText;

    private ItemsLinearLayout itemsLayout;

    private StationHistoryNetResultInfo historyResult;
    private String dateStr;
    private String[] timeLabels;

    private MyDayMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
    }
    public MyDayMarkerView(Context context, StationHistoryNetResultInfo result, String dateStr,
                         String[] timeLabels, ItemsLinearLayout itemsLayout) {
        this(context);
        historyResult = result;
        this.dateStr = dateStr;
        this.timeLabels = timeLabels;
        this.itemsLayout = itemsLayout;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A fixed shift between the chart x and the data index; changing it moves both the time
        // label and the power lookup.
        int indexOffs=0;
        int drawnIndex= (int) Math.floor(e.getX())+indexOffs;
        if(drawnIndex<0){
            return;
        }

        HistoryModel history = historyResult.getHistory();
        // timeLabels is indexed without a bounds check, so it must have an entry for every
        // drawable x. For example, label "09" gives dateStr followed by "09:00".
        String content = getContext().getString(R.string.time)+"："+dateStr+timeLabels[drawnIndex]+":00";
        List<String> energys = history.getActual_power();
        // A null list or an index past its end shows "--" instead of throwing.
        if(energys != null && drawnIndex < energys.size()){
            String energy = energys.get(drawnIndex);
            energy = NumberFormatUtils.format(energy);

            content += "\n" + getContext().getString(R.string.I18N_COMMON_NORMAL_POWER) +"："+ energy + history.getActual_power_unit(getContext());
        }else{
            content += "\n" + getContext().getString(R.string.I18N_COMMON_NORMAL_POWER) +"："+ "--";
        }

        contentText.setText(content);

        // Unlike the storage marker, itemsLayout is required here; a null layout fails on every
        // redraw.
        itemsLayout.select(drawnIndex, false);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
