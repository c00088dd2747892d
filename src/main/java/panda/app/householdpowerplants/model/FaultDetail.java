/*
 * Request and reply for one fault's details, selected by fault_code under the service name
 * "getFaultDetail". The reply holds the fault's text fields, the device type as an int, and a list
 * of repair steps with a title and content each.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * One fault: name, device, when (create_time "yyyyMMddHHmmss"), description and the repair steps.
 */
public class FaultDetail extends BaseModel {
    /**
     * The result code is kept as a string.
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
     * This may be null when the reply has no result_data.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private String fault_name;
        private String device_name;
        private String device_model;
        /**
         * device_type is an int here, while other device replies carry it as a string.
         */
        private int device_type;
        /**
         * The time stays a raw string in "yyyyMMddHHmmss" form; callers must parse it to show a
         * date.
         */
        private String create_time;
        private String fault_desc;
        private List<RepairAdviseBean> repair_advise;

        public String getFault_name() {
            return fault_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_model() {
            return device_model;
        }

        public int getDevice_type() {
            return device_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFault_desc() {
            return fault_desc;
        }

        /**
         * This may be null or empty when no repair advice is given.
         */
        public List<RepairAdviseBean> getRepair_advise() {
            return repair_advise;
        }

        /**
         * Each step has a title and content; the steps keep the order of the reply.
         */
        public static class RepairAdviseBean {
            private String step_title;
            private String step_content;

            public String getStep_title() {
                return step_title;
            }

            public String getStep_content() {
                return step_content;
            }
        }
    }

    public static class Request extends BaseRequest {
        private String service = "getFaultDetail";
        /**
         * fault_code selects the fault whose details come back.
         */
        private String fault_code;

        public void setFault_code(String fault_code) {
            this.fault_code = fault_code;
        }
    }
}
