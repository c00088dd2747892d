package panda.app.householdpowerplants.control;

/** EventBus event: closes the screens that subscribe to it; WHAT tells the case. */
public class FinishModelEvent {
    private int WHAT;

    public int getWHAT() {
        return WHAT;
    }

    public void setWHAT(int WHAT) {
        this.WHAT = WHAT;
    }
}
