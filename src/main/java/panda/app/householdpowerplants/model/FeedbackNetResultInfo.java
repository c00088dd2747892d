package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * Sends the user's feedback with a contact (phone or e-mail); only respCode comes back.
 */
public class FeedbackNetResultInfo extends NetResultInfo {

    public static class Request extends BaseRequest {
        private String content;
        private String phone;
        private String email;

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
