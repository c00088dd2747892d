/*
 * Carries the basic fields of an order as a plain bean: identifiers, a repair time, level, charge
 * and status strings, remarks and commeId. Accessors only store and return; apart from repair_time
 * every field is a String, so none is validated or parsed here.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

public class OrderBase implements Serializable {

    private String id;
    private String number;
    /**
     * A boxed Long, so it is null when unset; unboxing it into a primitive long without a null
     * check throws NullPointerException, and this class fixes no unit for the value.
     */
    private Long repair_time;
    private String level;
    /**
     * Kept as a String rather than a boolean, so callers compare it as text.
     */
    private String if_charge;
    /**
     * site_status and status are separate strings, each set independently; nothing here keeps them
     * consistent with each other.
     */
    private String site_status;
    private String status;
    private String remarks;
    private String commeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Long getRepair_time() {
        return repair_time;
    }

    public void setRepair_time(Long repair_time) {
        this.repair_time = repair_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIf_charge() {
        return if_charge;
    }

    public void setIf_charge(String if_charge) {
        this.if_charge = if_charge;
    }

    public String getSite_status() {
        return site_status;
    }

    public void setSite_status(String site_status) {
        this.site_status = site_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCommeId() {
        return commeId;
    }

    public void setCommeId(String commeId) {
        this.commeId = commeId;
    }

    @Override
    public String toString() {
        return "OrderBase{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", repair_time=" + repair_time +
                ", level='" + level + '\'' +
                ", if_charge='" + if_charge + '\'' +
                ", site_status='" + site_status + '\'' +
                ", status='" + status + '\'' +
                ", remarksView='" + remarks + '\'' +
                ", commeId='" + commeId + '\'' +
                '}';
    }
}
