/*
 * Holds reminder counts as three ints, a flag stored as an int, and a hotline string. Each has a
 * plain getter and setter with no logic between them.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

public class Reminder implements Serializable {

    /**
     * Like the other int fields, this reads 0 until set, so an unset count and a real zero look
     * the same to callers.
     */
    private int china_telecom_size;
    /**
     * 消费者热线
     */
    private String consumer_hotline;
    private int expired_size;
    private int expiring_soon_size;
    /**
     * Kept as an int rather than a boolean, so callers test its numeric value. It defaults to 0
     * when never set.
     */
    private int is_have_2g_sn;

    public int getChina_telecom_size() {
        return china_telecom_size;
    }

    public void setChina_telecom_size(int china_telecom_size) {
        this.china_telecom_size = china_telecom_size;
    }

    /**
     * Stays null until set, unlike the int fields, which start at 0.
     */
    public String getConsumer_hotline() {
        return consumer_hotline;
    }

    public void setConsumer_hotline(String consumer_hotline) {
        this.consumer_hotline = consumer_hotline;
    }

    public int getExpired_size() {
        return expired_size;
    }

    public void setExpired_size(int expired_size) {
        this.expired_size = expired_size;
    }

    public int getExpiring_soon_size() {
        return expiring_soon_size;
    }

    public void setExpiring_soon_size(int expiring_soon_size) {
        this.expiring_soon_size = expiring_soon_size;
    }

    public int getIs_have_2g_sn() {
        return is_have_2g_sn;
    }

    public void setIs_have_2g_sn(int is_have_2g_sn) {
        this.is_have_2g_sn = is_have_2g_sn;
    }
}
