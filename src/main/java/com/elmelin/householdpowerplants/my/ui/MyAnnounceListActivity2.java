/*
 * Shows the equipment entries held in MainTabActivity.equipmentList as a RecyclerView under an
 * announcements title, using the station-equipment layout. onCreate sets the layout, binds the
 * views, then runs initView and initData; initEvent is empty and is not called. Tapping an item
 * only logs its position, and the left title button closes the screen.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.my.EquipmentAdapter;
import com.elmelin.householdpowerplants.view.SpacesItemDecoration;

import zuo.biao.library.base.BaseActivity;

/**
 * 通知公告界面
 */

public class MyAnnounceListActivity2 extends BaseActivity {
    private static final String TAG = "MyAnnounceListActivity";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyAnnounceListActivity2.class);
        context.startActivity(intent);
    }


    //UI显示区(开始)--------------------------------------------------------------------------------------
    //views优先

    //功能归类分区方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife requires top_left, top_title and recycler_view, so this layout must contain
        // all three.
        setContentView(R.layout.edit_station_equipment_activity);

        ButterKnife.bind(this);

        initView();
        initData();
    }
    @BindView(R.id.top_left)
    TextView topLeft;

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void initView() {//必须调用

        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("通知公告");
    }
    //UI显示区(结束)--------------------------------------------------------------------------------------

    //init数据(开始)--------------------------------------------------------------------------------------

    //数据请求类函数集合
    @Override
    public void initData() {//必须调用

        // The adapter takes the static list from MainTabActivity directly, so the rows are
        // whatever that list holds when the screen opens.
        EquipmentAdapter adapter = new EquipmentAdapter(MainTabActivity.equipmentList);
        // Added here once. Running initData again would add a second decoration on top of this
        // one.
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only writes the position to the log; nothing opens.
                Logger.i(TAG,position + "");
            }
        });
    }

    //init数据(结束)--------------------------------------------------------------------------------------

    //Event事件区(开始)--------------------------------------------------------------------------------------
    @Override
    public void initEvent() {//必须调用

    }

    @OnClick(R.id.top_left)
    public void onViewClicked() {
        // Closes the screen without setting a result.
        finish();
    }

    //Event事件区(结束)--------------------------------------------------------------------------------------
}
