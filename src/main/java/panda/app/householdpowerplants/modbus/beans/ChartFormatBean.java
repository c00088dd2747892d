package panda.app.householdpowerplants.modbus.beans;

/** The name the month, year and five-year charts use for {@link FormatBean}. */
public class ChartFormatBean extends FormatBean {
    public ChartFormatBean(String[] xAxisValues, String[] timeIntervals, String[] markerFormat) {
        super(xAxisValues, xAxisValues, timeIntervals, markerFormat);
    }
}
