/*
 * Builds a statistics figure as one styled text: each part is added to a SpannableStringBuilder in
 * turn, and each span covers only the part just added. Every other method forwards to one of the
 * two showValue forms unchanged. Click state is set on every call, so a reused TextView does not
 * keep an earlier figure's listener.
 */
package panda.app.householdpowerplants.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Fills a statistics figure: the title on one line, then the value (enlarged) and its unit, then
 * an optional detail line. bold draws the value in bold. A null value leaves only the title; a
 * click listener makes the figure clickable (its detail underlined).
 */
public class DataViewUtils {

    public static void showValue(boolean bold, View.OnClickListener listener, TextView tv, String title,
                                 String value, String unit, String detail) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A null title is skipped, and the line break below is then left out, so the text does not
        // start with an empty line.
        if (title != null) sb.append(title);
        if (value != null) {
            if (sb.length() > 0) sb.append('\n');
            int start = sb.length();
            sb.append(value);
            // The span ends before the unit is appended, and EXCLUSIVE_EXCLUSIVE does not grow
            // over text added later, so only the value is enlarged. For title "Today", value
            // "12.5" and unit "kWh", the text is "Today\n12.5 kWh" with only "12.5" at 1.4×.
            sb.setSpan(new RelativeSizeSpan(1.4f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A unit without a value is never shown.
            if (unit != null) sb.append(' ').append(unit);
        }
        if (detail != null) {
            // The detail always starts on its own line, drawn at 0.8× size.
            sb.append('\n');
            int start = sb.length();
            sb.append(detail);
            sb.setSpan(new RelativeSizeSpan(0.8f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The underline marks the detail as tappable only when there is a listener.
            if (listener != null) sb.setSpan(new UnderlineSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(sb);
        // A null listener clears any earlier one.
        tv.setOnClickListener(listener);
        // setOnClickListener(null) does not reset clickability, so it is set here explicitly.
        tv.setClickable(listener != null);
    }

    /**
     * The short form: no click action and no detail line.
     */
    public static void showValue(boolean bold, TextView tv, String title, String value, String unit) {
        showValue(bold, null, tv, title, value, unit, null);
    }

    /**
     * This and the following methods are aliases that pass their arguments on in the same order.
     */
    public static void setValue(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }

    public static void setValue(boolean b, TextView tv, String t, String v, String u) { showValue(b, tv, t, v, u); }

    public static void showDataView(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }

    public static void showDataView(boolean b, TextView tv, String t, String v, String u) { showValue(b, tv, t, v, u); }

    public static void showTitledValue(boolean b, TextView tv, String t, String v, String u) { showValue(b, tv, t, v, u); }

    public static void showDetailValue(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }

    public static void showLabeledValue(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }

    public static void showSplitValue(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }

    public static void showTitledValueWithViews(boolean b, View.OnClickListener l, TextView tv, String t, String v, String u, String d) { showValue(b, l, tv, t, v, u, d); }
}
