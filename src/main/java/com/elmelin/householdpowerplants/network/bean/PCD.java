/*
 * Plain data holder for one district row, carrying the province and city names with the district's
 * id and name. Every field is a String with its own getter and setter, and nothing is validated,
 * so a field stays null until something sets it.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * One district row of main/customer/getProvinceCityDistrictData.
 */
public class PCD {

    private String provinceName;
    private String cityName;
    /**
     * Kept as a String: nothing here parses it or checks that it is numeric.
     */
    private String districtId;
    private String districtName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
