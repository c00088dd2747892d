package panda.app.householdpowerplants.model;

/**
 * Sets a new password after an SMS check of mobile_tel (flag "0"). The reply's
 * result_data.modify_state is "1" on success, else msg says why.
 */
public class ModifyPasswordRequest extends BaseRequest {
    private String service = "modifyPassword";
    private String mobile_tel;
    private String validate_code;
    private String flag;
    private String new_password;

    public void setMobile_tel(String mobile_tel) {
        this.mobile_tel = mobile_tel;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
