package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A device of the station (reply "deviceList"): name, ps_key, uuid, device_type and dev_status
 * (1 = online). select marks the entry chosen in the history screen; it is not sent.
 */
public class DeviceModel extends BaseModel {
    private String device_name;
    private String ps_key;
    private String uuid;
    private String device_type;
    private int dev_status;
    private transient boolean select;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getPs_key() {
        return ps_key;
    }

    public void setPs_key(String ps_key) {
        this.ps_key = ps_key;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getDev_status() {
        return dev_status;
    }

    public void setDev_status(int dev_status) {
        this.dev_status = dev_status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
