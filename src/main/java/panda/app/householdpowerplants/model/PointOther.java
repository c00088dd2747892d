/*
 * Models a device data-point query. The nested Request fills in the service name
 * queryDevicePointsDayMonthYearDataList, the requested points and the ordering. PointOther itself
 * holds a result code, a message and a ResultDataBean. ResultDataBean keeps one list per point, p1
 * and p805, and each entry carries values under the JSON keys "2" and "4" plus a time stamp. Gson
 * annotations bind those numeric keys to Java fields, because "2" and "4" cannot be field names.
 */
package panda.app.householdpowerplants.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

public class PointOther extends BaseModel {

    private String result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public ResultDataBean getResult_data() {
        return result_data;
    }

    public void setResult_data(ResultDataBean result_data) {
        this.result_data = result_data;
    }

    /**
     * Gson matches the JSON keys p1 and p805 to these fields by name, so they line up with the
     * default data_point string in Request. A point under any other key has no field here, and
     * Gson skips it.
     */
    public static class ResultDataBean {
        private List<P1Bean> p1;
        private List<P805Bean> p805;

        public List<P1Bean> getP1() {
            return p1;
        }

        public void setP1(List<P1Bean> p1) {
            this.p1 = p1;
        }

        public List<P805Bean> getP805() {
            return p805;
        }

        public void setP805(List<P805Bean> p805) {
            this.p805 = p805;
        }

        /**
         * P1Bean and P805Bean declare identical fields, so an entry from either list is read the
         * same way.
         */
        public static class P1Bean {
            /**
             * Without this annotation Gson would look for a key named point2; with it, Gson reads
             * the key "2" instead.
             */
            @SerializedName("2")
            private String point2;
            @SerializedName("4")
            private String point4;
            private String time_stamp;

            /**
             * Gson binds through the annotated fields, not these accessor names, so renaming
             * get_$2 leaves parsing unchanged.
             */
            public String get_$2() {
                return point2;
            }

            public void set_$2(String point2) {
                this.point2 = point2;
            }

            public String get_$4() {
                return point4;
            }

            public void set_$4(String point4) {
                this.point4 = point4;
            }

            public String getTime_stamp() {
                return time_stamp;
            }

            public void setTime_stamp(String time_stamp) {
                this.time_stamp = time_stamp;
            }
        }

        public static class P805Bean {
            @SerializedName("2")
            private String point2;
            @SerializedName("4")
            private String point4;
            private String time_stamp;

            public String get_$2() {
                return point2;
            }

            public void set_$2(String point2) {
                this.point2 = point2;
            }

            public String get_$4() {
                return point4;
            }

            public void set_$4(String point4) {
                this.point4 = point4;
            }

            public String getTime_stamp() {
                return time_stamp;
            }

            public void setTime_stamp(String time_stamp) {
                this.time_stamp = time_stamp;
            }
        }
    }
    /**
     * Defaults are set here: service names the remote operation, data_point asks for p1 and p805,
     * and order starts at "0". ps_key, start_time, end_time, data_type and query_type stay null
     * until set.
     */
    public static class Request extends BaseRequest{
        private String service = "queryDevicePointsDayMonthYearDataList";
        private String ps_key;
        /**
         * This comma-separated list should match the keys ResultDataBean declares; any extra point
         * in it has no field and is not kept when the result is parsed.
         */
        private String data_point ="p1,p805";
        private String start_time;
        private String end_time;
        private String data_type;
        private String order = "0";
        private String  query_type;

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getPs_key() {
            return ps_key;
        }

        public void setPs_key(String ps_key) {
            this.ps_key = ps_key;
        }

        public String getData_point() {
            return data_point;
        }

        public void setData_point(String data_point) {
            this.data_point = data_point;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getQuery_type() {
            return query_type;
        }

        public void setQuery_type(String query_type) {
            this.query_type = query_type;
        }
    }
}
