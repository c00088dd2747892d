package panda.app.householdpowerplants.modbus.beans;

import java.util.Locale;

import panda.android.lib.base.model.BaseModel;

/** One history-fault record of the inverter: when it happened and its fault code. */
public class FaultBean extends BaseModel {
    private String time;
    private int code;

    public FaultBean(String time, int code) {
        this.time = time;
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public int getCode() {
        return code;
    }

    /** The code as the fault screens show it, e.g. "007". */
    public String getCodeText() {
        return String.format(Locale.US, "%03d", code);
    }
}
