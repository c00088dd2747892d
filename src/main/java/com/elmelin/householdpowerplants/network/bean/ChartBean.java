/*
 * Holds one chart data point entirely as strings: a date_id, plus quantity and profit figures in
 * plain, _tran and net_ forms, several of them paired with a unit field. The getters and setters
 * only store and return values, so any parsing into numbers, and any choice between the plain and
 * _tran forms, is up to whoever reads the bean.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization, and the stream
 * format follows the field names and types; renaming or retyping a field breaks reading back
 * instances written before the change.
 */
public class ChartBean implements Serializable {

    /**
     * A quantity is shown by reading it together with its unit field; the class never combines the
     * two, so a value of 12.5 with a unit of kWh stays as two separate strings.
     */
    private String power_quantity_total;
    private String power_quantity_total_unit;
    private String total_profit;
    private String total_profit_unit;
    /**
     * Kept as text; this class fixes no date format, so sorting points by date needs parsing
     * first.
     */
    private String date_id;
    /**
     * The _tran forms are separate strings set independently of the plain totals; nothing here
     * derives one from the other, so each must be filled on its own.
     */
    private String power_quantity_total_tran;
    private String total_profit_tran;

    /**
     * The net_ group carries its own unit fields, so net and plain figures may use different units
     * and must not share one unit label when displayed.
     */
    private String net_power_quantity_total_tran;
    private String net_power_quantity_total_unit;
    private String net_power_profit_tran;
    private String net_power_profit_unit;


    public String getNet_power_quantity_total_tran() {
        return net_power_quantity_total_tran;
    }

    public void setNet_power_quantity_total_tran(String net_power_quantity_total_tran) {
        this.net_power_quantity_total_tran = net_power_quantity_total_tran;
    }

    public String getNet_power_quantity_total_unit() {
        return net_power_quantity_total_unit;
    }

    public void setNet_power_quantity_total_unit(String net_power_quantity_total_unit) {
        this.net_power_quantity_total_unit = net_power_quantity_total_unit;
    }

    public String getNet_power_profit_tran() {
        return net_power_profit_tran;
    }

    public void setNet_power_profit_tran(String net_power_profit_tran) {
        this.net_power_profit_tran = net_power_profit_tran;
    }

    public String getNet_power_profit_unit() {
        return net_power_profit_unit;
    }

    public void setNet_power_profit_unit(String net_power_profit_unit) {
        this.net_power_profit_unit = net_power_profit_unit;
    }

    public String getDate_id() {
        return date_id;
    }

    public void setDate_id(String date_id) {
        this.date_id = date_id;
    }



    public String getPower_quantity_total_tran() {
        return power_quantity_total_tran;
    }

    public void setPower_quantity_total_tran(String power_quantity_total_tran) {
        this.power_quantity_total_tran = power_quantity_total_tran;
    }

    public String getTotal_profit_tran() {
        return total_profit_tran;
    }

    public void setTotal_profit_tran(String total_profit_tran) {
        this.total_profit_tran = total_profit_tran;
    }

    public String getPower_quantity_total() {
        return power_quantity_total;
    }

    public void setPower_quantity_total(String power_quantity_total) {
        this.power_quantity_total = power_quantity_total;
    }

    public String getPower_quantity_total_unit() {
        return power_quantity_total_unit;
    }

    public void setPower_quantity_total_unit(String power_quantity_total_unit) {
        this.power_quantity_total_unit = power_quantity_total_unit;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getTotal_profit_unit() {
        return total_profit_unit;
    }

    public void setTotal_profit_unit(String total_profit_unit) {
        this.total_profit_unit = total_profit_unit;
    }

    @Override
    public String toString() {
        return "ChartBean{" +
                "power_quantity_total='" + power_quantity_total + '\'' +
                ", power_quantity_total_unit='" + power_quantity_total_unit + '\'' +
                ", total_profit='" + total_profit + '\'' +
                ", total_profit_unit='" + total_profit_unit + '\'' +
                ", date_id='" + date_id + '\'' +
                ", power_quantity_total_tran='" + power_quantity_total_tran + '\'' +
                ", total_profit_tran='" + total_profit_tran + '\'' +
                '}';
    }
}
