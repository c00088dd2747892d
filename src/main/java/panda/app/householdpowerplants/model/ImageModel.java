/*
 * Mutable holder for one station picture: a slot id, an uploaded file id, a URL and a name, each
 * kept as text with its own getter and setter.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A station picture: id of the picture slot, file_id of the uploaded file, its URL and name.
 */
public class ImageModel extends BaseModel {
    private String id;
    /**
     * Nothing links the fields, so setting file_id leaves picture_url and picture_name as they
     * were.
     */
    private String file_id;
    private String picture_url;
    private String picture_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPicture_name() {
        return picture_name;
    }

    public void setPicture_name(String picture_name) {
        this.picture_name = picture_name;
    }
}
