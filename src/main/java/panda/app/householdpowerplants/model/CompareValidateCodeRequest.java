package panda.app.householdpowerplants.model;

/**
 * Checks an SMS code; the reply's result_data.validate_state is "1" (right) or "-1" (wrong).
 */
public class CompareValidateCodeRequest extends BaseRequest {
    private String service = "compareValidateCode";
    private String mobile_tel;
    private String validate_code;

    public void setMobile_tel(String mobile_tel) {
        this.mobile_tel = mobile_tel;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
