package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * A ready-made evaluation text offered as a chip; its id goes back as phrase_id.
 */
public class PhraseModel extends BaseModel {
    private Integer id;
    private String phrase;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
