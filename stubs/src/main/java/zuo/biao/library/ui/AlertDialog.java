// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.ui;

import android.content.Context;

/** Confirm dialog: buttons report onDialogButtonClick(requestCode, isPositive). */
public class AlertDialog {
	public interface OnDialogButtonClickListener {
		void onDialogButtonClick(int requestCode, boolean isPositive);
	}

	/**
	 * This stub only wraps a framework android.app.AlertDialog and is not a Dialog itself, unlike
	 * ZBLibrary's AlertDialog, which extends Dialog with its own layout.
	 */
	private final android.app.AlertDialog dialog;

	public AlertDialog(Context context, String title, String message, boolean showNegativeButton,
			final int requestCode, final OnDialogButtonClickListener listener) {
		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", (d, w) -> {
					if (listener != null) listener.onDialogButtonClick(requestCode, true);
				});
		if (title != null && !title.isEmpty()) b.setTitle(title);
		if (showNegativeButton) b.setNegativeButton("取消", (d, w) -> {
			if (listener != null) listener.onDialogButtonClick(requestCode, false);
		});
		dialog = b.create();
	}

	public void show() {
		dialog.show();
	}
}
