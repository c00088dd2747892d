package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * Evaluates an installer (type 1, target = installer id) or a repair order (type 2, target =
 * order id); only respCode/respDesc come back.
 */
public class EvaluateNetResultInfo extends NetResultInfo {

    /** level is the number of stars as text; phrase_id is left out when no phrase was picked. */
    public static class Request extends BaseRequest {
        private int type;
        private Integer phrase_id;
        private String level;
        private String content;
        private int user_id;
        private int target_id;

        public void setType(int type) {
            this.type = type;
        }

        public void setPhrase_id(Integer phrase_id) {
            this.phrase_id = phrase_id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }
    }
}
