/*
 * Callbacks to preview an item by position and flag, or pick.
 */
package com.elmelin.householdpowerplants.interfaces;

public interface OnPreviewListener {

    void onPreview(int position, boolean flag);
    void onPick();
}
