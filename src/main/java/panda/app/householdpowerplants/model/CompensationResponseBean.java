/*
 * Request and reply for the station's compensation totals. Request sends ps_id and user_id under
 * the service name "queryCompensationRecordData". The reply's nested getters return empty objects
 * in place of missing ones, so callers can read down to the UnitModel values without null checks.
 * The top-level result_data has no such fallback.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * The station's compensated energy and income in total: display values with units, and the
 * originals (energy in Wh, income in the currency) that are added to the station's own totals.
 */
public class CompensationResponseBean extends BaseModel {
    /**
     * The result code arrives as a string here, not an int.
     */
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
     * This may be null when the reply has no result_data; unlike the nested getters, it has no
     * fallback.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private TotalCompensationBean total_compensation;

        /** Never null: a reply without it reads as no compensation. */
        public TotalCompensationBean getTotal_compensation() {
            // The fallback is a new object on each call and is not stored, so changes made to it
            // are lost.
            return total_compensation == null ? new TotalCompensationBean() : total_compensation;
        }

        public static class TotalCompensationBean {
            /**
             * The fields start as empty UnitModels, and the getters below still guard against null
             * being set later.
             */
            private UnitModel total_init_elec = new UnitModel();
            private UnitModel total_init_profit = new UnitModel();
            private String total_init_elec_original;
            private String total_profit_repair_original;

            public UnitModel getTotal_init_elec() {
                return total_init_elec == null ? new UnitModel() : total_init_elec;
            }

            public UnitModel getTotal_init_profit() {
                return total_init_profit == null ? new UnitModel() : total_init_profit;
            }

            /**
             * The original values are strings and may be null; callers must parse them before
             * adding them to the station's totals.
             */
            public String getTotal_init_elec_original() {
                return total_init_elec_original;
            }

            public String getTotal_profit_repair_original() {
                return total_profit_repair_original;
            }
        }
    }

    public static class Request extends BaseRequest {
        /**
         * The service field is sent in the body and chooses the call on the server.
         */
        private String service = "queryCompensationRecordData";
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
