/*
 * Describes one device record as a flat bean of ids, flags, names and model data, with plain
 * getters and setters and a toString that writes every field in declaration order. Numeric fields
 * are primitive ints, so an unset value reads as 0 rather than null, and a real 0 cannot be told
 * apart from a missing one. Four fields (device_sub_type, device_sub_type_name,
 * device_factory_date and is_init) are typed Object and hold whatever runtime value was assigned.
 * The is_ fields are ints, not booleans, so callers compare them against numbers.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * Serializable: Java serialization succeeds only if the values in the Object-typed fields are
 * themselves serializable at runtime, otherwise writing throws NotSerializableException.
 */
public class Equipment implements Serializable{

    /**
     * An int here while FaultInfo keeps uuid as a String, so matching a fault to a device needs a
     * conversion, e.g. device uuid 42 compared with the text "42".
     */
    private int uuid;
    private String sn;
    /**
     * Primitive int: if it was never set it stays 0, the same as an explicit 0.
     */
    private int data_flag;
    private int data_flag_detail;
    private int connect_state;
    /**
     * int here but String in FaultInfo, so the same conversion as uuid is needed when joining the
     * two.
     */
    private int ps_id;
    private String device_area;
    /**
     * Stored as an int, while SFRetrofitService.savePowerStationDevice and updateStationDevice
     * take deviceType as a String, so writing it back requires formatting, e.g. 3 becomes "3".
     */
    private int device_type;
    /**
     * Typed Object, so its content and type depend on what was assigned; callers must check with
     * instanceof before casting.
     */
    private Object device_sub_type;
    private String type_name;
    private int device_id;
    private String device_name;
    private Object device_sub_type_name;
    /**
     * An int, yet savePowerStationDevice sends deviceCode as a String; convert with String.valueOf
     * before passing it on.
     */
    private int device_code;
    private String ps_key;
    private int chnnl_id;
    private int rel_state;
    /**
     * Corresponds by name to the deviceProSn form field of savePowerStationDevice and
     * updateStationDevice, which is likewise a String, so no conversion is needed there.
     */
    private String device_pro_sn;
    private int device_model_id;
    private String device_model;
    private String device_model_code;
    /**
     * The is_ ints are compared as numbers; this class gives no meaning to any particular value.
     */
    private int is_third_party;
    private int is_read_set;
    private int is_country_check;
    private int is_reset;
    /**
     * Matches by name the factoryName form field sent when saving or updating a device.
     */
    private String factory_name;
    /**
     * Typed Object rather than a date type, so formatting it requires checking its runtime class
     * first.
     */
    private Object device_factory_date;
    /**
     * Also typed Object, unlike the other is_ fields, so it cannot be compared as an int without a
     * cast.
     */
    private Object is_init;
    private int inverter_model_type;
    private int command_status;
    private String p24;
    private String dev_status;
    private String dev_fault_status;
    private int is_replacing;
    private String device_state;

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getData_flag() {
        return data_flag;
    }

    public void setData_flag(int data_flag) {
        this.data_flag = data_flag;
    }

    public int getData_flag_detail() {
        return data_flag_detail;
    }

    public void setData_flag_detail(int data_flag_detail) {
        this.data_flag_detail = data_flag_detail;
    }

    public int getConnect_state() {
        return connect_state;
    }

    public void setConnect_state(int connect_state) {
        this.connect_state = connect_state;
    }

