/*
 * Popup for the photovoltaic chart that shows the time and a value for the highlighted point. When
 * dataType is "3" it shows power in W and selects itemsLayout item index/4. Otherwise it shows
 * energy and equivalent hours and selects the item with the same index. Nothing happens when the
 * value list is null. The bubble is placed centered above the point.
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

/**
 * 自定义maker
 * Custom implementation of the MarkerView.
 */
public class PhotovoltaicMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView contentText;
    private List<String> one;
    private List<String> two;
    private ItemsLinearLayout itemsLayout;

    private String[] timeSimpleList;
    private String dataType;

    private PhotovoltaicMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
    }
    public PhotovoltaicMarkerView(Context context, List<String> one, List<String> two, String[] timeSimpleList, String dataType,ItemsLinearLayout itemsLayout) {
        this(context);
        this.one = one;
        this.two = two;
        this.timeSimpleList=timeSimpleList;
        this.dataType=dataType;
        this.itemsLayout = itemsLayout;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int drawnIndex= (int) Math.floor(e.getX());
        if(drawnIndex<0){
            return;
        }

        String content="";
        // With no value list, the text, the item selection and the base layout call are all
        // skipped, so the marker keeps its previous content.
        if(one != null){
            // timeSimpleList is indexed without a bounds check and must cover every drawable
            // index.
            content += getContext().getString(R.string.time)+": "+timeSimpleList[drawnIndex];
            if ("3".equals(dataType)) {//今日
                content+="\n"+getContext().getString(R.string.I18N_COMMON_NORMAL_POWER)+": "+one.get(drawnIndex)+getContext().getString(R.string.w_unit);
                // Groups four chart points per item, e.g. index 9 selects item 2 and index 3
                // selects item 0.
                int index=drawnIndex/4;
                itemsLayout.select(index, false);
            }else{//历史
                content+="\n"+getContext().getString(R.string.energy)+": "+one.get(drawnIndex)+getContext().getString(R.string.energy_unit);

                // The history view also requires two to be non-null and as long as one.
                content+="\n"+getContext().getString(R.string.I18N_COMMON_EQUIVALENT_HOUR)+": "+two.get(drawnIndex)+getContext().getString(R.string.I18N_COMMON_TIME_HOUR);
                itemsLayout.select(drawnIndex, false);

            }

            contentText.setText(content);
            // Runs only inside the non-null branch, after the text is set, so the base class
            // measures the updated text.
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
