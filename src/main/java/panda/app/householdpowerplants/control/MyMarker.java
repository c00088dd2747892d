/*
 * Popup for the day summary chart, built from parallel string lists indexed by the floored x of
 * the highlighted entry. The first line is the time from timeSimpleList. Then comes a value from
 * one, labelled as power in kW when dataType is "3" and as energy otherwise, and then an
 * equivalent-hours value from two. Each value line is added only when its list is long enough.
 * Finally the matching item in itemsLayout is selected and the bubble is placed centered above the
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
import panda.app.householdpowerplants.utils.DeviceUtils;

/**
 * 自定义maker
 * 日综合图
 */
public class MyMarker extends com.github.mikephil.charting.components.MarkerView {

    private TextView contentText;
    /**
     * Holds the per-point values: power when dataType is "3", energy otherwise.
     */
    private List<String> one;
    /**
     * Holds the per-point equivalent hours, shown on the last line.
     */
    private List<String> two;
    private List<String> timeSimpleList;
    private ItemsLinearLayout itemsLayout;
    private String dataType;

    private MyMarker(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
    }
    public MyMarker(Context context, List<String> one, List<String> two,List<String> timeSimpleList, ItemsLinearLayout itemsLayout,String dataType) {
        this(context);
        this.one = one;
        this.two = two;
        this.timeSimpleList=timeSimpleList;
        this.itemsLayout = itemsLayout;
        this.dataType=dataType;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int drawnIndex= (int) Math.floor(e.getX());
        if(drawnIndex<0){
            return;
        }

        // Starts empty, so when no time list is given the text begins with a line break.
        String content="";
        if(timeSimpleList!=null&&timeSimpleList.size()>0){
            // Only emptiness is checked, so a non-empty time list must be at least as long as the
            // highest index.
            content += getContext().getString(R.string.I18N_COMMON_TIME)+"："+ timeSimpleList.get(drawnIndex);
        }


        // The size checks skip the line for points beyond the list, e.g. index 5 with a 5-entry
        // list shows no value line.
        if(one != null && one.size() > 0 && one.size() > drawnIndex){
            if("3".equals(dataType)){//今日功率
                content += "\n" + getContext().getString(R.string.I18N_COMMON_NORMAL_POWER)+ "："+one.get(drawnIndex)+getContext().getString(R.string.I18N_COMMON_KW);
            }else{

                if(DeviceUtils.isIncomeShown(getContext())){
                    content += "\n" + getContext().getString(R.string.energy)+ "："+one.get(drawnIndex)+getContext().getString(R.string.energy_unit);
                }
                else{
                    content += "\n" + getContext().getString(R.string.energy)+ "："+one.get(drawnIndex)+getContext().getString(R.string.energy_unit);
                }
            }
        }
        if(two != null && two.size() > 0 && drawnIndex< two.size()){
            content += "\n" + getContext().getString(R.string.I18N_COMMON_EQUIVALENT_HOUR)+"："+two.get(drawnIndex)+getContext().getString(R.string.I18N_COMMON_TIME_HOUR);
        }

        contentText.setText(content);

        // itemsLayout must be non-null; it is selected on every redraw.
        itemsLayout.select(drawnIndex, false);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
