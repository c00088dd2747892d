/*
 * Holds one fault record entirely as strings: the ps_ and device_ identifiers and names it refers
 * to, the fault's codes, type, level, name, description and process status, and its create and
 * over times. Because every field is a String, nothing here validates codes or parses times; empty
 * and null values pass through unchanged. Accessors only store and return, and toString prints
 * every field in declaration order, each in single quotes, with null ones shown as the text null.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java serialization of an instance needs nothing further
 * from its contents.
 */
public class FaultInfo implements Serializable {

    /**
     * A String here while Equipment stores ps_id as an int; comparing the two needs parsing one
     * side, which throws NumberFormatException on empty or non-numeric text.
     */
    private String ps_id;
    private String ps_key;
    /**
     * fault_code and fault_type_code are separate strings; neither is derived from the other here,
     * so both must be set explicitly.
     */
    private String fault_code;
    private String fault_type_code;
    private String fault_type;
    private String fault_level;
    /**
     * Free text as received; this class defines no allowed values, so checks against particular
     * statuses belong to the reader.
     */
    private String process_status;
    private String fault_name;
    private String fault_desc;
    private String type_name;
    private String ps_name;
    private String device_name;
    private String device_area;
    private String device_model;
    /**
     * String here but int in Equipment; to find a fault's device, parse this value or format the
     * device's uuid, e.g. "42" against 42.
     */
    private String uuid;
    /**
     * Kept as text in whatever format it arrived; ordering or formatting create_time and over_time
     * requires parsing first, and an unset value is null.
     */
    private String create_time;
    private String over_time;

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public String getPs_key() {
        return ps_key;
    }

    public void setPs_key(String ps_key) {
        this.ps_key = ps_key;
    }

    public String getFault_code() {
        return fault_code;
    }

    public void setFault_code(String fault_code) {
        this.fault_code = fault_code;
    }

    public String getFault_type_code() {
        return fault_type_code;
    }

    public void setFault_type_code(String fault_type_code) {
        this.fault_type_code = fault_type_code;
    }

    public String getFault_type() {
        return fault_type;
    }

    public void setFault_type(String fault_type) {
        this.fault_type = fault_type;
    }

    public String getFault_level() {
        return fault_level;
    }

    public void setFault_level(String fault_level) {
        this.fault_level = fault_level;
    }

    public String getProcess_status() {
        return process_status;
    }

    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    public String getFault_name() {
        return fault_name;
    }

    public void setFault_name(String fault_name) {
        this.fault_name = fault_name;
    }

    public String getFault_desc() {
        return fault_desc;
    }

    public void setFault_desc(String fault_desc) {
        this.fault_desc = fault_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPs_name() {
        return ps_name;
    }

    public void setPs_name(String ps_name) {
        this.ps_name = ps_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_area() {
        return device_area;
    }

    public void setDevice_area(String device_area) {
        this.device_area = device_area;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    @Override
    public String toString() {
        return "FaultInfo{" +
                "ps_id='" + ps_id + '\'' +
                ", ps_key='" + ps_key + '\'' +
                ", fault_code='" + fault_code + '\'' +
                ", fault_type_code='" + fault_type_code + '\'' +
                ", fault_type='" + fault_type + '\'' +
                ", fault_level='" + fault_level + '\'' +
                ", process_status='" + process_status + '\'' +
                ", fault_name='" + fault_name + '\'' +
                ", fault_desc='" + fault_desc + '\'' +
                ", type_name='" + type_name + '\'' +
                ", ps_name='" + ps_name + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_area='" + device_area + '\'' +
                ", device_model='" + device_model + '\'' +
                ", uuid='" + uuid + '\'' +
                ", create_time='" + create_time + '\'' +
                ", over_time='" + over_time + '\'' +
                '}';
    }
}
