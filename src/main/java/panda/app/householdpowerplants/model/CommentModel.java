package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * An evaluation: its text and its level, a whole number of stars sent as a string ("4").
 */
public class CommentModel extends BaseModel {
    private String content;
    private String level;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
