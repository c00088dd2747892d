package panda.app.householdpowerplants.view;

import panda.android.lib.base.model.BaseModel;
import panda.app.householdpowerplants.model.PsListModel;

/** One row of the nearby-stations list: two stations side by side (the second may be null). */
public class PsModelArray extends BaseModel {
    private PsListModel[] psModelArray;

    public PsListModel[] getPsModelArray() {
        return psModelArray;
    }

    public void setPsModelArray(PsListModel[] psModelArray) {
        this.psModelArray = psModelArray;
    }
}
