// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.commonapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * Tabs: a click on button i of {@link #getBtnIds()} shows child i of {@link #getChildFragments()} in the
 * layout's view with id {@code main_content} and marks that button selected. The children are read at each
 * switch, so they may be added after the view is made. A screen that is closing switches no more.
 */
public abstract class TabFragment extends BaseFragment {
    public abstract int[] getBtnIds();

    public abstract BaseFragment[] getChildFragments();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int[] ids = getBtnIds();
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            View button = view.findViewById(ids[i]);
            if (button != null) button.setOnClickListener(v -> chooseTab(index));
        }
        return view;
    }

    public void setDefaultPage(int index) {
        chooseTab(index);
    }

    public void chooseTab(int index) {
        BaseFragment[] children = getChildFragments();
        if (!isAdded() || getView() == null || getActivity().isFinishing() || index < 0 || index >= children.length) return;
        int[] ids = getBtnIds();
        for (int i = 0; i < ids.length; i++) {
            View button = getView().findViewById(ids[i]);
            if (button != null) button.setSelected(i == index);
        }
        int containerId = getResources().getIdentifier("main_content", "id", getContext().getPackageName());
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < children.length; i++) {
            Fragment child = children[i];
            if (i == index) {
                if (child.isAdded()) tx.show(child); else tx.add(containerId, child, "tab" + i);
            } else if (child.isAdded()) {
                tx.hide(child);
            }
        }
        tx.commitAllowingStateLoss();
    }
}
