package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * The station's installer and operator (login reply "operation"), with the user's evaluation of
 * the installer once given. installer_id is the installer's numeric id as text.
 */
public class OperationModel extends BaseModel {
    private String installer_id;
    private String installer_name;
    private String operator_name;
    private String address;
    private CommentModel comment;

    public String getInstaller_id() {
        return installer_id;
    }

    public void setInstaller_id(String installer_id) {
        this.installer_id = installer_id;
    }

    public String getInstaller_name() {
        return installer_name;
    }

    public void setInstaller_name(String installer_name) {
        this.installer_name = installer_name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }
}
