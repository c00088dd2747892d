/*
 * Holds one station's detail reply and the request that asks for it, where ps_id names the
 * station. RepositoryCollection.stationDetail adds language and token to this Request before
 * posting it.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

public class StationDetailNetResultInfo extends NetResultInfo {

    private StationDetailModel detail;

    public StationDetailModel getDetail() {
        return detail;
    }

    public void setDetail(StationDetailModel detail) {
        this.detail = detail;
    }

    public static class Request extends BaseRequest {
        private String ps_id;
        /**
         * Defaults to the string "0", so a request whose setter is never called still carries a
         * value here.
         */
        private String is_get_grid_data="0";

        public String getPs_id() {
            return ps_id;
        }

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }


        public String getIs_get_grid_data() {
            return is_get_grid_data;
        }

        public void setIs_get_grid_data(String is_get_grid_data) {
            this.is_get_grid_data = is_get_grid_data;
        }
    }
}
