/*
 * Builds the three pages each time the view is created, puts them in a pager and keeps the bottom
 * tabs' selected state in step with the current page. Tab clicks and the service event move the
 * pager, and the pager's page-change callback then updates the tabs, so selection follows the
 * pager. needFinish decides whether a back press closes the screen.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.control.GotoServiceFragmentEvent;

/**
 * The main screen after login: Home, Service and Mine in a pager with a bottom bar. The pager tells each page
 * when it is shown (setUserVisibleHint), which is when the pages load. Back twice within 2 s closes it.
 */
public class NewMainFragment extends BaseFragment {
    private static final int[] TAB_IDS = {R.id.tab_1, R.id.tab_2, R.id.tab_3};
    private ViewPager viewPager;
    private final View[] tabs = new View[TAB_IDS.length];
    private long exitTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final Fragment[] pages = {new HomeFragment(), new ServiceFragment(), new MineFragment()};
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // An offscreen limit of pages.length - 1 (2 here) keeps every page alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = view.findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        // onPageSelected is not called for the initial page, so that page's tab is marked here.
        selectTab(viewPager.getCurrentItem());
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) viewPager.setCurrentItem(i, false);
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == index);
    }

    /** HomeFragment's "go to service" button. */
    public void onEventMainThread(GotoServiceFragmentEvent event) {
        // Index 1 is the ServiceFragment in the pages array.
        if (viewPager != null) viewPager.setCurrentItem(1, false);
    }

    @Override
    protected boolean needFinish() {
        // A first press, or one more than 2000 ms after the recorded one, only shows a hint and
        // records the time; a press within 2000 ms returns true. For example, presses at 0 and
        // 1500 ms close the screen, while presses at 0 and 2500 ms only show the hint twice.
        if (System.currentTimeMillis() - exitTime > 2000) {
            DevUtil.showInfo(getContext(), getString(R.string.click_again));
            exitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
