/*
 * Wraps the reply to the update-info call: the versionList of VersionModel entries with a getter
 * and setter, and an empty Request that sends only what BaseRequest carries.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

/**
 * The app's release history (reply "versionList", newest first).
 */
public class GetAppUpdateInfoNetResultInfo extends NetResultInfo {
    private List<VersionModel> versionList;

    public List<VersionModel> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<VersionModel> versionList) {
        this.versionList = versionList;
    }

    public static class Request extends BaseRequest {
    }
}
