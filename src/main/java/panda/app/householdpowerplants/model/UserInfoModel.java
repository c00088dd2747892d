package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * The logged-in user (login reply "userInfo"): numeric id, the gateway user id suid, the user's
 * station ps_id, account, phone, email, session token, the user's picture, installer phone and the
 * privilege codes the user holds.
 */
public class UserInfoModel extends BaseModel {
    private int id;
    private String suid;
    private String ps_id;
    private String user_account;
    private String phone;
    private String email;
    private String token;
    private String installer_phone;
    private ImageModel imageinfo;
    private List<String> privileges;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInstaller_phone() {
        return installer_phone;
    }

    public void setInstaller_phone(String installer_phone) {
        this.installer_phone = installer_phone;
    }

    /** Never null, so a picture URL can always be asked for. */
    public ImageModel getImageinfo() {
        if (imageinfo == null) {
            imageinfo = new ImageModel();
        }
        return imageinfo;
    }

    public void setImageinfo(ImageModel imageinfo) {
        this.imageinfo = imageinfo;
    }

    public List<String> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }
}
