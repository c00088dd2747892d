/*
 * Carries a single price value as a string with a getter, setter and toString. Nothing parses or
 * checks the value, and it stays null until set.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * 电价
 */
public class PowerPrice implements Serializable {

    /**
     * 电价
     */
    private String ps_price_kwh;

    public String getPs_price_kwh() {
        return ps_price_kwh;
    }

    public void setPs_price_kwh(String ps_price_kwh) {
        this.ps_price_kwh = ps_price_kwh;
    }


    @Override
    public String toString() {
        return "PowerPrice{" +
                "ps_price_kwh='" + ps_price_kwh + '\'' +
                '}';
    }
}
