package panda.app.householdpowerplants.modbus.protocol;

import java.util.Calendar;
import java.util.Locale;

import panda.app.householdpowerplants.modbus.beans.ChartFormatBean;
import panda.app.householdpowerplants.modbus.beans.FormatBean;

/** The labels of the history charts, made for the current date. */
public class FormatBeanProvider {

    /** Today: 96 quarter hours on the axis, 24 hour items, each item's hour as its interval text. */
    public static FormatBean getDayFormatBean() {
        String[] points = new String[96];
        for (int i = 0; i < 96; i++) {
            points[i] = String.format(Locale.US, "%02d:%02d", i / 4, i % 4 * 15);
        }
        String[] hours = new String[24];
        String[] intervals = new String[24];
        for (int h = 0; h < 24; h++) {
            hours[h] = String.valueOf(h);
            intervals[h] = String.format(Locale.US, "%02d:00-%02d:00", h, h + 1);
        }
        return new FormatBean(points, hours, intervals, points);
    }

    /** This month: one bar per day (31 registers, the axis shows the month's days). */
    public static ChartFormatBean provide() {
        Calendar c = Calendar.getInstance();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] labels = new String[days];
        String[] dates = new String[31];
        for (int d = 1; d <= 31; d++) {
            if (d <= days) {
                labels[d - 1] = String.valueOf(d);
            }
            dates[d - 1] = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, d);
        }
        return new ChartFormatBean(labels, dates, dates);
    }

    /** This year: one bar per month. */
    public static ChartFormatBean create() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] labels = new String[12];
        String[] months = new String[12];
        for (int m = 1; m <= 12; m++) {
            labels[m - 1] = String.valueOf(m);
            months[m - 1] = String.format(Locale.US, "%04d-%02d", year, m);
        }
        return new ChartFormatBean(labels, months, months);
    }

    /** The last five years, the current one last. */
    public static ChartFormatBean getAllFormatBean() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[5];
        for (int i = 0; i < 5; i++) {
            years[i] = String.valueOf(year - 4 + i);
        }
        return new ChartFormatBean(years, years, years);
    }
}
