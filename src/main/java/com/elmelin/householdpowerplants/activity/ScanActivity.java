/*
 * A QR scanning screen built on CaptureActivity. onCreate sets the layout and hands the preview
 * surface and viewfinder to init. It then calls initView, initData and initEvent, of which only
 * initEvent does work: it wires the light button. Each click flips the flash from its current
 * state. The return action finishes the screen and the forward action opens QRCodeActivity.
 */
package com.elmelin.householdpowerplants.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;

import zuo.biao.library.interfaces.ActivityPresenter;
import zuo.biao.library.util.CommonUtil;

/**扫码页面
 */
public class ScanActivity extends CaptureActivity implements ActivityPresenter, View.OnClickListener {
	public static final String TAG = "ScanActivity";

	/**启动这个Activity的Intent
	 * @param context
	 * @return
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, ScanActivity.class);
	}

	//系统方法区(如onCreate等)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scan_activity);
		
		// Must follow setContentView so findViewById can find the preview surface and viewfinder;
		// the activity itself is passed as the context.
		init(this,(SurfaceView) findViewById(R.id.svCameraScan), (ViewfinderView) findViewById(R.id.vfvCameraScan));

		initView();
		initData();
		initEvent();
	}

	//系统方法区>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>




	//UI显示区(操作UI)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initView() {//必须调用

	}
	

	//UI显示区(操作UI)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	
	//数据处理区(对数据进行增、删、改、查等)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initData() {//必须调用
		
	}

	//数据处理区(对数据进行增、删、改、查等)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	@Override
	public void initEvent() {
		// Only the light toggle is wired here; the return and forward actions arrive through
		// onReturnClick and onForwardClick.
		findViewById(R.id.ivCameraScanLight).setOnClickListener(this);
	}

	/**切换闪光灯
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivCameraScanLight) {
			// Passes the opposite of the current state, so a lit flash turns off and an unlit one
			// turns on.
			switchLight(!isOn());
		}
	}


	//事件处理区(如onClickView等)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	/**获取实例
	 *@return
	 */
	@Override
	public Activity getActivity() {
		return this;
	}

	/**获取是否存活
	 *@return
	 */
	@Override
	public boolean isAlive() {
		// Returns false in every lifecycle state, as isRunning does too.
		return false;
	}

	/**获取是否正在运行
	 *@return
	 */
	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void onReturnClick(View v) {
		finish();
	}

	@Override
	public void onForwardClick(View v) {
		// Opens QRCodeActivity with the argument 1L, using the inherited context field.
		CommonUtil.toActivity(context, QRCodeActivity.createIntent(context, 1L));
	}

}
