// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import zuo.biao.library.interfaces.OnBottomDragListener;

public abstract class BaseActivity extends AppCompatActivity {
	protected BaseActivity context = this;
	protected Intent intent;
	private ProgressDialog progressDialog, animationDialog;
	private OnBottomDragListener onBottomDragListener;
	private GestureDetector gestureDetector;

	public abstract void initView();
	public abstract void initData();
	public abstract void initEvent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
	}

	/** Content view plus the bottom drag gesture reported to listener. */
	public void setContentView(int layoutResID, OnBottomDragListener listener) {
		setContentView(layoutResID);
		onBottomDragListener = listener;
		float dp = getResources().getDisplayMetrics().density;
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
				DisplayMetrics m = getResources().getDisplayMetrics();
				if (onBottomDragListener == null || e1 == null || e1.getRawY() < m.heightPixels - 80 * dp) return false;
				float dx = e2.getRawX() - e1.getRawX(), dy = e2.getRawY() - e1.getRawY();
				if (Math.abs(dy) > 60 * dp || Math.abs(dx) < 60 * dp) return false;
				onBottomDragListener.onDragBottom(dx < 0);
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public Activity getActivity() {
		return this;
	}

	public void showShortToast(final String text) {
		runUi(this, () -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
	}

	public void showProgressDialog(final String message) {
		runUi(this, () -> progressDialog = showDialog(this, progressDialog, message));
	}

	public void dismissProgressDialog() {
		runUi(this, () -> dismiss(progressDialog));
	}

	/** Loading dialog; showing it again only updates the message. */
	public void showAnimation() {
		showAnimation("加载中...");
	}

	public void showAnimation(final String message) {
		runUi(this, () -> animationDialog = showDialog(this, animationDialog, message));
	}

	public void closeAnimation() {
		runUi(this, () -> dismiss(animationDialog));
	}

	/** requestCode < 0 starts without waiting for a result. */
	public void toActivity(Intent intent, int requestCode, boolean showAnimation) {
		if (intent == null) return;
		if (requestCode < 0) startActivity(intent);
		else startActivityForResult(intent, requestCode);
		// With showAnimation true this stub keeps the system's default transition, unlike
		// ZBLibrary, which plays its own enter animation; with false both turn the transition off.
		if (!showAnimation) overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		dismiss(progressDialog);
		dismiss(animationDialog);
		super.onDestroy();
	}

	static void runUi(Activity a, Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else if (a != null) a.runOnUiThread(r);
	}

	static ProgressDialog showDialog(Activity a, ProgressDialog d, String message) {
		if (a == null || a.isFinishing()) return d;
		if (d == null) {
			d = new ProgressDialog(a);
			d.setCanceledOnTouchOutside(false);
		}
		d.setMessage(message);
		if (!d.isShowing()) d.show();
		return d;
	}

	static void dismiss(ProgressDialog d) {
		try {
			if (d != null && d.isShowing()) d.dismiss();
		} catch (RuntimeException ignored) { // window already gone
		}
	}
}
