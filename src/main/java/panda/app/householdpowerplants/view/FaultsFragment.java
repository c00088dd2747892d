/*
 * Shows one page-by-page list of faults for the current station and fault type, with
 * pull-to-refresh and load-more on scrolling to the bottom. The first time the fragment becomes
 * visible it wires the list and adapter, then runs a refresh, which resets paging and requests
 * page 1. Each request posts the station, user, page size, type and page, and the reply either
 * ends the session or is appended to the shared mPageList that the adapter draws. Paging flags
 * (mCurPage, canLoadMore, isLoading) are shared between the scroll listener and the request
 * callbacks, which run on the main thread. Tapping a row opens the detail screen for that fault
 * code.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.CloudView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.QueryFaultList;
import panda.app.householdpowerplants.model.RepositoryCollection;

/**
 * 故障页面
 */
public class FaultsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind("list")
    ListView mListView;

    @Bind("net_no_result")
    TextView net_no_result;

    @Bind("SwipeRefreshLayout")
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The one list the adapter reads; created in initView, cleared for page 1 and appended for
     * later pages, so its size is also the index of the footer row.
     */
    private ArrayList<QueryFaultList.FaultPo> mPageList;

    private FaultListAdapter mMyListAdapter;

    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current call
     * returns.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes the first load happen once, on the first time the page is shown, not on later
     * visibility changes.
     */
    private boolean firstIn = true;
    /**
     * One-based page number of the last page requested; reset to 1 by each refresh and raised by
     * loadMore.
     */
    private int mCurPage = 1;
    /**
     * Page size sent to the server and the threshold for deciding whether more pages exist: a full
     * first page of 20 adds the footer, and fewer than page times 20 rows in total means the end
     * was reached.
     */
    private final int MAX_SIZE = 20;
    /**
     * Inflated afresh on each refresh and attached to the list only once page 1 comes back full.
     */
    private View mFooterView;
    private boolean canLoadMore = true;
    /**
     * Set while a request is in flight so the scroll listener does not start a second page
     * request.
     */
    private boolean isLoading = false;
    private TextView mFooterText;
    private CloudView mCloudView;
    /**
     * 故障类型
     */
    private String mType;

    public FaultsFragment() {
    }

    /**
     * 创建实例
     *
     * @param type 故障类型
     */
    public static FaultsFragment newInstance(String type) {
        FaultsFragment fragment = new FaultsFragment();
        Bundle args = new Bundle();
        // Stored under "param", the key onCreate reads back into mType.
        args.putString("param", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (the no-arg constructor alone), mType stays null and is sent as the
        // fault type unchanged.
        if (getArguments() != null) {
            mType = getArguments().getString("param");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_faults;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the data size belong to the load-more footer, which has no
                // fault to open.
                if (position < mPageList.size()) {
                    String fault_code = mPageList.get(position).getFault_code();
                    FaultDetailActivity.start(getContext(), fault_code);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The check runs later on the main thread instead of inside this call; with firstIn it
            // makes the initial load happen only once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (firstIn) {
                        firstIn = false;
                        loadData();
                    }
                }
            });
        }
    }

    private void loadData() {
        // initView must come first: onRefresh and the reply handling use mPageList, the adapter
        // and the listeners it sets up.
        initView();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        beforeRefresh();
        queryFaultList();
    }

    private void beforeRefresh() {
        // Restarting at page 1 makes showList clear the old rows before adding the new ones.
        mCurPage = 1;
        canLoadMore = true;
        mRefreshLayout.setRefreshing(true);
        net_no_result.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        // The old footer is taken off before a new one is inflated, so a refresh never leaves two
        // footers on the list; the new one is added back only by showList.
        mListView.removeFooterView(mFooterView);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_foot_view, mListView, false);
        mCloudView = (CloudView) mFooterView.findViewById(R.id.cloud_view);
        mCloudView.startAnimation();
        mFooterText = (TextView) mFooterView.findViewById(panda.android.lib.R.id.text);
    }

    public void loadMore() {
        // The page is raised before the request; onError lowers it again if that page fails, so
        // the next scroll asks for the same page.
        mCurPage++;
        queryFaultList();
    }

    /**
     * 初始化
     */
    private void initView() {
        mListView.setOnScrollListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.app_primary, R.color
                .colorPrimary, R.color.app_primary);
        // The adapter keeps this same list object, so later clear and addAll calls are seen after
        // notifyDataSetChanged.
        mPageList = new ArrayList<>();
        mMyListAdapter = new FaultListAdapter(getContext(), mPageList);
        mListView.setAdapter(mMyListAdapter);
    }

    public void queryFaultList() {
        if (!SessionManager.isLoggedIn()) return; // another request found the login expired: this screen is closing
        // Cleared in onFinished, which the callback gets after success or error, so the flag does
        // not stay set after a failure.
        isLoading = true;
        QueryFaultList.Request request = new QueryFaultList.Request();
        request.setPs_id(SessionManager.getCurrentStation().getPs_id());
        request.setUser_id(SessionManager.getUserInfo().getSuid() + "");
        request.setSize(String.valueOf(MAX_SIZE));
        request.setFault_type(mType);
        request.setCurPage(mCurPage);
        // Captures which page this request was for, since mCurPage may change (for example by a
        // refresh) before the reply arrives.
        final int requestPage = mCurPage;
        x.http().post(RepositoryCollection.queryFaultList(request, getActivity()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                handleResponse(o);
            }

            public void handleResponse(String string) {
                try {
                    JSONObject result = new JSONObject(string);
                    String code = result.optString("result_code");
                    // These two result codes mean the session is no longer valid: the user is
                    // logged out, the login screen opens with the saved account filled in, this
                    // screen exits and a FinishModelEvent is posted to other listeners.
                    if ("E00003".equals(code) || code.equals("24")) {
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT)
                                .show();
                        SessionManager.logout();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getSavedAccount()
                                .getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        // The page payload is a JSON string inside result_data, parsed with Gson;
                        // an empty or absent payload gives null and the reply is dropped without
                        // changing the list.
                        QueryFaultList finishCountPo = new Gson().fromJson(
                                result.optString("result_data"), QueryFaultList.class);
                        if (finishCountPo != null) {
                            final ArrayList<QueryFaultList.FaultPo> pageList = finishCountPo.getPageList();
                            showList(pageList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS),
                        Toast.LENGTH_SHORT).show();
                // Rolls back a failed load-more only if no newer request moved the page: page 2
                // failing while mCurPage is still 2 sets it back to 1, but after a refresh
                // mCurPage is 1 and stays so.
                if (requestPage > 1 && mCurPage == requestPage) {
                    mCurPage--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the spinner stops and further loading is allowed
                // either way.
                isLoading = false;
                mRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void showList(ArrayList<QueryFaultList.FaultPo> pageList) {
        // Uses the current mCurPage, so page 1 replaces the rows and any later page adds to them.
        if (mCurPage == 1) {
            mPageList.clear();
        }
        mPageList.addAll(pageList);
        // No rows at all after this reply shows the empty-result text in place of the list and
        // stops further paging.
        if (mPageList.size() == 0) {
            net_no_result.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            canLoadMore = false;
        } else {
            // The footer is added only when page 1 came back full; a short first page has no
            // footer, and then the scroll check below cannot match.
            if (mCurPage == 1 && mPageList.size() >= MAX_SIZE) {
                mListView.addFooterView(mFooterView);
            }
            // Example: page 2 returns 5 rows, giving 25 in total, below 2 times 20 = 40, so paging
            // stops and the footer shows the all-loaded text without the animation.
            if (mPageList.size() < mCurPage * MAX_SIZE) {
                canLoadMore = false;
                mCloudView.setVisibility(View.GONE);
                mFooterText.setText(R.string.load_all);
            }
            net_no_result.setVisibility(View.GONE);
            mMyListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits at position mPageList.size(), so this is true only when the footer row
        // is the last visible one, which needs the footer to be attached.
        boolean canScroll = mListView.getLastVisiblePosition() == mPageList.size();
        if (canScroll && scrollState == AbsListView.OnScrollListener
                .SCROLL_STATE_IDLE) {//滑至底部刷新
            // Shows the footer when the bottom is reached even after paging has stopped, so the
            // all-loaded text can be seen.
            mFooterView.setVisibility(View.VISIBLE);
            if (canLoadMore && !isLoading) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {

    }

    /**
     * 故障列表adapter
     */
    private class FaultListAdapter extends BaseListAdapter<QueryFaultList.FaultPo> {

        FaultListAdapter(Context context, List<QueryFaultList.FaultPo> data) {
            this.mContext = context;
            this.mList = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the tag of a recycled row, so the child views are looked
            // up only when the row is first inflated.
            final QueryFaultList.FaultPo item = mList.get(position);
            FaultViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.warn_list_item, parent, false);
                holder = new FaultViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FaultViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.getFault_name());
            String level = item.getFault_type();
            {
                // Fault type "1" and "2" pick the two warning icons; any other value hides the
                // icon but keeps its space, and every branch sets visibility so a recycled row
                // never keeps an earlier row's icon.
                if ("1".equals(level)) {
                    holder.warnIcon.setVisibility(View.VISIBLE);
                    holder.warnIcon.setImageResource(R.mipmap.warn_e_icon);
                } else if ("2".equals(level)) {
                    holder.warnIcon.setVisibility(View.VISIBLE);
                    holder.warnIcon.setImageResource(R.mipmap.warn_icon);
                } else {
                    holder.warnIcon.setVisibility(View.INVISIBLE);
                }
            }
            holder.deviceNameView.setText(item.getDevice_name());
            holder.timeView.setText(item.getCreate_time());
            return convertView;
        }
    }


    /**
     * Holds the child views of one fault row so getView can fill them without searching the row
     * again; the title and time ids come from the library's resources, the others from the app's.
     */
    static class FaultViewHolder {
        View itemView;

        TextView titleView;

        ImageView warnIcon;

        ImageView backIcon;

        TextView deviceNameView;

        TextView timeView;

        FaultViewHolder(View itemView) {
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(panda.android.lib.R.id.title);
            warnIcon = (ImageView) itemView.findViewById(R.id.warn_icon);
            backIcon = (ImageView) itemView.findViewById(R.id.back_icon);
            deviceNameView = (TextView) itemView.findViewById(R.id.device_name);
            timeView = (TextView) itemView.findViewById(panda.android.lib.R.id.time);
        }
    }
}
