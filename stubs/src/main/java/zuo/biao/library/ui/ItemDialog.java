// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.ui;

import android.app.Activity;
import android.app.AlertDialog;

/** List dialog: a picked row reports onDialogItemClick(requestCode, position, item). */
public class ItemDialog {
	public interface OnDialogItemClickListener {
		void onDialogItemClick(int requestCode, int position, String item);
	}

	private final AlertDialog dialog;

	public ItemDialog(Activity context, final String[] items, String title, final int requestCode,
			final OnDialogItemClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context).setItems(items, (d, which) -> {
			if (listener != null) listener.onDialogItemClick(requestCode, which, items[which]);
		});
		if (title != null && !title.isEmpty()) b.setTitle(title);
		dialog = b.create();
	}

	public void show() {
		dialog.show();
	}
}
