/*
 * Reply and request for one repair order, looked up by sheet_id. The reply holds the order details
 * and its message list. Both are plain fields and may be null if the reply leaves them out.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

/**
 * One repair order ("detail") with its conversation ("messageList", oldest first).
 */
public class CustomDetailNetResultInfo extends NetResultInfo {
    private RepairDetailModel detail;
    private List<MessageModel> messageList;

    public RepairDetailModel getDetail() {
        return detail;
    }

    public void setDetail(RepairDetailModel detail) {
        this.detail = detail;
    }

    /**
     * This is null when the reply has no messageList; no empty list is put in its place.
     */
    public List<MessageModel> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageModel> messageList) {
        this.messageList = messageList;
    }

    public static class Request extends BaseRequest {
        /**
         * sheet_id selects the order whose details and messages come back.
         */
        private String sheet_id;

        public void setSheet_id(String sheet_id) {
            this.sheet_id = sheet_id;
        }
    }
}
