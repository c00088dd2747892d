package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A saved account as lib.AccountDatabase gives it back (fields by name): account, pwd, the
 * station photo URL and plant name. selected marks the row chosen in the account list.
 */
public class AccountModel extends BaseModel {
    private String account;
    private String pwd;
    private String photo;
    private String plantName;
    private transient boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
