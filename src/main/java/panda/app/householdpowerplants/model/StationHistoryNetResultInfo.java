/*
 * Wraps the station history reply as one HistoryModel; its Request picks the user, the station,
 * the period kind and the date parts, all sent as text.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * Station history for one day, month, year or in total (reply "history").
 */
public class StationHistoryNetResultInfo extends NetResultInfo {
    private HistoryModel history;

    public HistoryModel getHistory() {
        return history;
    }

    public void setHistory(HistoryModel history) {
        this.history = history;
    }

    /**
     * year "yyyy", month "MM", day "dd"; date_type "3" day, "2" month, "1" year, "0" total.
     */
    public static class Request extends BaseRequest {
        /**
         * suid and ps_id pick whose station's history is read.
         */
        private String suid;
        private String ps_id;
        private String year;
        /**
         * Because the date parts are text, they keep leading zeros, e.g. month "03" and day "07",
         * as the "MM" and "dd" patterns need.
         */
        private String month;
        private String day;
        private String date_type;

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDate_type(String date_type) {
            this.date_type = date_type;
        }
    }
}
