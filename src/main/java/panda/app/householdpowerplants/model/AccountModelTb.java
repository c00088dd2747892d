/*
 * Holds two sets of login data in one record: the main account (parent-prefixed fields) and the
 * sub-account bound to it. Each set has the account, password, photo and plant name. It has only
 * getters and setters, with no checks. Because the database reads the fields by name, renaming a
 * field changes what is stored or read.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A sub-account to bind, with the main (parent) account it belongs to; lib.AccountDatabase
 * reads these fields by name.
 */
public class AccountModelTb extends BaseModel {
    /**
     * The four parent-prefixed fields describe the main account and mirror the four unprefixed
     * ones below.
     */
    private String parentAccount;
    private String parentPwd;
    private String parentPhoto;
    private String parentPlantName;
    /**
     * The unprefixed fields describe the sub-account itself.
     */
    private String account;
    private String pwd;
    private String photo;
    private String plantName;

    public String getParentAccount() {
        return parentAccount;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public String getParentPwd() {
        return parentPwd;
    }

    public void setParentPwd(String parentPwd) {
        this.parentPwd = parentPwd;
    }

    public String getParentPhoto() {
        return parentPhoto;
    }

    public void setParentPhoto(String parentPhoto) {
        this.parentPhoto = parentPhoto;
    }

    public String getParentPlantName() {
        return parentPlantName;
    }

    public void setParentPlantName(String parentPlantName) {
        this.parentPlantName = parentPlantName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
