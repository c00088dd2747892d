/*
 * Shows the app's name and version above a list of past releases. The base fragment inflates and
 * binds the layout, and onCreateView fills in the header text. Once the activity exists, a
 * SimpleSafeTask fetches the update info off the UI thread and passes its version list to
 * showUpdateHistory, which attaches an ArrayAdapter to the ListView. Each row caches a ViewHolder
 * in its view's tag.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

import java.util.List;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.OSUtil;
import panda.android.lib.base.util.TimeUtil;
import panda.app.householdpowerplants.model.GetAppUpdateInfoNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.VersionModel;

/**
 * 软件版本
 */
public class SoftwareVersionFragment extends BaseFragment {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("show_app_info")
    TextView mShowAppInfo;
    @Bind("net_result")
    ListView mListView;
    @Bind("btn_update")
    View mBtnUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_softwareversion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are read right after this call, so super.onCreateView must already have
        // inflated getLayoutId() and bound them.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        mTvTitle.setText(R.string.I18N_COMMON_SOFT_VERSION);
        mShowAppInfo.setText(getString(R.string.I18N_COMMON_SUN_HOME) + " V" + OSUtil.getAppVerName(getContext()));

        mBtnUpdate.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, after the view exists, so mListView is already bound when the
        // result arrives.
        getUpdateHistoryList();
    }


    private void getUpdateHistoryList() {
        SimpleSafeTask<GetAppUpdateInfoNetResultInfo> task = new SimpleSafeTask<GetAppUpdateInfoNetResultInfo>(getActivity()) {

            @Override
            protected GetAppUpdateInfoNetResultInfo doInBackgroundSafely() {
                return requestUpdateInfo();
            }

            @Override
            protected void onPostExecuteSafely(GetAppUpdateInfoNetResultInfo result, Exception exception) {
                handleUpdateInfo(result, exception);
            }

            protected GetAppUpdateInfoNetResultInfo requestUpdateInfo() {
                return RepositoryCollection.getAppUpdateInfo(new GetAppUpdateInfoNetResultInfo.Request(),
                        SoftwareVersionFragment.this.getActivity());
            }

            // Calling super keeps SimpleSafeTask's own post-execute handling. The list is shown
            // only for a non-null result with response code 0, so an exception or any other code
            // leaves the list untouched.
            protected void handleUpdateInfo(GetAppUpdateInfoNetResultInfo result, Exception exception) {
                super.onPostExecuteSafely(result, exception);
                if (result != null && result.getRespCode() == 0) {
                    showUpdateHistory(result.getVersionList());
                }
            }
        };
        task.execute();
    }

    private void showUpdateHistory(List<VersionModel> versionList) {

        // Null or empty lists return before any adapter is set, so the ListView keeps whatever it
        // showed before.
        if (versionList == null || versionList.size() == 0) {
            return;
        }

        // ArrayAdapter writes each item's toString() into R.id.show_desc, and getView then
        // overwrites it with the description.
        ArrayAdapter<VersionModel> adapter = new ArrayAdapter<VersionModel>(getActivity(), R.layout.item_update_history, R.id.show_desc, versionList) {

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                // Recycled row views already carry a holder in their tag, so ButterFork binding
                // runs once per row view, not once per position.
                ViewHolder holder = (ViewHolder) view.getTag();

                if (holder == null) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }

                VersionModel item = getItem(position);

                // create_time is parsed with "yyyy-MM-dd HH:mm:ss" and reformatted with
                // "yyyy-MM-dd", so only the date part is shown and the time of day is dropped.
                long timeLong = TimeUtil.stringToLong(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                String showTime = TimeUtil.longToString(timeLong, "yyyy-MM-dd");
                holder.mShowCreateTime.setText(showTime);
                holder.mShowDesc.setText(item.getDesc());
                holder.mShowVersionName.setText(item.getVersion_name());

                return view;
            }
        };

        mListView.setAdapter(adapter);
    }

    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    @OnClick("btn_update")
    public void update() {

    }

    /**
     * Holds one row's TextViews; the constructor binds them from the row view through the
     * generated ViewHolder binder.
     */
    static class ViewHolder {
        @Bind("show_version_name")
        TextView mShowVersionName;
        @Bind("show_create_time")
        TextView mShowCreateTime;
        @Bind("show_desc")
        TextView mShowDesc;

        ViewHolder(View view) {
            ButterFork.bind(this, view);
        }
    }

}
