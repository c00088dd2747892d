/*
 * Carries a station fault query and its reply. The Request names a user, a station and a fault
 * type as strings, and the reply holds a list of FaultModel entries.
 * RepositoryCollection.stationFault adds language and token to the Request before posting it.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

public class StationFaultNetResultInfo extends NetResultInfo {

    /**
     * Stays null until setFaults is called.
     */
    private List<FaultModel> faults;

    public List<FaultModel> getFaults() {
        return faults;
    }

    public void setFaults(List<FaultModel> faults) {
        this.faults = faults;
    }

    public static class Request extends BaseRequest {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        private String ps_id;
        /**
         * Has no default: fault_type stays null unless the caller sets it, as do user_id and
         * ps_id.
         */
        private String fault_type;

        public String getPs_id() {
            return ps_id;
        }

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }

        public String getFault_type() {
            return fault_type;
        }

        public void setFault_type(String fault_type) {
            this.fault_type = fault_type;
        }
    }
}
