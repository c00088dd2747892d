/*
 * Holds one time label with up to five series values and a show flag per series, which a table
 * reads through the getters; after construction only the flags of series 1 to 4 can be changed.
 */
package panda.app.householdpowerplants.modbus.beans;

/** One row of a storage history table: its time and up to five series values, each shown or hidden. */
public class TableBean {
    private String time;
    private float chant1, chant2, chant3, chant4, chant5;
    /**
     * Series 1 to 4 start shown; showChant5 starts false, and nothing here can set it or chant5.
     */
    private boolean showChant1 = true, showChant2 = true, showChant3 = true, showChant4 = true, showChant5;

    /**
     * Fills four series; chant5 keeps its default 0.0 and, with its flag false, stays hidden.
     */
    public TableBean(String time, float chant1, float chant2, float chant3, float chant4) {
        this.time = time;
        this.chant1 = chant1;
        this.chant2 = chant2;
        this.chant3 = chant3;
        this.chant4 = chant4;
    }

    public String getTime() {
        return time;
    }

    public float getChant1() {
        return chant1;
    }

    public float getChant2() {
        return chant2;
    }

    public float getChant3() {
        return chant3;
    }

    public float getChant4() {
        return chant4;
    }

    public float getChant5() {
        return chant5;
    }

    public boolean isShowChant1() {
        return showChant1;
    }

    /**
     * These setters only flip visibility; the stored values never change after construction.
     */
    public void setShowChant1(boolean showChant1) {
        this.showChant1 = showChant1;
    }

    public boolean isShowChant2() {
        return showChant2;
    }

    public void setShowChant2(boolean showChant2) {
        this.showChant2 = showChant2;
    }

    public boolean isShowChant3() {
        return showChant3;
    }

    public void setShowChant3(boolean showChant3) {
        this.showChant3 = showChant3;
    }

    public boolean isShowChant4() {
        return showChant4;
    }

    public void setShowChant4(boolean showChant4) {
        this.showChant4 = showChant4;
    }

    public boolean isShowChant5() {
        return showChant5;
    }
}
