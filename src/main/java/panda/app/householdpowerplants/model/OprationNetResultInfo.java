/*
 * Wraps the reply that holds the user's OperationModel; its Request sends the user's suid to look
 * it up.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * The user's installer and operator (reply "operation").
 */
public class OprationNetResultInfo extends NetResultInfo {
    private OperationModel operation;

    /**
     * Null until set or filled from a reply.
     */
    public OperationModel getOperation() {
        return operation;
    }

    public void setOperation(OperationModel operation) {
        this.operation = operation;
    }

    public static class Request extends BaseRequest {
        private String suid;

        public void setSuid(String suid) {
            this.suid = suid;
        }
    }
}
