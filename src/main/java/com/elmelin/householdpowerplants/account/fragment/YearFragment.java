package com.elmelin.householdpowerplants.account.fragment;

import com.elmelin.householdpowerplants.account.ui.ChartActivity;

/**
 * Year tab of ChartActivity: one bar per month of the year and the year's totals, from the
 * refresh_year broadcast.
 */
public class YearFragment extends MonthFragment {

    @Override
    protected String[] actions() {
        return new String[]{ChartActivity.REFRESH_YEAR_FRAGMENT};
    }
}
