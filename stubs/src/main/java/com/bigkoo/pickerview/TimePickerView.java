// Stand-in for com.bigkoo.pickerview (Android-PickerView 3.2.x) (not served): only the members the older version calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with one wheel per shown field (year, month, day, hour, minute, second, as setType
 * says). Submit hands the picked time, kept inside the range, to the listener with the view
 * that show(View) was given.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private Calendar date;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        b = builder;
        setDate(builder.date);
    }

    /** The time the wheels start at; outside the range it is the range's start. */
    public void setDate(Calendar date) {
        Calendar d = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (b.startDate != null && b.endDate != null && (d.before(b.startDate) || d.after(b.endDate))) {
            d = (Calendar) b.startDate.clone();
        }
        this.date = d;
    }

    public void show() {
        show(null);
    }

    public void show(final View clickView) {
        Context context = b.context;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        int y1 = b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900;
        int y2 = b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100;
        int minYear = Math.min(y1, y2), maxYear = Math.max(y1, y2);
        // The month and day wheels here always run from 1 to 12 and from 1 to 31, whatever year,
        // month or range is picked. The library instead narrows its wheels to the days of the
        // picked month and to the months inside the range. Here submit clamps the result
        // afterwards, so a pick of 31 February becomes 28 or 29 February.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (b.type == null || i >= b.type.length || !b.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            wheel.setWrapSelectorWheel(b.cyclic);
            wheels[i] = wheel;
            row.addView(wheel);
            String label = b.labels != null ? b.labels[i] : DEFAULT_LABELS[i];
            if (label != null && !label.isEmpty()) {
                TextView tv = new TextView(context);
                tv.setText(label);
                row.addView(tv);
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> submit(wheels, clickView))
                .create();
        dialog.show();
        if (b.submitColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b.submitColor);
        if (b.cancelColor != 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }

    /** Shown fields come from the wheels, hidden ones from the start time; the day is kept within its month. */
    private void submit(NumberPicker[] wheels, View clickView) {
        Calendar picked = (Calendar) date.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && wheels[i] != null) picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (b.startDate != null && picked.before(b.startDate)) picked = (Calendar) b.startDate.clone();
        if (b.endDate != null && picked.after(b.endDate)) picked = (Calendar) b.endDate.clone();
        date = picked;
        if (b.listener != null) b.listener.onTimeSelect(picked.getTime(), clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private boolean cyclic;
        private int submitColor;
        private int cancelColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minute, String seconds) {
            labels = new String[]{year, month, day, hours, minute, seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Where the library adds its view; here the picker is a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
