/*
 * Shows the static FAQ layout my_faq_activity. initView, initData and initEvent are empty,
 * onCreate calls none of them, and no views are bound.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

public class MyFAQActivity extends BaseActivity {
  public MyFAQActivity() {
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, MyFAQActivity.class);
    context.startActivity(intent);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.my_faq_activity);
  }

  public void initView() {
  }

  public void initData() {
  }

  public void initEvent() {
  }
}
