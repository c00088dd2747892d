package com.elmelin.householdpowerplants.account;

import android.support.v4.app.Fragment;

/**
 * One page of a ViewPager: the tab title and the fragment shown under it.
 */
public class PageInfo {

    public final String title;
    public final Fragment fragment;

    public PageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
