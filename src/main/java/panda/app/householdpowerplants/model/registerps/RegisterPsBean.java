/*
 * Holds the ids returned after a quick station registration. All three are read-only text, so they
 * are filled only by parsing the reply.
 */
package panda.app.householdpowerplants.model.registerps;

import panda.android.lib.base.model.BaseModel;

/** What "speedyAddPowerStation" created: the station and the owner's account. */
public class RegisterPsBean extends BaseModel {
    private String ps_id;
    private String user_id;
    private String user_account;

    public String getPs_id() {
        return ps_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_account() {
        return user_account;
    }
}
