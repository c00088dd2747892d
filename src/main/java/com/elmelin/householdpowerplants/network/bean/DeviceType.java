/*
 * Pairs a device type's display name with its key. The names match the JSON fields exactly, so
 * Gson fills them without annotations.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * Device type of main/customer/getdeviceType.
 */
public class DeviceType {

    private String typename;
    private String typekey;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypekey() {
        return typekey;
    }

    public void setTypekey(String typekey) {
        this.typekey = typekey;
    }
}
