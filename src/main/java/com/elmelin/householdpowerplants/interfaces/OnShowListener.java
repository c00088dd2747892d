/*
 * Preview by position, flag and URL list, or pick.
 */
package com.elmelin.householdpowerplants.interfaces;

import java.util.ArrayList;

public interface OnShowListener {

    void onPreview(int position, boolean flag, ArrayList<String> urls);
    void onPick();
}
