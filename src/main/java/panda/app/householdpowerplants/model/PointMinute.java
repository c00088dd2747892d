/*
 * Models the minute-data call for one device: Request fixes the service, the point and the
 * spacing, and the caller adds ps_key and the time range; the reply is a list of MinuteList
 * entries, each a p24 value with its time_stamp.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * A device's power (p24) over one day, one reading an hour (result_data, time_stamp
 * "yyyyMMddHHmmss").
 */
public class PointMinute extends BaseModel {
    private String result_code;
    private String result_msg;
    private List<MinuteList> result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /**
     * Null until set; each entry's p24 is text, not a number.
     */
    public List<MinuteList> getResult_data() {
        return result_data;
    }

    public static class MinuteList {
        private String p24;
        private String time_stamp;

        public String getP24() {
            return p24;
        }

        public String getTime_stamp() {
            return time_stamp;
        }
    }

    /** start/end_time_stamp "yyyyMMddHHmmss"; the day chart has one slot an hour. */
    public static class Request extends BaseRequest {
        private String service = "queryDevicePointMinuteDataList";
        private String points = "p24";
        /**
         * This value is fixed and has no setter, so every request asks for the same spacing;
         * getting a different spacing means changing this literal.
         */
        private String minute_interval = "60";
        private String ps_key;
        private String start_time_stamp;
        private String end_time_stamp;

        public void setPs_key(String ps_key) {
            this.ps_key = ps_key;
        }

        public void setStart_time_stamp(String start_time_stamp) {
            this.start_time_stamp = start_time_stamp;
        }

        public void setEnd_time_stamp(String end_time_stamp) {
            this.end_time_stamp = end_time_stamp;
        }
    }
}
