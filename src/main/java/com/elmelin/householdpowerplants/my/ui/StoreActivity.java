/*
 * Lists store entries in a RecyclerView and opens the tapped entry's address in whatever app
 * handles a view intent. initView builds two fixed Bean entries, gives the list a linear layout
 * manager and spacing, and passes the entries to StoreAdapter with a click listener. The back
 * arrow finishes the activity.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.my.StoreAdapter;
import com.elmelin.householdpowerplants.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;

public class StoreActivity extends BaseActivity {
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private StoreAdapter adapter;
    /**
     * A name and address pair for one row; the click listener reads url back through the adapter's
     * data by position.
     */
    public class Bean {
        private String name;
        private String url;

        public Bean(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static void startActivity(Context context) {
         context.startActivity(new Intent(context, StoreActivity.class));
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity);
        ButterKnife.bind(this);
        // Only initView runs here; initData and initEvent have no work.
        initView();
        }

@Override
public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("示例官方商城");
    List<Bean> dataList = new ArrayList<>();
    dataList.add(new Bean("天猫商城","https://shop-one.example/"));
    dataList.add(new Bean("京东商城","https://shop-two.example/"));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The spacing value 2 is passed to SpacesItemDecoration as it is.
    recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    adapter = new StoreAdapter(dataList);
    // open the selected store in the browser
    adapter.setOnItemClickListener((adapter, view, position) -> {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The lambda's adapter parameter hides the field; the cast to Bean holds as long as the
        // adapter is given only Bean entries.
        Uri content_url = Uri.parse(((Bean) adapter.getData().get(position)).getUrl());
        intent.setData(content_url);
        startActivity(intent);
    });
    recyclerView.setAdapter(adapter);
}

@Override
public void initData() {

}

@Override
public void initEvent() {

}

    @OnClick(R.id.top_left)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler.
        switch (view.getId()){
            case R.id.top_left:
                finish();
                break;
        }

    }
}
