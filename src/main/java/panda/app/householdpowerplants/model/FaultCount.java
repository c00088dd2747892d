/*
 * Request and reply for the fault counts. Request sends user_id under the service name
 * "getAllPsFaultCount". result_data holds four int counters: fault, warning, prompt and advice.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Open faults of all the user's stations, counted by kind (the reply's result_data).
 */
public class FaultCount extends BaseModel {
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
     * This may be null; callers must check it before reading the counters.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    /**
     * The counters are primitive ints, so a count missing from the reply reads as 0.
     */
    public static class ResultDataBean {
        private int fault1;
        private int warn1;
        private int prompt1;
        private int advice1;

        public int getFault1() {
            return fault1;
        }

        public int getWarn1() {
            return warn1;
        }

        public int getPrompt1() {
            return prompt1;
        }

        public int getAdvice1() {
            return advice1;
        }
    }

    public static class Request extends BaseRequest {
        private String service = "getAllPsFaultCount";
        private String user_id;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
