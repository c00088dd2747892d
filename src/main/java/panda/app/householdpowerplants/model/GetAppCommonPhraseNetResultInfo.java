/*
 * Wraps the reply to the common-phrase call: the phrases list with a getter and setter, and an
 * empty Request that sends only what BaseRequest carries.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

/**
 * The ready-made evaluation texts (reply "phrases").
 */
public class GetAppCommonPhraseNetResultInfo extends NetResultInfo {
    private List<PhraseModel> phrases;

    /**
     * Null until set or filled; there is no empty-list fallback here.
     */
    public List<PhraseModel> getPhrases() {
        return phrases;
    }

    public void setPhrases(List<PhraseModel> phrases) {
        this.phrases = phrases;
    }

    public static class Request extends BaseRequest {
    }
}
