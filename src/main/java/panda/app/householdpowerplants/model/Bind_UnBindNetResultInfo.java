package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Binds a phone number to the user, or unbinds it when it is the one already bound, after the
 * SMS code check. Success: result_code 1 and result_data.state 1; msg says what happened.
 */
public class Bind_UnBindNetResultInfo extends BaseModel {
    private int result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /** Never null: a reply without data gives state 0 and result_msg as its message. */
    public ResultDataBean getResult_data() {
        if (result_data == null) {
            ResultDataBean empty = new ResultDataBean();
            empty.msg = result_msg;
            return empty;
        }
        return result_data;
    }

    public static class ResultDataBean {
        private int state;
        private String msg;

        public int getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Request extends BaseRequest {
        private String service = "bindOrUnbindPhone";
        private String user_id;
        private String mobile_tel;
        private String validate_code;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setMobile_tel(String mobile_tel) {
            this.mobile_tel = mobile_tel;
        }

        public void setValidate_code(String validate_code) {
            this.validate_code = validate_code;
        }
    }
}
