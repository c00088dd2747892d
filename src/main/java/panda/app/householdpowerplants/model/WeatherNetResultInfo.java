/*
 * Parses the "nearWeather" reply for a station into a list of daily forecasts; the nested Request
 * with the station id builds the call. The reply side has only getters, so it is filled by parsing
 * and then read. The status fields are left for the caller to check.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * The coming days' weather at the station (result_data.weather_list, today first; date_time
 * "yyyy-MM-dd", lowc/highc in °C).
 */
public class WeatherNetResultInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        /**
         * With today first, index 0 is today when the list has entries. The list may be null or
         * empty, so check it before calling get(0).
         */
        private List<WeatherListBean> weather_list;

        public List<WeatherListBean> getWeather_list() {
            return weather_list;
        }

        public static class WeatherListBean {
            private String code;
            private String code_name;
            /**
             * Both bounds are text; lowc "12" and highc "20" give a range of 8 degrees only after
             * parsing.
             */
            private String lowc;
            private String highc;
            private String date_time;

            public String getCode() {
                return code;
            }

            public String getCode_name() {
                return code_name;
            }

            public String getLowc() {
                return lowc;
            }

            public String getHighc() {
                return highc;
            }

            public String getDate_time() {
                return date_time;
            }
        }
    }

    /**
     * service is fixed; ps_id stays null unless setPs_id is called before sending.
     */
    public static class Request extends BaseRequest {
        private String service = "nearWeather";
        private String ps_id;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }
    }
}
