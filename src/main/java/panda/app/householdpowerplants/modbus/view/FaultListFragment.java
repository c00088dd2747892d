/*
 * Loads the history fault list over the socket as a chain of requests, each one started from the
 * reply to the one before. getData asks for the fault count. A count reply sets the current page,
 * a page reply triggers the list read, and each list reply is parsed. When the count exceeds
 * PAGE_SIZE, the next page is set until all faults are collected, and then the adapter is filled.
 * Replies are told apart only by address and length, and page and faultCount carry state from one
 * reply to the next.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.FaultBean;
import panda.app.householdpowerplants.modbus.command.FaultCommands;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.utils.AddressQueryUtils;

public class FaultListFragment extends BaseOperationFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so every instance shares it; onCreateView and onRefresh reset it to 1 before a load
     * starts.
     */
    private static int page = 1;
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_null")
    TextView tv_null;
    @Bind("list_fault")
    ListView list_fault;
    @Bind("refresh")
    SwipeRefreshLayout refresh;
    private FaultListAdapter adapter;
    private DbManager dbManager;
    private AddressBean faultCountBean;
    private AddressBean faultPageBean;
    private AddressBean faultBean;
    private List<FaultBean> countData;
    /**
     * Set by the count reply and read by every later list reply to decide how many entries to
     * parse.
     */
    private int faultCount;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fault_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.history_fault);
        page = 1;
        countData = new ArrayList<>();
        dbManager = AddressQueryUtils.getDbManager();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh.setProgressBackgroundColor(R.color.colorWhite);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(this);
        adapter = new FaultListAdapter(getContext(), R.layout.fragment_fault_list_item, null);
        list_fault.setAdapter(adapter);
        showPD();
        getData();
    }

    /**
     * All three addresses are looked up on every load. If the count address is missing, no request
     * is sent at all and the dialog and the refresh spinner stop.
     */
    private void getData() {
        faultCountBean = AddressQueryUtils.queryAddress("获取错误数据数目", dbManager, getContext());
        faultPageBean = AddressQueryUtils.queryAddress("设置历史故障当前页面", dbManager, getContext());
        faultBean = AddressQueryUtils.queryAddress("查询历史故障", dbManager, getContext());
        if (faultCountBean != null) {
            FaultCommands.requestFaultCount(socket_handler, faultCountBean);
        } else {
            canclePD();
            refresh.setRefreshing(false);
        }
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void successCallBack(int nsrcaddr, int ncount, byte[] result) {
        // The branches are checked in order, so if two beans had the same address and length, the
        // earlier branch would always win.
        if (faultCountBean != null && nsrcaddr == faultCountBean.getAddress() && ncount == faultCountBean.getLength()) {
            faultCount = FaultCommands.parseFaultCount(result);
            // A zero or negative count, or a missing page or list address, ends the load with the
            // empty text shown.
            if (faultCount > 0 && faultPageBean != null && faultBean != null) {
                FaultCommands.requestFaultPage(page, socket_handler, faultPageBean);
            } else {
                tv_null.setVisibility(View.VISIBLE);
                canclePD();
                refresh.setRefreshing(false);
            }
        } else if (faultPageBean != null && nsrcaddr == faultPageBean.getAddress() && ncount == faultPageBean.getLength()) {
            // The page-set reply carries nothing used here; it only triggers reading the list for
            // the page just set.
            FaultCommands.requestFaultList(socket_handler, faultBean);
        } else if (faultBean != null && nsrcaddr == faultBean.getAddress() && ncount == faultBean.getLength()) {
            // Multi-page path. For example, with PAGE_SIZE 10 and 25 faults, page 1 parses 10 and
            // sets page 2. Page 2 has 25 - 10 = 15 remaining, parses 10 and sets page 3. Page 3
            // has 5 remaining, parses 5 and shows all 25.
            if (faultCount > FaultCommands.PAGE_SIZE) {
                if (page == 1) {
                    // Cleared only here, so entries from an earlier refresh are dropped before the
                    // first page is added.
                    countData.clear();
                    page++;
                    List<FaultBean> page1 = FaultCommands.parseFaults(FaultCommands.PAGE_SIZE, result);
                    countData.addAll(page1);
                    FaultCommands.requestFaultPage(page, socket_handler, faultPageBean);
                } else {
                    int remaining = faultCount - (page - 1) * FaultCommands.PAGE_SIZE;
                    List<FaultBean> nextPage = FaultCommands.parseFaults(Math.min(FaultCommands.PAGE_SIZE, remaining), result);
                    countData.addAll(nextPage);
                    if (remaining > FaultCommands.PAGE_SIZE) {
                        page++;
                        FaultCommands.requestFaultPage(page, socket_handler, faultPageBean);
                    } else {
                        tv_null.setVisibility(View.GONE);
                        adapter.setData(countData);
                        canclePD();
                    }
                }
            } else {
                // The single-page path parses exactly faultCount entries and does not touch
                // countData.
                List<FaultBean> faults = FaultCommands.parseFaults(faultCount, result);
                tv_null.setVisibility(View.GONE);
                adapter.setData(faults);
                canclePD();
            }

            // Runs after every list reply, so during a multi-page load the swipe spinner stops
            // after the first page while later pages are still loading.
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        }
    }

    /**
     * The base handler closes the loading dialog right after this returns.
     */
    @Override
    public void failCallBack(int nsrcaddr, int ncount) {
        DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_FAIL_ACQUIRE_DATA));
        tv_null.setVisibility(View.VISIBLE);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        tv_null.setVisibility(View.VISIBLE);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Resets the page and starts the chain again from the count request; a swipe refresh does not
     * show the loading dialog.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }
}
