/*
 * Chart popup for storage data that turns a highlighted chart entry into a multi-line text bubble.
 * refreshContent floors the entry's x into a list index and picks the day, month, year or total
 * list from resultData according to dataType "1" to "4". It then writes the time plus one value
 * line for each series toggle button that is selected. The buttons belong to the hosting screen
 * and are read on every redraw, so the bubble follows the current toggles. After the text is set,
 * the matching item in itemsLayout is selected and the base class measures the view, and getOffset
 * places it centered above the point.
 */
package panda.app.householdpowerplants.control;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.elmelin.householdpowerplants.R;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.model.StorageModel.ResultDataBean;

/**
 * 自定义马克
 * Custom implementation of the MarkerView.
 */
public class MarkerView extends com.github.mikephil.charting.components.MarkerView {

    /**
     * Text view inside custom_marker_view that receives all of the marker's text.
     */
    private TextView contentText;

    private ItemsLinearLayout itemsLayout;
    private Button pvButton;
    private Button feedButton;
    private Button onlineButton;
    private Button gridButton;
    private Button selfConsumptionButton;

    /**
     * Selects the data list: "1" day, "2" month, "3" year, "4" total. Any other value leaves the
     * previous text unchanged.
     */
    private String dataType;

    private ResultDataBean resultData;

    /**
     * Inflates the marker layout; the public constructor chains here and then stores the data and
     * buttons.
     */
    private MarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
    }
    public MarkerView(FragmentActivity context, ResultDataBean resultData, String dataType,
                      ItemsLinearLayout itemsLayout,
                      Button pvButton,
                      Button feedButton,
                      Button onlineButton,
                      Button gridButton,
                      Button selfConsumptionButton) {
        this(context);

        this.resultData=resultData;
        this.dataType=dataType;
        this.itemsLayout = itemsLayout;
        this.pvButton = pvButton;
        this.feedButton = feedButton;
        this.onlineButton = onlineButton;
        this.gridButton = gridButton;
        this.selfConsumptionButton = selfConsumptionButton;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Floors x to the bar or point index, e.g. x 3.7 gives 3. A negative index returns before
        // the text is updated, and an index at or beyond the chosen list's size throws from get.
        int drawnIndex= (int) Math.floor(e.getX());
        if(drawnIndex<0){
            return;
        }

        if("1".equals(dataType)){//日视图数据

            ResultDataBean.DayDataBean.PointData15listBean drawnData= resultData.getDay_data().getPoint_data_15_list().get(drawnIndex);
            // The day view's first line is the point's time, and the selected series lines follow
            // it.
            String content = drawnData.getdTime();

            if(pvButton.isSelected()){
                content+="\n"+getContext().getString(R.string.home_online_text)+"："+drawnData.getP83016()+drawnData.getP83016_unit();
            }
            if(feedButton.isSelected()){
                content+="\n"+getContext().getString(R.string.I18N_COMMON_PV_POWER_GENERATION)+"："+drawnData.getP83076()+drawnData.getP83076_unit();
            }
            if(onlineButton.isSelected()){
                content+="\n"+getContext().getString(R.string.I18N_COMMON_BATTARY_CHARGE)+"："+drawnData.getP83086()+drawnData.getP83086_unit();
            }
            if(gridButton.isSelected()){
                content+="\n"+getContext().getString(R.string.I18N_COMMON_BATTARY_DISCHARGE)+"："+drawnData.getP83087()+drawnData.getP83087_unit();
            }
            if(selfConsumptionButton.isSelected()){
                content+="\n"+getContext().getString(R.string.I18N_COMMON_SELF_CONSUMPTION)+"："+drawnData.getZfzy()+drawnData.getZfzy_unit();
            }

            contentText.setText(content);

        }else if("2".equals(dataType)){//月视图数据

            ResultDataBean.MonthDataBean.MonthDataDayListBean drawnData= resultData.getMonth_data().getMonth_data_day_list().get(drawnIndex);
            // Month, year and total views share setMonthContent, passing four value-plus-unit
            // strings in the same order.
            setMonthContent(drawnData.getYmdTime(),
                    drawnData.getP83077()+drawnData.getP83077_unit(),
                    drawnData.getP83072()+drawnData.getP83072_unit(),
                    drawnData.getJthd()+drawnData.getJthd_unit(),
                    drawnData.getP83102()+drawnData.getP83102_unit());

        }else if("3".equals(dataType)){//年视图数据

            ResultDataBean.YearDataBean.YearDataMonthListBean drawnData= resultData.getYear_data().getYear_data_month_list().get(drawnIndex);
            setMonthContent(drawnData.getYmdTime(),
                    drawnData.getP83078()+drawnData.getP83078_unit(),
                    drawnData.getP83073()+drawnData.getP83073_unit(),
                    drawnData.getJthd()+drawnData.getJthd_unit(),
                    drawnData.getP83103()+drawnData.getP83103_unit());

        }else if("4".equals(dataType)){//总计视图数据

            ResultDataBean.TotalDataBean.TotalDataYearListBean drawnData= resultData.getTotal_data().getTotal_data_year_list().get(drawnIndex);
            // The total view uses the year entry's time stamp as its first line, where the other
            // views use a date-time field.
            setMonthContent(drawnData.getTime_stamp(),
                    drawnData.getP83079()+drawnData.getP83079_unit(),
                    drawnData.getP83074()+drawnData.getP83074_unit(),
                    drawnData.getJthd()+drawnData.getJthd_unit(),
                    drawnData.getP83104()+drawnData.getP83104_unit());

        }

        // With no itemsLayout, no item is selected; the marker is measured and laid out either way.
        if (itemsLayout != null) {
            itemsLayout.select(drawnIndex, false);
        }
        // The base call measures and lays out the marker after its text changes, so it must come
        // last.
        super.refreshContent(e, highlight);
    }

    /**
     * Reads only four of the five buttons; the self-consumption toggle has no effect on the month,
     * year or total views.
     */
    private void setMonthContent(String time, String pv, String feed, String online, String grid){
        String content=time;
        if(pvButton.isSelected()){
            content+="\n"+getContext().getString(R.string.I18N_COMMON_PV_POWER_GENERATION)+"："+pv;
        }
        if(feedButton.isSelected()){
            content+="\n"+getContext().getString(R.string.I18N_COMMON_FEED_POWER)+"："+feed;
        }
        if(onlineButton.isSelected()){
            content+="\n"+getContext().getString(R.string.home_online_text)+"："+online;
        }
        if(gridButton.isSelected()){
            content+="\n"+getContext().getString(R.string.I18N_COMMON_ENERGY_GET_FROM_GRID)+"："+grid;
        }

        contentText.setText(content);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the bubble horizontally and lifts its bottom 10 px above the point; a 200×80
        // view gives an offset of (-100, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
