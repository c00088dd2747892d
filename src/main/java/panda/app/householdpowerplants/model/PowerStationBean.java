/*
 * Models the call that reads one household station: Request carries the fixed service name with
 * ps_id and user_id, and the reply's result_data holds the stored name, install date, place,
 * description, country code and two coordinate pairs, all as text.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * The user's station as stored (result_data): name, install date, place, description and its
 * coordinates; in China (lbsCountry "0086") the map_* ones are the map's (GCJ-02).
 */
public class PowerStationBean extends BaseModel {
    private String result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /**
     * Returns null when result_data was never set, so check it before reading any field.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private String ps_name;
        private String expect_install_date;
        private String ps_location;
        private String description;
        private String lbsCountry;
        /**
         * These names differ from the gcj_* and wgs_* fields that ModifyStationInfoRequest sends.
         */
        private String map_latitude;
        private String map_longitude;
        /**
         * Each coordinate pair has its own fields, so a single reply can carry both pairs.
         */
        private String latitude;
        private String longitude;

        public String getPs_name() {
            return ps_name;
        }

        public String getExpect_install_date() {
            return expect_install_date;
        }

        public String getPs_location() {
            return ps_location;
        }

        public String getDescription() {
            return description;
        }

        public String getLbsCountry() {
            return lbsCountry;
        }

        public String getMap_latitude() {
            return map_latitude;
        }

        public String getMap_longitude() {
            return map_longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class Request extends BaseRequest {
        /**
         * There is no setter, so every request of this class names the same service.
         */
        private String service = "getPowerStationForHousehold";
        private String ps_id;
        private String user_id;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
