/*
 * Holds one country's ID and NAME. The uppercase field names match the file's JSON keys.
 */
package panda.app.householdpowerplants.model.registerps;

/** A country of res/raw/country.json. */
public class CountryPo {
    private String ID;
    private String NAME;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }
}
