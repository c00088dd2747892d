package panda.app.householdpowerplants.model.registerps;

import panda.android.lib.base.model.BaseModel;
import panda.app.householdpowerplants.model.BaseRequest;

/** Gateway answer of "speedyAddPowerStation" (a station and its owner registered from a device SN). */
public class RegisterPsResultInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    private RegisterPsBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public RegisterPsBean getResult_data() {
        return result_data;
    }

    /** Field names are the JSON names; null fields are not sent. */
    public static class Request extends BaseRequest {
        private String service = "speedyAddPowerStation";
        public String user_id, ps_name, ps_address, ps_type, gps_longitude_geo, gps_latitude_geo;
        public String longitude, latitude, post_code, area_code, area_name_pinyin, country_name;
        public String province, city, county, service_phone, contact_person, install_date;
        public String sn_code, design_capacity, safety_code, login_name, timezone_id, country;
        public int timezone;
    }
}
