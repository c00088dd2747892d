/*
 * Models the paged fault query: Request fixes the service and carries the station, user, page
 * size, page number and fault kind, and the reply gives the total row count with the current
 * page's FaultPo entries.
 */
package panda.app.householdpowerplants.model;

import java.util.ArrayList;

import panda.android.lib.base.model.BaseModel;

/**
 * One page of the station's faults (the reply's result_data): rowCount in all and pageList.
 * fault_type "1" fault, "2" alarm, other = hint/advice.
 */
public class QueryFaultList extends BaseModel {
    /**
     * Counts rows across all pages; with size "10", a rowCount of 23 means pages 1 to 3, and the
     * last page holds 3 rows.
     */
    private int rowCount;
    private ArrayList<FaultPo> pageList;

    public int getRowCount() {
        return rowCount;
    }

    /** Never null. */
    public ArrayList<FaultPo> getPageList() {
        // Returns a fresh empty list on each call when unset, so adding to that list changes
        // nothing stored.
        return pageList == null ? new ArrayList<FaultPo>() : pageList;
    }

    /**
     * Holds the same five text fields as FaultModel, as a separate nested type.
     */
    public static class FaultPo {
        private String fault_code;
        private String fault_name;
        private String fault_type;
        private String device_name;
        private String create_time;

        public String getFault_code() {
            return fault_code;
        }

        public String getFault_name() {
            return fault_name;
        }

        public String getFault_type() {
            return fault_type;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /** size and curPage (from 1) page the list; fault_type picks one kind. */
    public static class Request extends BaseRequest {
        private String service = "queryFaultList";
        private String ps_id;
        private String user_id;
        private String size;
        private String fault_type;
        /**
         * Being an int, an unset curPage stays 0, one below the first page.
         */
        private int curPage;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setFault_type(String fault_type) {
            this.fault_type = fault_type;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }
    }
}
