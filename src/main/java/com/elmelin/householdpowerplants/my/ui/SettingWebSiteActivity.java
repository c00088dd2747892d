/*
 * Opens a screen that only inflates my_station_activity; it binds no views and its init hooks are
 * empty, so the layout is all it shows.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.os.Bundle;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

public class SettingWebSiteActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_station_activity);
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initEvent() {

  }
}
