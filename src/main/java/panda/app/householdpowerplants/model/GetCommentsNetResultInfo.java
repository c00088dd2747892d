/*
 * Wraps the reply to the comment query as one CommentModel; its Request names the target by
 * target_id and type.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * The evaluation given to a target (reply "comment"); type 1 = installer, 2 = repair order.
 */
public class GetCommentsNetResultInfo extends NetResultInfo {
    private CommentModel comment;

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }

    public static class Request extends BaseRequest {
        private String target_id;
        /**
         * Being an int, an unset type stays 0, which is neither of the two target kinds.
         */
        private int type;

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
