package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Resets an account's password, proven by the serial number of the station's device. The reply's
 * result_data.is_success is 1 with the new password, else msg says why.
 */
public class ResetPwdResultInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /** Never null: a reply without data reads as failed, with result_msg as its message. */
    public ResultDataBean getResult_data() {
        if (result_data == null) {
            ResultDataBean empty = new ResultDataBean();
            empty.msg = result_msg;
            return empty;
        }
        return result_data;
    }

    public static class ResultDataBean {
        private int is_success;
        private String password;
        private String msg;

        public int getIs_success() {
            return is_success;
        }

        public String getPassword() {
            return password;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Request extends BaseRequest {
        private String service = "resetPwd";
        private String sn;
        private String user_account;

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }
    }
}
