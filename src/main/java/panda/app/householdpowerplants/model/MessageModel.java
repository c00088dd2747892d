package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * One message of a repair order's conversation. status 0 = from customer service, 1 = from the
 * customer; create_time is "yyyy-MM-dd HH:mm:ss".
 */
public class MessageModel extends BaseModel {
    private String content;
    private String create_time;
    private int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
