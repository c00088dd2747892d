// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.interfaces;

import android.app.Activity;
import android.view.View;

public interface ActivityPresenter {
	void initView();
	void initData();
	void initEvent();
	Activity getActivity();
	boolean isAlive();
	boolean isRunning();
	void onReturnClick(View v);
	void onForwardClick(View v);
}
