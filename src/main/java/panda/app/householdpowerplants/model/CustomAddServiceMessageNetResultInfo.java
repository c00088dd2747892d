package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * Adds a customer's message to a repair order's conversation; only respCode comes back.
 */
public class CustomAddServiceMessageNetResultInfo extends NetResultInfo {

    /** send_id = the user's id, receive_id "1" = customer service. */
    public static class Request extends BaseRequest {
        private String send_id;
        private String sheet_id;
        private String receive_id;
        private String content;

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public void setSheet_id(String sheet_id) {
            this.sheet_id = sheet_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
