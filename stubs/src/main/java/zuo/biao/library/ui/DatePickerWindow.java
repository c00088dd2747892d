// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import zuo.biao.library.util.TimeUtil;

/** Date picker screen; OK returns RESULT_OK with RESULT_DATE_DETAIL_LIST = [year, month (0-based), day]. */
public class DatePickerWindow extends Activity {
	public static final String INTENT_MIN_DATE = "INTENT_MIN_DATE";
	public static final String INTENT_SELECTED_DATE = "INTENT_SELECTED_DATE";
	public static final String RESULT_DATE_DETAIL_LIST = "RESULT_DATE_DETAIL_LIST";

	/** Dates as {year, month (0-based), day}. */
	public static Intent createIntent(Context context, int[] minDate, int[] selectedDate) {
		return new Intent(context, DatePickerWindow.class)
				.putExtra(INTENT_MIN_DATE, minDate).putExtra(INTENT_SELECTED_DATE, selectedDate);
	}

	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] min = getIntent().getIntArrayExtra(INTENT_MIN_DATE);
		int[] sel = getIntent().getIntArrayExtra(INTENT_SELECTED_DATE);
		if (sel == null || sel.length < 3) sel = TimeUtil.getDateDetail(System.currentTimeMillis());

		datePicker = new DatePicker(this);
		if (min != null && min.length >= 3) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(min[0], min[1], min[2]);
			datePicker.setMinDate(c.getTimeInMillis());
		}
		datePicker.init(sel[0], sel[1], sel[2], null);

		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(v -> {
			ArrayList<Integer> list = new ArrayList<>(Arrays.asList(
					datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()));
			setResult(RESULT_OK, new Intent().putIntegerArrayListExtra(RESULT_DATE_DETAIL_LIST, list));
			finish();
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(datePicker);
		root.addView(ok);
		setContentView(root);
	}
}
