/*
 * Holds one station fault as read from a reply, with read-only getters: its code, name, type, the
 * device that raised it and its creation time, all kept as text.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A fault of the station (stationFault reply "faults").
 */
public class FaultModel extends BaseModel {
    private String fault_code;
    private String fault_name;
    private String fault_type;
    private String device_name;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String create_time;

    public String getFault_code() {
        return fault_code;
    }

    public String getFault_name() {
        return fault_name;
    }

    public String getFault_type() {
        return fault_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
