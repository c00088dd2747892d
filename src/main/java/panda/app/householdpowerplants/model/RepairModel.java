package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;
import panda.android.lib.net.IListModel;

/**
 * A repair order: id, create_time ("yyyy-MM-dd HH:mm:ss"), desc, suggestion and status
 * (1 in progress, 2 finished awaiting evaluation, 3 evaluated). Passed between screens as its JSON.
 * Orders sort by status, and within a status the newest first, so each status forms one block.
 */
public class RepairModel extends BaseModel implements IListModel, Comparable<RepairModel> {
    private Integer id;
    private String create_time;
    private String desc;
    private String suggestion;
    private int status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public STATE getState() {
        return STATE.NORMAL;
    }

    @Override
    public int compareTo(RepairModel other) {
        if (status != other.status) {
            return status < other.status ? -1 : 1;
        }
        String a = create_time == null ? "" : create_time;
        String b = other.create_time == null ? "" : other.create_time;
        return b.compareTo(a);
    }
}
