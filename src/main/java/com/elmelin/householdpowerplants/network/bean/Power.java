/*
 * Holds one power reading: two power values and a timestamp as strings, plus an int unit flag.
 * Each has a plain getter and setter, and toString prints all four.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * 实际有效功率
 */
public class Power implements Serializable {

    /**
     * This is a primitive int, so it reads 0 until set, and the class never interprets it.
     */
    private int is_platform_default_unit;

    /**
     * 有功功率
     */
    private String p83033 = "0.0";
    /**
     * 直流总功率
     */
    private String p24 = "0.0";
    /**
     * 时间戳
     */
    private String time_stamp;

    /**
     * Returns "0.0" rather than null when setP24 was never called, because the field starts with
     * that text. The same holds for getP83033, while time_stamp stays null until set.
     */
    public String getP24() {
        return p24;
    }

    public void setP24(String p24) {
        this.p24 = p24;
    }

    public int getIs_platform_default_unit() {
        return is_platform_default_unit;
    }

    public void setIs_platform_default_unit(int is_platform_default_unit) {
        this.is_platform_default_unit = is_platform_default_unit;
    }

    public String getP83033() {
        return p83033;
    }

    public void setP83033(String p83033) {
        this.p83033 = p83033;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    @Override
    public String toString() {
        return "Power{" +
                "is_platform_default_unit=" + is_platform_default_unit +
                ", p83033='" + p83033 + '\'' +
                ", p24='" + p24 + '\'' +
                ", time_stamp='" + time_stamp + '\'' +
                '}';
    }
}
