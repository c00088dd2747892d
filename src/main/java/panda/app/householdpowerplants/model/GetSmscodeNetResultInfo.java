/*
 * Models the SMS-code call: Request carries the fixed service name, the user id and the phone
 * number, and the reply holds result_code, result_msg and a ResultDataBean whose state and msg
 * give the outcome.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Sends an SMS verification code to mobile_tel (user_id = the logged-in user's suid, if any).
 * Sent: result_code "1" and result_data.state "1"; otherwise result_data.msg says why.
 */
public class GetSmscodeNetResultInfo extends BaseModel {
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
     * Returns null when result_data was never set, so check it for null before calling getState.
     */
    public ResultDataBean getResult_data() {
        return result_data;
    }

    public static class ResultDataBean {
        private String state;
        private String msg;

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Request extends BaseRequest {
        /**
         * There is no setter, so every request of this class names the same service.
         */
        private String service = "getValidateCode";
        private String user_id;
        private String mobile_tel;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setMobile_tel(String mobile_tel) {
            this.mobile_tel = mobile_tel;
        }
    }
}