    public int getPs_id() {
        return ps_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public String getDevice_area() {
        return device_area;
    }

    public void setDevice_area(String device_area) {
        this.device_area = device_area;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public Object getDevice_sub_type() {
        return device_sub_type;
    }

    public void setDevice_sub_type(Object device_sub_type) {
        this.device_sub_type = device_sub_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public Object getDevice_sub_type_name() {
        return device_sub_type_name;
    }

    public void setDevice_sub_type_name(Object device_sub_type_name) {
        this.device_sub_type_name = device_sub_type_name;
    }

    public int getDevice_code() {
        return device_code;
    }

    public void setDevice_code(int device_code) {
        this.device_code = device_code;
    }

    public String getPs_key() {
        return ps_key;
    }

    public void setPs_key(String ps_key) {
        this.ps_key = ps_key;
    }

    public int getChnnl_id() {
        return chnnl_id;
    }

    public void setChnnl_id(int chnnl_id) {
        this.chnnl_id = chnnl_id;
    }

    public int getRel_state() {
        return rel_state;
    }

    public void setRel_state(int rel_state) {
        this.rel_state = rel_state;
    }

    public String getDevice_pro_sn() {
        return device_pro_sn;
    }

    public void setDevice_pro_sn(String device_pro_sn) {
        this.device_pro_sn = device_pro_sn;
    }

    public int getDevice_model_id() {
        return device_model_id;
    }

    public void setDevice_model_id(int device_model_id) {
        this.device_model_id = device_model_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_model_code() {
        return device_model_code;
    }

    public void setDevice_model_code(String device_model_code) {
        this.device_model_code = device_model_code;
    }

    public int getIs_third_party() {
        return is_third_party;
    }

    public void setIs_third_party(int is_third_party) {
        this.is_third_party = is_third_party;
    }

    public int getIs_read_set() {
        return is_read_set;
    }

    public void setIs_read_set(int is_read_set) {
        this.is_read_set = is_read_set;
    }

    public int getIs_country_check() {
        return is_country_check;
    }

    public void setIs_country_check(int is_country_check) {
        this.is_country_check = is_country_check;
    }

    public int getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(int is_reset) {
        this.is_reset = is_reset;
    }

    public String getFactory_name() {
        return factory_name;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    public Object getDevice_factory_date() {
        return device_factory_date;
    }

    public void setDevice_factory_date(Object device_factory_date) {
        this.device_factory_date = device_factory_date;
    }

    public Object getIs_init() {
        return is_init;
    }

    public void setIs_init(Object is_init) {
        this.is_init = is_init;
    }

    public int getInverter_model_type() {
        return inverter_model_type;
    }

    public void setInverter_model_type(int inverter_model_type) {
        this.inverter_model_type = inverter_model_type;
    }

    public int getCommand_status() {
        return command_status;
    }

    public void setCommand_status(int command_status) {
        this.command_status = command_status;
    }

    public String getP24() {
        return p24;
    }

    public void setP24(String p24) {
        this.p24 = p24;
    }

    public String getDev_status() {
        return dev_status;
    }

    public void setDev_status(String dev_status) {
        this.dev_status = dev_status;
    }

    public String getDev_fault_status() {
        return dev_fault_status;
    }

    public void setDev_fault_status(String dev_fault_status) {
        this.dev_fault_status = dev_fault_status;
    }

    public int getIs_replacing() {
        return is_replacing;
    }

    public void setIs_replacing(int is_replacing) {
        this.is_replacing = is_replacing;
    }

    public String getDevice_state() {
        return device_state;
    }

    public void setDevice_state(String device_state) {
        this.device_state = device_state;
    }

    /**
     * Object-typed fields print through their own toString, and any null field is printed as the
     * text null.
     */
    @Override
    public String toString() {
        return "Equipment{" +
                "uuid=" + uuid +
                ", sn='" + sn + '\'' +
                ", data_flag=" + data_flag +
                ", data_flag_detail=" + data_flag_detail +
                ", connect_state=" + connect_state +
                ", ps_id=" + ps_id +
                ", device_area='" + device_area + '\'' +
                ", device_type=" + device_type +
                ", device_sub_type=" + device_sub_type +
                ", type_name='" + type_name + '\'' +
                ", device_id=" + device_id +
                ", device_name='" + device_name + '\'' +
                ", device_sub_type_name=" + device_sub_type_name +
                ", device_code=" + device_code +
                ", ps_key='" + ps_key + '\'' +
                ", chnnl_id=" + chnnl_id +
                ", rel_state=" + rel_state +
                ", device_pro_sn=" + device_pro_sn +
                ", device_model_id=" + device_model_id +
                ", device_model='" + device_model + '\'' +
                ", device_model_code='" + device_model_code + '\'' +
                ", is_third_party=" + is_third_party +
                ", is_read_set=" + is_read_set +
                ", is_country_check=" + is_country_check +
                ", is_reset=" + is_reset +
                ", factory_name='" + factory_name + '\'' +
                ", device_factory_date=" + device_factory_date +
                ", is_init=" + is_init +
                ", inverter_model_type=" + inverter_model_type +
                ", command_status=" + command_status +
                ", p24='" + p24 + '\'' +
                ", dev_status='" + dev_status + '\'' +
                ", dev_fault_status='" + dev_fault_status + '\'' +
                ", is_replacing=" + is_replacing +
                ", device_state='" + device_state + '\'' +
                '}';
    }
}
