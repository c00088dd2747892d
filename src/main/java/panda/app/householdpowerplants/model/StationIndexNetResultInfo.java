/*
 * Models the station index call. The Request picks a user by suid and carries two preset string
 * flags, and the reply wraps a single StationModel. RepositoryCollection.stationIndex adds
 * language and token to the Request before posting it.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

public class StationIndexNetResultInfo extends NetResultInfo {

    private StationModel station;

    public StationModel getStation() {
        return station;
    }

    public void setStation(StationModel station) {
        this.station = station;
    }

    public static class Request extends BaseRequest {
        private String suid;

        /**
         * Defaults to "0". stationIndex does not touch this field, so the default is sent unless
         * the caller overrides it.
         */
        private String is_get_grid_data="0";
        /**
         * Defaults to the comma-separated string "1,3", held as one value; the setter replaces the
         * whole string.
         */
        private String valid_flag="1,3";
        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }


        public String getIs_get_grid_data() {
            return is_get_grid_data;
        }

        public void setIs_get_grid_data(String is_get_grid_data) {
            this.is_get_grid_data = is_get_grid_data;
        }

        public String getValid_flag() {
            return valid_flag;
        }

        public void setValid_flag(String valid_flag) {
            this.valid_flag = valid_flag;
        }
    }
}
