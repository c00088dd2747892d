/*
 * Checks a device serial number against the server and reports one of two outcomes to the
 * callback. doInBackgroundSafely builds a snIsExist request and hands it to RepositoryCollection.
 * onPostExecuteSafely then maps the reply to onExist, or to onNotExist with a message.
 */
package panda.app.householdpowerplants.model.checksn;

import android.content.Context;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.app.householdpowerplants.model.RepositoryCollection;

public class CheckSnModelImpl implements CheckSnModel {
    @Override
    public void checkSn(final String sn, final Context context, final SnCheckCallback callback) {
        new SimpleSafeTask<CheckSnResultInfo>(context) {
            @Override
            protected CheckSnResultInfo doInBackgroundSafely() {
                CheckSnResultInfo.Request request = new CheckSnResultInfo.Request();
                request.setSn(sn);
                return RepositoryCollection.snIsExist(context, request);
            }

            @Override
            protected void onPostExecuteSafely(CheckSnResultInfo result, Exception e) {
                // A null result becomes the generic network message. The exception e is not
                // consulted.
                if (result == null) {
                    callback.onNotExist(context.getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
                } else if (!"1".equals(result.getResult_code()) || result.getResult_data() == null) {
                    callback.onNotExist(result.getResult_msg());
                } else if ("1".equals(result.getResult_data().getIs_exist())) {
                    callback.onExist();
                } else {
                    callback.onNotExist(result.getResult_data().getMsg());
                }
            }
        }.execute();
    }
}
