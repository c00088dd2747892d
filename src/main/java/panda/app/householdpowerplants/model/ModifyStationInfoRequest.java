/*
 * Builds the request that saves a station's editable details: a fixed service name, the station
 * id, and new values for the name, install date, country and area codes, both coordinate pairs,
 * place and description, each set through its own setter.
 */
package panda.app.householdpowerplants.model;

/**
 * Saves the station's name, install date ("yyyy-MM-dd HH:mm:ss"), place and description. The
 * coordinates go as gcj_* in China (lbsCountry "0086"), else as wgs_*. The reply's
 * result_data.flag is "1" on success, message says why not.
 */
public class ModifyStationInfoRequest extends BaseRequest {
    /**
     * There is no setter, so every request of this class names the same service.
     */
    private String service = "modifyPowerStationInfo";
    /**
     * ps_id chooses the station; the other fields are the values to store.
     */
    private String ps_id;
    private String ps_name;
    private String expect_install_date;
    private String lbsCountry;
    private String lbsAreaCode;
    /**
     * All four coordinate fields have setters and none clears another, so the caller decides which
     * pair gets filled.
     */
    private String gcj_latitude;
    private String gcj_longitude;
    private String wgs_latitude;
    private String wgs_longitude;
    private String ps_location;
    private String description;

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public void setPs_name(String ps_name) {
        this.ps_name = ps_name;
    }

    public void setExpect_install_date(String expect_install_date) {
        this.expect_install_date = expect_install_date;
    }

    public void setLbsCountry(String lbsCountry) {
        this.lbsCountry = lbsCountry;
    }

    public void setLbsAreaCode(String lbsAreaCode) {
        this.lbsAreaCode = lbsAreaCode;
    }

    public void setGcj_latitude(String gcj_latitude) {
        this.gcj_latitude = gcj_latitude;
    }

    public void setGcj_longitude(String gcj_longitude) {
        this.gcj_longitude = gcj_longitude;
    }

    public void setWgs_latitude(String wgs_latitude) {
        this.wgs_latitude = wgs_latitude;
    }

    public void setWgs_longitude(String wgs_longitude) {
        this.wgs_longitude = wgs_longitude;
    }

    public void setPs_location(String ps_location) {
        this.ps_location = ps_location;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
