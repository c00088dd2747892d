/*
 * Three-tab main screen shown after a Modbus login. onActivityCreated picks the first two pages
 * from the saved modbus_type: photovoltaic pages for 1, storage pages otherwise, with
 * MyModBusFragment third. It then highlights tab 0, wires the tab clicks and sets the pager
 * adapter. A tab click moves the pager and the highlight together, and the third tab also posts an
 * OprationModelEvent. exit needs a second press within two seconds before it finishes the activity
 * and posts a FinishModelEvent.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import butterfork.Bind;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.OprationModelEvent;
import panda.app.householdpowerplants.ui.UersDefinedViewNoSlide;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class ModBusMainFragment extends BaseFragment{

    @Bind("pager")
    UersDefinedViewNoSlide viewPager;
    @Bind("tab_1")
    LinearLayout tab_1;
    @Bind("tab_2")
    LinearLayout tab_2;
    @Bind("tab_3")
    LinearLayout tab_3;
    /**
     * Always three entries whose index matches both tab and pager position; it is filled before
     * the adapter is set, because getItem reads it.
     */
    private Fragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mod_bus_main;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        // Defaults to 1 when no type was saved, so the photovoltaic pages are shown.
        int modType = PreferenceUtil.get("modbus_type",1);
        if (1 == modType) {
            fragments = new BaseFragment[]{new PhotovoltaicFragment(),
                    new PhotovoltaicTableFragment(), new MyModBusFragment()};
        }else{
            fragments = new BaseFragment[]{new StorageFragment(),
                    new StorageTableFragment(), new MyModBusFragment()};
        }

        selecteIndex(0);
        tab_1.setOnClickListener(this);
        tab_2.setOnClickListener(this);
        tab_3.setOnClickListener(this);
        // A limit of 3 on three pages keeps every page alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_1:
                // Each branch moves the pager and then updates the highlight so both show the same
                // tab.
                viewPager.setCurrentItem(0);
                selecteIndex(0);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1);
                selecteIndex(1);
                break;
            case R.id.tab_3:
                viewPager.setCurrentItem(2);
                selecteIndex(2);
                // Only the third tab posts this event, each time it is tapped.
                OprationModelEvent event = new OprationModelEvent();
                EventBus.getDefault().post(event);
                break;
        }
    }

    private void selecteIndex(int index) {
        switch (index){
            case 0:
                doSelect(tab_1);
                unSelect(tab_2);
                unSelect(tab_3);
                break;
            case 1:
                doSelect(tab_2);
                unSelect(tab_1);
                unSelect(tab_3);
                break;
            case 2:
                doSelect(tab_3);
                unSelect(tab_2);
                unSelect(tab_1);
                break;
        }
    }

    /**
     * Each tab layout needs at least two children; both are marked selected so their
     * selected-state drawables or colours switch together.
     */
    private void doSelect(LinearLayout view) {
        view.getChildAt(0).setSelected(true);
        view.getChildAt(1).setSelected(true);
    }

    private void unSelect(LinearLayout view) {
        view.getChildAt(0).setSelected(false);
        view.getChildAt(1).setSelected(false);
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fragments[0];
                    break;
                case 1:
                    fragment = fragments[1];
                    break;
                case 2:
                    fragment = fragments[2];
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Time of the last unconfirmed press; starting at 0 makes the first press always show the
     * hint.
     */
    private long exitTime=0;

    @Override
    protected boolean needFinish() {
        boolean finish = false;
        // Example: a press at 10000 ms is more than 2000 after 0, so the hint shows and exitTime
        // becomes 10000; a press at 11500 gives 1500, which finishes; a press at 12500 instead
        // would show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            DevUtil.showInfo(getContext(), getString(R.string.click_again));
            exitTime = System.currentTimeMillis();
        } else {
            finish = true;
        }
        return finish;
    }

    @Override
    public void exit() {
        if (needFinish()) {
            getActivity().finish();
            // After the activity is finished, a FinishModelEvent with WHAT set to 1 is posted on
            // the default EventBus.
            FinishModelEvent event = new FinishModelEvent();
            event.setWHAT(1);
            EventBus.getDefault().post(event);
        }
    }
}
