// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/** Bottom tabs: each click view of getTabClickIds() shows its fragment in getFragmentContainerResId(). */
public abstract class BaseBottomTabActivity extends BaseActivity {
	protected int currentPosition = 0;
	private Fragment[] fragments;
	private boolean[] added;

	protected abstract int[] getTabClickIds();
	protected abstract int[][] getTabSelectIds();
	protected abstract Fragment getFragment(int index);
	public abstract int getFragmentContainerResId();
	/** Hook called on every tab change; the fragment switch does not depend on it. */
	protected abstract void selectTab(int index);

	@Override
	public void initView() {
		fragments = new Fragment[getTabClickIds().length];
		added = new boolean[fragments.length];
	}

	@Override
	public void initData() {
		selectFragment(currentPosition);
	}

	@Override
	public void initEvent() {
		int[] ids = getTabClickIds();
		for (int i = 0; i < ids.length; i++) {
			final int which = i;
			View v = findViewById(ids[i]);
			if (v != null) v.setOnClickListener(x -> selectFragment(which));
		}
	}

	public void selectFragment(int position) {
		if (fragments == null) initView();
		if (position < 0 || position >= fragments.length) return;
		int[][] selectIds = getTabSelectIds();
		if (selectIds != null) {
			for (int[] row : selectIds) {
				for (int i = 0; row != null && i < row.length; i++) {
					View v = findViewById(row[i]);
					if (v != null) v.setSelected(i == position);
				}
			}
		}
		selectTab(position);
		if (fragments[position] == null) fragments[position] = getFragment(position);
		Fragment f = fragments[position];
		if (f == null) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i != position && added[i]) ft.hide(fragments[i]);
		}
		if (!added[position]) {
			ft.add(getFragmentContainerResId(), f);
			added[position] = true;
		}
		ft.show(f).commitAllowingStateLoss();
		currentPosition = position;
	}
}
