/*
 * Carries one set of run readings as plain fields, each read and written through a getter and
 * setter pair with no checks or conversion. Two getters work out their result instead of returning
 * a field. getDeviceType passes the stored integer code through the lookup table in
 * transformDeviceType to get a model name. getCo2 scales totalEnergy by 0.7 and formats it as a
 * whole number. Every field starts at zero until a setter fills it, so an unfilled instance
 * reports zero readings, 'Unknown' as device type and '0' as CO2.
 */
package panda.app.householdpowerplants.modbus.beans;

import panda.android.lib.base.model.BaseModel;

public class RunInfoBeans extends BaseModel {
    private float todayEnergy;
    private float totalEnergy;
    private int workSet;
    private float pv1Pressure;
    private float pv1Electricity;
    private float currentPower;
    private float totalPower;
    private float gridPressure;
    private float gridElectricity;
    private float gridFrequency;
    private float temperature;
    private int dayRunTime;
    private int totalRunTime;
    /**
     * Stored as the raw numeric code; the only read path is getDeviceType, which returns the
     * mapped name and never this number.
     */
    private int deviceType;
    private float rated_output;
    private int country;

    public float getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(float todayEnergy) {
        this.todayEnergy = todayEnergy;
    }

    public float getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(float totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public int getWorkSet() {
        return workSet;
    }

    public void setWorkSet(int workSet) {
        this.workSet = workSet;
    }

    /**
     * Returns a String although the setter takes an int, so a value read here cannot be passed
     * back into setDeviceType, and no getter returns the code itself.
     */
    public String getDeviceType() {
        return transformDeviceType(deviceType);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Maps a numeric code to a name by exact match in the switch. The cases are sparse, so
     * neighbouring codes can be absent: 0x101 through 0x106, 0x10E and 0x10F all fall through to
     * the default.
     */
    public String transformDeviceType(int device) {
        // Preset because the switch has no default branch, so any code with no matching case,
        // including 0 and negative values, comes back as 'Unknown'.
        String deviceType = "Unknown";
        switch (device) {
            case 0xB2:
                deviceType = "SG5KTL-M";
                break;
            case 0xB3:
                deviceType = "SG2KTL";
                break;
            case 0xB4:
                deviceType = "SG3KTL-M";
                break;
            case 0xB5:
                deviceType = "SG4KTL-M";
                break;
            case 0x100:
                deviceType = "SG12KTL-EC";
                break;
            case 0x107:
                deviceType = "SG5KTL-EC";
                break;
            case 0x108:
                deviceType = "SG6KTL-EC";
                break;
            case 0x109:
                deviceType = "SG8KTL-EC";
                break;
            case 0x10A:
                deviceType = "SG10KTL-EC";
                break;
            case 0x10B:
                deviceType = "SG15KTL-EC";
                break;
            case 0x10C:
                deviceType = "SG3KTL-EC";
                break;
            case 0x10D:
                deviceType = "SG4KTL-EC";
                break;
            case 0x110:
                deviceType = "SG2K5TL-S";
                break;
            case 0x111:
                deviceType = "SG3KTL-S";
                break;
            case 0x112:
                deviceType = "SG3K6TL-S";
                break;
            case 0x113:
                deviceType = "SG4KTL-S";
                break;
            case 0x114:
                deviceType = "SG4K6TL-D";
                break;
            case 0x115:
                deviceType = "SG5KTL-D";
                break;
            case 0x119:
                deviceType = "SG3KTL-EC-V21";
                break;
            case 0x11A:
                deviceType = "SG4KTL-EC-V21";
                break;
            case 0x11C:
                deviceType = "SG3KTL-D";
                break;
            case 0x11D:
                deviceType = "SG3K6TL-D";
                break;
            case 0x11E:
                deviceType = "SG2KTL-S";
                break;
        }
        return deviceType;
    }

    public float getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(float currentPower) {
        this.currentPower = currentPower;
    }

    public float getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(float totalPower) {
        this.totalPower = totalPower;
    }

    public float getPv1Pressure() {
        return pv1Pressure;
    }

    public void setPv1Pressure(float pv1Pressure) {
        this.pv1Pressure = pv1Pressure;
    }

    public float getPv1Electricity() {
        return pv1Electricity;
    }

    public void setPv1Electricity(float pv1Electricity) {
        this.pv1Electricity = pv1Electricity;
    }

    public float getGridPressure() {
        return gridPressure;
    }

    public void setGridPressure(float gridPressure) {
        this.gridPressure = gridPressure;
    }

    public float getGridElectricity() {
        return gridElectricity;
    }

    public void setGridElectricity(float gridElectricity) {
        this.gridElectricity = gridElectricity;
    }

    public float getGridFrequency() {
        return gridFrequency;
    }

    public void setGridFrequency(float gridFrequency) {
        this.gridFrequency = gridFrequency;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public int getDayRunTime() {
        return dayRunTime;
    }

    public void setDayRunTime(int dayRunTime) {
        this.dayRunTime = dayRunTime;
    }

    public int getTotalRunTime() {
        return totalRunTime;
    }

    public void setTotalRunTime(int totalRunTime) {
        this.totalRunTime = totalRunTime;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    /**
     * Derived from totalEnergy rather than stored, so the result follows every call to
     * setTotalEnergy.
     */
    public String getCo2() {
        // totalEnergy is widened to double before the multiply; for example 123 gives about 86.1.
        double co2 = totalEnergy * 0.7;
        // '%.0f' formats with no decimals in the default locale, so about 86.1 becomes '86';
        // String.valueOf then returns that same text.
        String result = String.valueOf(String.format("%.0f", co2));
        return result;
    }

    public float getRated_output() {
        return rated_output;
    }

    public void setRated_output(float rated_output) {
        this.rated_output = rated_output;
    }
}
