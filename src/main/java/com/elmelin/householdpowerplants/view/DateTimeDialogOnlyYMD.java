package com.elmelin.householdpowerplants.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.elmelin.householdpowerplants.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog that can leave out the day, or the day and the month. OK reports the picked
 * date with its kind: 3 = day, 2 = year-month, 1 = year.
 */
public class DateTimeDialogOnlyYMD {

    public interface MyOnDateSetListener {
        void onDateSet(Date date, int dType);
    }

    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private final int dType;

    public DateTimeDialogOnlyYMD(Activity activity, MyOnDateSetListener listener, boolean isDayVisible,
                                 boolean isMonthVisible, boolean isYearVisible) {
        dType = isDayVisible ? 3 : isMonthVisible ? 2 : 1;
        datePicker = (DatePicker) activity.getLayoutInflater().inflate(R.layout.date_time_dialog_only_ymd, null);
        hideSpinner("day", !isDayVisible);
        hideSpinner("month", !isMonthVisible);
        hideSpinner("year", !isYearVisible);
        dialog = new AlertDialog.Builder(activity)
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    datePicker.clearFocus();
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(datePicker.getYear(), dType > 1 ? datePicker.getMonth() : 0,
                            dType > 2 ? datePicker.getDayOfMonth() : 1);
                    if (listener != null) {
                        listener.onDateSet(calendar.getTime(), dType);
                    }
                })
                .create();
    }

    /** The spinner DatePicker names its three NumberPickers android:id/day, month and year. */
    private void hideSpinner(String name, boolean hide) {
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        View spinner = id == 0 ? null : datePicker.findViewById(id);
        if (spinner != null && hide) {
            spinner.setVisibility(View.GONE);
        }
    }

    /** Shows the dialog, or closes it when it is showing. */
    public void hideOrShow() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /** Moves the picker to a "yyyy-MM-dd", "yyyy-MM" or "yyyy" date; other text is ignored. */
    public void updateDate(String date) {
        if (date == null) {
            return;
        }
        String[] parts = date.trim().split("-");
        try {
            int year = Integer.parseInt(parts[0]);
            int month = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
            int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            datePicker.updateDate(year, month, day);
        } catch (NumberFormatException e) {
            // not a date: keep the picker where it is
        }
    }
}
