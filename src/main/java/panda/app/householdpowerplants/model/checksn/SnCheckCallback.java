package panda.app.householdpowerplants.model.checksn;

public interface SnCheckCallback {
    void onExist();

    /** The SN is unknown, or the check failed; msg says which. */
    void onNotExist(String msg);
}
