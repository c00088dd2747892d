package panda.app.householdpowerplants.model;

/**
 * A server address offered on the server-setting screen: its title, address, whether the user
 * typed it (custom), and the state of its check (none, being checked, chosen).
 */
public class AccessAddressModel {
    public enum AccessStatus {
        NONE, LOADING, DONE
    }

    private String title;
    private String address;
    private boolean custom;
    private AccessStatus status = AccessStatus.NONE;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public AccessStatus getStatus() {
        return status;
    }

    public void setStatus(AccessStatus status) {
        this.status = status;
    }
}
