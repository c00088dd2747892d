package panda.app.householdpowerplants;

import com.github.mikephil.charting.data.BarData;

/** The bar sets shown side by side in one chart; sets are added one by one with addDataSet. */
public class ChartDataGroup extends BarData {
    public ChartDataGroup() {
        super();
    }
}
