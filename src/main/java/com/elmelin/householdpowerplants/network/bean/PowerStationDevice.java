/*
 * Plain data holder for one device of a station, filled from the device-list reply. Each field is
 * a String with a getter and setter, and any field the reply leaves out stays null. Because it
 * implements Serializable, a device can be handed on through Java serialization, for example in an
 * Intent extra. The string codes, such as deviceType, are stored as they arrive and are not
 * checked.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * Device of the user's station (main/customer/getPowerStationDeviceList).
 */
public class PowerStationDevice implements Serializable {

    /**
     * Pinned at 1 so that instances serialized earlier still read back after compatible field
     * changes. Changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String typeName;
    /** "1" = inverter */
    private String deviceType;
    private String deviceName;
    private String deviceModel;
    /** serial number */
    private String deviceProSn;
    /**
     * Kept as the raw reply text: no unit or number is parsed here.
     */
    private String ratedPower;
    /**
     * Unlike deviceProSn, which holds the device's serial number, this is a separate String that
     * no code here reads.
     */
    private String factoryName;
    /** communication device */
    private String sn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceProSn() {
        return deviceProSn;
    }

    public void setDeviceProSn(String deviceProSn) {
        this.deviceProSn = deviceProSn;
    }

    public String getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(String ratedPower) {
        this.ratedPower = ratedPower;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
