/*
 * Holds one release-history row as plain text fields with getters and setters. Nothing is parsed
 * here, so a caller that sorts or shows dates must parse create_time itself.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * One entry of the app's release history; create_time is "yyyy-MM-dd HH:mm:ss".
 */
public class VersionModel extends BaseModel {
    private String version_name;
    /**
     * Plain string comparison of these values matches time order, because the pattern puts the
     * largest unit first and pads every part to a fixed width.
     */
    private String create_time;
    private String desc;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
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
}
