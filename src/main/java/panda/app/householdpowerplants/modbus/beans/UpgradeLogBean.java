package panda.app.householdpowerplants.modbus.beans;

import panda.android.lib.base.model.BaseModel;

/** One entry of the inverter's upgrade log. */
public class UpgradeLogBean extends BaseModel {
    private String time;
    /** 0 = upgrade succeeded, anything else = the failure code. */
    private int result;
    /** 1 = main board, 2 = auxiliary board, 3 = Wi-Fi module. */
    private int part;
    private String version;

    public UpgradeLogBean(String time, int result, int part, String version) {
        this.time = time;
        this.result = result;
        this.part = part;
        this.version = version;
    }

    public String getTime() {
        return time;
    }

    public int getResult() {
        return result;
    }

    public int getPart() {
        return part;
    }

    public String getVersion() {
        return version;
    }
}
