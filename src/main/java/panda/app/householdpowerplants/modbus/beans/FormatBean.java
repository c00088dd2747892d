package panda.app.householdpowerplants.modbus.beans;

/**
 * The labels of one history chart: x-axis labels, the items of the time strip, the text shown for
 * each item and the time shown in the marker of each bar or point.
 */
public class FormatBean {
    private final String[] xAxisValues;
    private final String[] timeItems;
    private final String[] timeIntervals;
    private final String[] markerFormat;

    public FormatBean(String[] xAxisValues, String[] timeItems, String[] timeIntervals, String[] markerFormat) {
        this.xAxisValues = xAxisValues;
        this.timeItems = timeItems;
        this.timeIntervals = timeIntervals;
        this.markerFormat = markerFormat;
    }

    public String[] getXAxisValues() {
        return xAxisValues;
    }

    public String[] getXAxisValue() {
        return xAxisValues;
    }

    public String[] getTimeItems() {
        return timeItems;
    }

    public String[] getTimeIntervals() {
        return timeIntervals;
    }

    public String[] getMarkerFormat() {
        return markerFormat;
    }
}
