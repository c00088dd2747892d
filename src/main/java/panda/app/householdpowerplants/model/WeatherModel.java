/*
 * Carries one day's weather for the station as strings with getters and setters. The temperatures
 * are text, so any comparison or arithmetic needs parsing first.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Today's weather at the station: code (icon "w"+code), code_name, lowest and highest °C.
 */
public class WeatherModel extends BaseModel {
    /**
     * The icon name is this code with "w" in front, e.g. code "3" gives "w3".
     */
    private String code;
    private String code_name;
    private String tmp_min;
    private String tmp_max;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getTmp_min() {
        return tmp_min;
    }

    public void setTmp_min(String tmp_min) {
        this.tmp_min = tmp_min;
    }

    public String getTmp_max() {
        return tmp_max;
    }

    public void setTmp_max(String tmp_max) {
        this.tmp_max = tmp_max;
    }
}
