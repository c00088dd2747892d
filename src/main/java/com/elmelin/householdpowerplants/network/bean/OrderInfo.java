/*
 * Holds a service order's details as deserialized, with its process steps. Only the steps have a
 * setter; every other field is read through getters. The class is Serializable, and so is
 * Messages, so a whole order with its steps can travel in an Intent extra or a Bundle. Times are
 * boxed Longs in milliseconds and are null when absent.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Service order detail (order of main/redirect/getOrderDetail) plus its process steps.
 */
public class OrderInfo implements Serializable {

    /**
     * Fixed stream version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private String number;
    private String siteStatus;
    private String status;
    private String employeName;
    private String powerStationName;
    private String customerMobile;
    private String province;
    private String city;
    private String area;
    private String customerAddress;
    private String applianceModel;
    private String applianceCategory;
    private String remarks;
    private String promiseLimit;
    /** stored image names, comma separated */
    private String bdImgs;
    /** ms */
    private Long promiseTime;
    /** ms */
    private Long repairTime;
    /**
     * Null when the server sends no steps; getProcessDetail hides that.
     */
    private List<Messages> processDetail;

    public String getNumber() {
        return number;
    }

    public String getSiteStatus() {
        return siteStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getEmployeName() {
        return employeName;
    }

    public String getPowerStationName() {
        return powerStationName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getApplianceModel() {
        return applianceModel;
    }

    public String getApplianceCategory() {
        return applianceCategory;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPromiseLimit() {
        return promiseLimit;
    }

    /**
     * Image names in one comma-separated string, e.g. a.jpg,b.jpg holds two images. Splitting is
     * left to the reader.
     */
    public String getBdImgs() {
        return bdImgs;
    }

    /**
     * Boxed, so null means no time was sent, and unboxing it directly would throw.
     */
    public Long getPromiseTime() {
        return promiseTime;
    }

    public Long getRepairTime() {
        return repairTime;
    }

    /**
     * Returns a new empty list when none is set, so callers can loop without a null check. Adding
     * to that list does not store anything in the order.
     */
    public List<Messages> getProcessDetail() {
        return processDetail == null ? new ArrayList<>() : processDetail;
    }

    /**
     * Null is accepted here and reads back as an empty list.
     */
    public void setProcessDetail(List<Messages> processDetail) {
        this.processDetail = processDetail;
    }
}
