// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
	protected Activity context;
	protected View view;
	protected LayoutInflater inflater;
	protected ViewGroup container;
	protected Bundle argument;
	private ProgressDialog progressDialog;

	public abstract void initView();
	public abstract void initData();
	public abstract void initEvent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		this.inflater = inflater;
		this.container = container;
		return view;
	}

	/** Inflates the layout into {@link #view}; call after super.onCreateView. */
	public void setContentView(int layoutResID) {
		view = inflater.inflate(layoutResID, container, false);
	}

	public void showShortToast(final String text) {
		final Activity a = getActivity();
		if (a != null) BaseActivity.runUi(a, () -> Toast.makeText(a, text, Toast.LENGTH_SHORT).show());
	}

	public void showProgressDialog(final String message) {
		final Activity a = getActivity();
		if (a != null) BaseActivity.runUi(a, () -> progressDialog = BaseActivity.showDialog(a, progressDialog, message));
	}

	public void dismissProgressDialog() {
		BaseActivity.runUi(getActivity(), () -> BaseActivity.dismiss(progressDialog));
	}

	@Override
	public void onDestroy() {
		BaseActivity.dismiss(progressDialog);
		super.onDestroy();
	}
}
