/*
 * Holds one nearby station as read from a reply: its id, name and picture, with getters only.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A station near the user's (stationNearby reply "psList").
 */
public class PsListModel extends BaseModel {
    private String ps_id;
    private String ps_name;
    private ImageModel imageinfo;

    public String getPs_id() {
        return ps_id;
    }

    public String getPs_name() {
        return ps_name;
    }

    /**
     * Null when never filled.
     */
    public ImageModel getImageinfo() {
        return imageinfo;
    }
}
