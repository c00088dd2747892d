/*
 * Carries the input for changing a user's password. A nested Request, built on BaseRequest, holds
 * the mobile number, account, validation code, flag and new password as strings with plain
 * accessors. The outer class adds no members to NetResultInfo.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

public class ModifyUserPasswdNetResultInfo extends NetResultInfo {

    public static class Request extends BaseRequest{
        private String mobile_tel;
        private String user_account;
        private String validate_code;
        /**
         * flag starts as "0", so it has a value even when setFlag is never called; the other
         * fields stay null until set.
         */
        private String flag="0";
        private String new_password;

        public String getMobile_tel() {
            return mobile_tel;
        }

        public void setMobile_tel(String mobile_tel) {
            this.mobile_tel = mobile_tel;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        public String getValidate_code() {
            return validate_code;
        }

        public void setValidate_code(String validate_code) {
            this.validate_code = validate_code;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getNew_password() {
            return new_password;
        }

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }
    }
}
