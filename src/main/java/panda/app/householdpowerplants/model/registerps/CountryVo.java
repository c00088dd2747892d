/*
 * Wraps the country list of the raw file. result has no default, so it is null until parsed.
 */
package panda.app.householdpowerplants.model.registerps;

import java.util.List;

/** res/raw/country.json: {"result":[CountryPo…]}. */
public class CountryVo {
    private List<CountryPo> result;

    public List<CountryPo> getResult() {
        return result;
    }
}
