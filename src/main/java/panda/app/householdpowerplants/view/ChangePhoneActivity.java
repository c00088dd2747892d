/*
 * Hosts ChangePhoneFragment in the content FrameLayout under a title bar whose back button
 * finishes the activity. launch starts it from any Activity. onCreate sets the layout, wires the
 * title bar, then installs a new fragment in the container.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.base.BaseHPActivity;

/**
 * 修改用户信息界面
 */
public class ChangePhoneActivity extends BaseHPActivity implements View.OnClickListener {

    private TextView tvTitle;

    private ImageView btnGoBack;

    private FrameLayout contentLayout;

    public static void launch(Activity from) {
        Intent i = new Intent(from, ChangePhoneActivity.class);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initViews();
        initFragment();
    }

    private void initViews() {
        btnGoBack = (ImageView) findViewById(R.id.btn_goback);
        btnGoBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        tvTitle.setText(R.string.change_phone_title);
    }


    private void initFragment() {
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        // replace removes any fragment already in the container, including one restored from saved
        // state, so one ChangePhoneFragment is left showing.
        getSupportFragmentManager().beginTransaction().replace(contentLayout.getId(), fragment).commit();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()){
            case R.id.btn_goback:
                finish();
                break;
        }
    }
}
