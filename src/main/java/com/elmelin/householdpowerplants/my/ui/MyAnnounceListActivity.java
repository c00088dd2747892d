/*
 * Shows the signed-in user's announcements in a list built on the library's HTTP list base
 * activity, and opens each one in an in-app web page. onCreate binds the views, then runs
 * initView, initData and initEvent in that order. initData requests page 0 through HttpRequest
 * with this activity as the listener. parseArray turns the JSON into Announce objects kept in
 * announceList, and setList hands the list to MyAnnounceAdapter. Tapping an item whose bid is
 * empty first marks it read on the server through an RxJava call, then reloads the list and opens
 * the detail. Back press, the left title button and a left-to-right bottom drag all leave through
 * end(), which returns needUpdateFlag to the caller.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.SungRowWebViewActivity;
import com.elmelin.householdpowerplants.adapter.MyAnnounceAdapter;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.Announce;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.HttpRequest;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseHttpListActivity;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 通知公告界面
 */

public class MyAnnounceListActivity extends BaseHttpListActivity<Announce, ListView, MyAnnounceAdapter> implements OnBottomDragListener {
    private static final String TAG = "MyAnnounceListActivity";

    /**
     * Starts the screen with no extras, so no INTENT_RANGE value is passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyAnnounceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Nothing in this class reads INTENT_RANGE, and range keeps its default of RANGE_RECOMMEND, so
     * every request sends 1.
     */
    public static final String INTENT_RANGE = "INTENT_RANGE";
    public static final int RANGE_ALL = 0;
    public static final int RANGE_RECOMMEND = 1;

    //UI显示区(开始)--------------------------------------------------------------------------------------
    //views优先

    //功能归类分区方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_announce_list_activity, this);

        // Binding must follow setContentView so that top_left and top_title exist, and it must
        // come before initView, which uses both fields.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }
    @BindView(R.id.top_left)
    TextView topLeft;

    @BindView(R.id.top_title)
    TextView topTitle;


    @Override
    public void initView() {//必须调用

        super.initView();
        // The left title item acts as the back button; its click goes to onViewClicked and then
        // end().
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("通知公告");
    }

    //UI显示区(结束)--------------------------------------------------------------------------------------

    //init数据(开始)--------------------------------------------------------------------------------------

    //数据请求类函数集合

    private int range = RANGE_RECOMMEND;

    /**
     * Holds the rows from the latest parse. onItemClick reads it by list position, so it has to
     * match what the adapter shows.
     */
    List<Announce> announceList = new ArrayList<>();
    private int pageSize = 10;

    @Override
    public void setList(List<Announce> list) {
        // createAdapter builds the adapter, and refreshAdapter passes the newly received list to
        // it.
        setList(new AdapterCallBack<MyAnnounceAdapter>() {

            @Override
            public  MyAnnounceAdapter createAdapter() {
                return new MyAnnounceAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }

        });
    }

    @Override
    public void initData() {//必须调用

        super.initData();
        this.getListAsync(0);
    }


    /**获取列表
     * @param page
     */
    @Override
    public void getListAsync(int page) {
        // With no current user there is nothing to request, so a toast is shown and the list is
        // left as it was.
        if (App.getInstance().getCurrentUser() == null) {
            showShortToast("未查询到公告信息");
            return;
        }

        Logger.i(TAG,"-----> getListAsync");
        // Sends range, pageSize (10), a fixed 1 and the page number negated (page 0 stays 0, page
        // 2 becomes -2), with this activity as the response listener.
        HttpRequest.getMyAnnounceList(range, pageSize, 1, -page, this);
    }

    @Override
    public List<Announce> parseArray(String json) {
        Logger.i(TAG,"-----> parseArray");
        Logger.i(TAG,"json:" + json);
        // Cleared before every parse, so the list holds only the latest response and does not
        // build up across requests.
        announceList.clear();
        List<Announce> announceList2 = JSON.parseArray(json, Announce.class);
        // A null or empty result leaves announceList empty.
        if (announceList2 != null && announceList2.size() > 0) {
            announceList.addAll(announceList2);
        }
        // Returns the parsed list itself, which can be null when JSON.parseArray yields null.
        return announceList2;
    }

    //init数据(结束)--------------------------------------------------------------------------------------

    //Event事件区(开始)--------------------------------------------------------------------------------------

    @Override
    public void initEvent() {//必须调用
        super.initEvent();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Right-to-left drags are ignored; only a left-to-right drag closes the screen.
        if(rightToLeft) {
            return;
        }
        end();
    }

    void end() {
        // Returns RESULT_OK with needUpdateFlag in the "updateFlag" extra: 0, or 1 once any item
        // has gone through markMsgAsRead.
        Intent intent_ok = new Intent();
        intent_ok.putExtra("updateFlag", needUpdateFlag);
        setResult(RESULT_OK, intent_ok);
        MyAnnounceListActivity.this.finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more is stopped at once through onStopLoadMore(false) instead of requesting another
        // page.
        onStopLoadMore(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows with a non-negative id react; position is then used directly as the index into
        // announceList.
        if (id >= 0) {
            Announce announce = announceList.get(position);
            msgId = announce.getId();
            // A bid that is empty or is the text "null" sends the item through markMsgAsRead,
            // which opens the detail after it succeeds. Any other bid opens the detail at once.
            if ("null".equals(announce.getBid())|| StringUtil.isEmpty(announce.getBid())) {
                markMsgAsRead();
                // Set as soon as the request starts, not when it ends, so end() reports 1 whether
                // or not the call succeeds.
                needUpdateFlag = 1;
            }
            else {
                toDetail();
            }
        }
    }

    /**
     * Either 0 or 1; read only by end() when it builds the result.
     */
    int needUpdateFlag = 0;
    void toDetail() {
        // The detail URL is the fixed base address with msgId appended as the id parameter, so
        // onItemClick must set msgId first.
        String url = "https://announce.example/sunshine-web/a/main/customer/getAnnounceDetail?id=" +msgId;
        SungRowWebViewActivity.startActivity(context, "公告详情", url);
    }
    //Event事件区(结束)--------------------------------------------------------------------------------------


    @Override
    public void onBackPressed() {
        // Routes back presses through end() so the result intent is set before the screen
        // finishes.
        end();
    }

    @OnClick(R.id.top_left)
    public void onViewClicked(View view) {
        // Only top_left is bound to this handler, so it is the only case.
        switch (view.getId()) {
            case R.id.top_left:
                end();
                break;
        }
    }
    public void markMsgAsRead() {
        // An empty msgId starts no request and shows no loading animation.
        if (StringUtil.isEmpty(msgId)) {
           return;
        }
        showAnimation();
        // The subscription is added to compositeDisposable so that onDestroy can cancel it.
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .markMsgAsRead(App.getInstance().getToken(), App.getInstance().getCurrentUserId(), msgId)
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(pagedModelAPIResponse -> {
                            // On success, page 0 is reloaded so the read state shows, the detail
                            // page opens and the loading animation is hidden.
                            getListAsync(0);
                            toDetail();
                            closeAnimation();
                        },
                        throwable -> {
                            // On failure the animation is hidden. Only an ApiException shows its
                            // message; other errors give no feedback.
                            closeAnimation();
                            if (throwable instanceof ApiException) {
                                showShortToast(((ApiException) throwable).getDisplayMessage());
                            }
                        }));

    }
    /**
     * Set from the tapped item in onItemClick, then read by markMsgAsRead and toDetail.
     */
    String msgId = "";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending mark-read call, so its callbacks cannot run after the
        // activity is gone.
        compositeDisposable.dispose();
    }
}
