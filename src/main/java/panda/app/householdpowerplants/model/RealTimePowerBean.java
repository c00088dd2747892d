/*
 * Models the real-time query for one device: Request fixes the service and names the device by
 * uuid, and the reply's result_data holds the present p24 value with a list of code/value property
 * pairs.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * A device's present power (p24, W) and its properties (property_code 202 = rated power, W).
 */
public class RealTimePowerBean extends BaseModel {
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
     * Null when result_data was never set, so check it before reading p24.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private String p24;
        private List<devicePropertyValueListBean> devicePropertyValueList;

        public String getP24() {
            return p24;
        }

        /**
         * The list is not indexed by code, so finding the rated power means scanning for
         * property_code 202.
         */
        public List<devicePropertyValueListBean> getDevicePropertyValueList() {
            return devicePropertyValueList;
        }

        public static class devicePropertyValueListBean {
            private int property_code;
            /**
             * The value is text even when it holds a number, so the rated power must be parsed
             * before it can be used with p24.
             */
            private String property_value;

            public int getProperty_code() {
                return property_code;
            }

            public String getProperty_value() {
                return property_value;
            }
        }
    }

    public static class Request extends BaseRequest {
        private String service = "queryDeviceRealTimeData";
        private String uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
