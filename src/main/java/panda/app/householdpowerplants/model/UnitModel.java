package panda.app.householdpowerplants.model;

import android.text.TextUtils;

import panda.android.lib.base.model.BaseModel;

/**
 * A value with its unit, as the server sends it ({"value":"3.2","unit":"kWh"}). An empty value
 * reads as "--".
 */
public class UnitModel extends BaseModel {
    private String value;
    private String unit;

    public UnitModel() {
    }

    public UnitModel(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Value and unit in one text, e.g. "5kW"; "--" when there is no value. */
    public String getInfo() {
        return TextUtils.isEmpty(value) ? "--" : value + getUnit();
    }
}
