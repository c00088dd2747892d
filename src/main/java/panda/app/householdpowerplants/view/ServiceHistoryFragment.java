/*
 * Shows the logged-in user's service (repair) records as one unpaged list on top of
 * ListNetFragment. The base class calls onDoInBackgroundSafely to fetch and sort the records, and
 * bindView renders each row with a status label, an icon and grouping chrome. onCreateView sets
 * the title, attaches the adapter and registers on the EventBus. A RepairModelEvent reloads the
 * data. onActivityCreated installs the row click handler, which opens the details screen, but only
 * when a network is available at that moment. The fragment unregisters from the EventBus in
 * onDestroy.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import panda.android.lib.base.model.ListNetResultInfo;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.Log;
import panda.android.lib.net.IListModel;
import panda.android.lib.net.ListNetFragment;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CustomHistoryNetResultInfo;
import panda.app.householdpowerplants.model.RepairModel;
import panda.app.householdpowerplants.model.RepairModelEvent;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class ServiceHistoryFragment extends ListNetFragment<RepairModel> {
    private static final String TAG = ServiceHistoryFragment.class.getSimpleName();

    /**
     * The name matches the layout id; the generated ServiceHistoryFragment$$ViewBinder assigns the
     * field.
     */
    @Bind("tv_title")
    TextView mTvTitle;

    @Bind("net_list")
    ListView mListView;


    @Override
    public int getLayoutId() {

        return R.layout.fragment_servicehistory;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network, only a message is shown and no item click listener is set, so rows stay
        // unclickable until the fragment is recreated.
        if(!NetworkUtil.isNetworkAvailable()) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
        }
        else {
            mNetController.setLoadMoreEnable(false);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows without an id are ignored. The others open the details activity only if
                    // the permission code check passes, and they pass the record's toString() form
                    // as the extra.
                    if(getItem(position).getId() == null) {
                        return;
                    }
                    else {
                        if (DeviceUtils.hasPermission("800901100101")) {
                            IntentUtil.gotoActivity(getActivity(), ServiceDetailsActivity.class, getItem(position).toString());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected RepairModel getErrItem(final IListModel.STATE state) {

        // The base class receives an anonymous RepairModel that overrides only getState, so a load
        // failure can be shown as a list item carrying that state.
        return new RepairModel() {
            @Override
            public IListModel.STATE getState() {
                return state;
            }
        };
    }


    @Override
    public int getAbnormalViewLayoutId() {
        return R.layout.net_abnormal_view_service_history;
    }

    @Override
    protected ListNetResultInfo<RepairModel> onDoInBackgroundSafely(int start, int limit) {
        // The user's suid is sent as the mobile number, and appkey is explicitly null.
        CustomHistoryNetResultInfo.Request request = new CustomHistoryNetResultInfo.Request();
        request.setMobile_tel(SessionManager.getUserInfo().getSuid());
        request.setAppkey(null);
        CustomHistoryNetResultInfo netResultInfo = RepositoryCollection.customHistory(request, getActivity());
        // Sorting uses RepairModel's natural ordering and happens only for a successful response
        // with a non-empty list. bindView groups only rows that end up next to each other with
        // equal status.
        if (netResultInfo != null && netResultInfo.getRespCode() == 0) { //成功
            List<RepairModel> customHistoryModelList = netResultInfo.getList();
            if (customHistoryModelList != null && customHistoryModelList.size() > 0) {
                Collections.sort(customHistoryModelList);
            }
        }

        // Both flags are set on every call, whether or not the request succeeded. A null
        // netResultInfo is returned as is.
        mNetController.loadingNetData = true; //待处理、已完成、已评价三个状态共同显示在一页，不分页
        mNetController.setLoadMoreEnable(false);    //该页面不存在上拉加载更多
        return netResultInfo;
    }

    @Override
    public int getItemTextViewResourceId() {
        // Tells the base list which text view in item_service_history holds the row's main text.
        return R.id.show_desc;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_service_history;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // The holder is cached in the view's tag, so a recycled row view reuses its bound fields
        // instead of binding again.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        RepairModel repairModel = getItem(position);
        holder.mShowCreateTime.setText(repairModel.getCreate_time());
        holder.mShowDesc.setText(repairModel.getDesc());
        // The suggestion text stays only for statuses other than 1, 2 and 3. Those three statuses
        // overwrite the label, and any other status clears the icon.
        holder.mShowStatus.setText(repairModel.getSuggestion());
        switch (repairModel.getStatus()) {
            case 1:
                holder.mShowStatus.setText(R.string.I18N_COMMON_DOING);
                holder.mShowStatusIcon.setImageResource(R.drawable.service_history_1);
                break;
            case 2:
                holder.mShowStatus.setText(R.string.I18N_COMMON_TO_EVALUATE);
                holder.mShowStatusIcon.setImageResource(R.drawable.service_history_2);
                break;
            case 3:
                holder.mShowStatus.setText(R.string.I18N_COMMON_FINISH);
                holder.mShowStatusIcon.setImageResource(R.drawable.service_history_3);
                break;
            default:
                holder.mShowStatusIcon.setImageDrawable(null);
                break;
        }

        // The visibility of all three views is reset on every bind because row views are recycled.
        // Traced example with statuses [1, 1, 2]: row 0 shows its header with no divider; row 1
        // matches row 0, so it hides header and divider and shows its foot; row 2 differs, so it
        // keeps header and divider.
        holder.mShowHeader.setVisibility(View.VISIBLE);
        holder.mShowDivier.setVisibility(View.VISIBLE);
        holder.mShowFoot.setVisibility(View.GONE);
        if (position > 0) {
            RepairModel prevRepairModel = getItem(position - 1);
            int prevStatus = prevRepairModel.getStatus();
            if (prevStatus == repairModel.getStatus()) {
                holder.mShowHeader.setVisibility(View.GONE);
                holder.mShowDivier.setVisibility(View.GONE);
                holder.mShowFoot.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mShowDivier.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // When the user has no suid, the loading flag is set before the adapter is attached.
        if (DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getSuid())) {
            mNetController.loadingNetData = true; //待处理、已完成、已评价三个状态共同显示在一页，不分页
        }

        mTvTitle.setText(R.string.I18N_COMMON_S_RECORD);

        mNetController.setListAdapter();
        // The isRegistered check stops a second registration when the view is recreated while the
        // fragment instance lives on. Registration is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    /**
     * The EventBus delivers this handler on the main thread, and it refetches the whole list.
     */
    public void onEventMainThread(RepairModelEvent event) {
        Log.d(TAG, "LoginSuccessEvent: " + event.toString());
        mNetController.loadNetData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one row's views. The constructor fills them through ButterFork, which uses
     * ServiceHistoryFragment$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind("show_header")
        View mShowHeader;
        @Bind("show_foot")
        View mShowFoot;
        @Bind("show_divider")
        View mShowDivier;
        @Bind("show_status")
        TextView mShowStatus;
        @Bind("show_status_icon")
        ImageView mShowStatusIcon;
        @Bind("show_create_time")
        TextView mShowCreateTime;
        @Bind("show_desc")
        TextView mShowDesc;

        ViewHolder(View view) {
            ButterFork.bind(this, view);
        }
    }
}
