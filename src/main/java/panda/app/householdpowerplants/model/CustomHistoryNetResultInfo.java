package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.ListNetResultInfo;

/**
 * The user's repair orders (reply "repairList"), all in one reply.
 */
public class CustomHistoryNetResultInfo extends ListNetResultInfo<RepairModel> {
    private List<RepairModel> repairList;

    public List<RepairModel> getRepairList() {
        return repairList;
    }

    public void setRepairList(List<RepairModel> repairList) {
        this.repairList = repairList;
    }

    @Override
    public List<RepairModel> getList() {
        return repairList;
    }

    /** mobile_tel carries the user's suid; status "1" asks only for orders in progress. */
    public static class Request extends BaseRequest {
        private String mobile_tel;
        private String status;

        public void setMobile_tel(String mobile_tel) {
            this.mobile_tel = mobile_tel;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
