// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.ui.fragment;

import android.os.Bundle;

/**
 * A page of a ViewPager that loads lazily: {@link #loadData()} runs once per view, the first time the page is
 * both created and visible; {@link #onVisible()} runs each time it becomes visible after that. Outside a pager
 * the page counts as visible.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    private boolean prepared;
    private boolean loaded;

    protected abstract void loadData();

    protected void onVisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepared = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && prepared) {
            if (loaded) {
                onVisible();
            } else {
                lazyLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
        loaded = false;
    }

    private void lazyLoad() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }
}
