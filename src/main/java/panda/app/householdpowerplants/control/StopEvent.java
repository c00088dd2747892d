package panda.app.householdpowerplants.control;

/** EventBus event: pauses (1012) or resumes (1011) the live polling; WHAT tells the case. */
public class StopEvent {
    private int WHAT;

    public int getWHAT() {
        return WHAT;
    }

    public void setWHAT(int WHAT) {
        this.WHAT = WHAT;
    }
}
