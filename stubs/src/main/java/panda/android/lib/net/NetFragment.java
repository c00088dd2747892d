// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.net;

import android.os.Bundle;
import android.view.View;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.model.NetResultInfo;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;

/**
 * A screen filled by one request: it loads when created and on {@code mNetController.loadNetData()}.
 * While loading only the view {@code net_progress} shows; a reply with respCode 0 shows {@code net_content}
 * and goes to {@link #onDisplayResult}; otherwise {@code net_abnormal} shows (each view only if the layout has it).
 */
public abstract class NetFragment<T extends NetResultInfo> extends BaseFragment {
    protected final NetController mNetController = new NetController();

    public abstract T onDoInBackgroundSafely();

    protected abstract void onDisplayResult(T result);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNetController.loadNetData();
    }

    /** Shows the net view with this id and hides the other net views. */
    protected void showOnlyView(int viewId, boolean immediately) {
        if (getView() == null) return;
        for (String name : new String[]{"net_progress", "net_content", "net_abnormal"}) {
            int id = idOf(name);
            View view = id == 0 ? null : getView().findViewById(id);
            if (view != null) view.setVisibility(id == viewId ? View.VISIBLE : View.GONE);
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public class NetController {
        public void loadNetData() {
            if (getActivity() == null) return;
            showOnlyView(idOf("net_progress"), false);
            new SimpleSafeTask<T>(getActivity()) {
                @Override
                protected T doInBackgroundSafely() {
                    return onDoInBackgroundSafely();
                }

                @Override
                protected void onPostExecuteSafely(T result, Exception e) {
                    super.onPostExecuteSafely(result, e);
                    if (!isAdded()) return;
                    if (result != null && result.getRespCode() == 0) {
                        showOnlyView(idOf("net_content"), false);
                        onDisplayResult(result);
                    } else {
                        showOnlyView(idOf("net_abnormal"), false);
                        if (result != null) DevUtil.showInfo(getContext(), result.getRespDesc());
                    }
                }
            }.execute();
        }
    }
}
