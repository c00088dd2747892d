/*
 * Hosts three bottom tabs (home, service, my) in one container, and loads the current user's power
 * station on start and on each pull-to-refresh. getPsList parses the station into the static
 * psDetail and then sends a local REFRESH_UI broadcast so listeners can redraw. getDeviceList
 * fills the static equipmentList with the type-1 devices of a given station id. Every subscription
 * from the network methods goes into one CompositeDisposable, which onDestroy disposes. onCreate
 * also requests CALL_PHONE, behind a prompt dialog until that dialog's second action is taken, and
 * two back presses within two seconds exit the process.
 */
package com.elmelin.householdpowerplants.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.home.ui.HomeFragment;
import com.elmelin.householdpowerplants.my.MyFragment;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.Equipment;
import com.elmelin.householdpowerplants.network.bean.PowerStation;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.service.ServiceFragment;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.SharePref;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseBottomTabActivity;
import io.reactivex.disposables.CompositeDisposable;

/**通用底栏TAB类型页面
 */
public class MainTabActivity extends BaseBottomTabActivity {

	private static final String TAG = "MainTabActivity";
	/**
	 * Static, filled only by getDeviceList; it is cleared and refilled only when the server
	 * returns a non-empty page, so an empty result keeps the previous devices.
	 */
	public static List<Equipment> equipmentList = new ArrayList<>();
	/**
	 * Static holder for the last station getPsList parsed; it stays null until a response arrives
	 * and parses.
	 */
	public static PowerStation psDetail;

	/**启动这个Activity的Intent
	 * @param context
	 * @return
	 */
	public static Intent createIntent(Context context ) {
		return new Intent(context, MainTabActivity.class);
	}

	public static void startActivity(Context context){
		context.startActivity(new Intent(context,MainTabActivity.class));
	}

	/**
	 * Set by ButterKnife.bind in onCreate, so it is null before that; the network callbacks still
	 * null-check it.
	 */
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Assigned only when getFragment builds the third tab, so onActivityResult can reload it; null
	 * until then.
	 */
	MyFragment myFragment = null;

	@SuppressLint("CheckResult")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_tab_activity);
		// Binding must come before initData, which sets listeners on swipeRefreshLayout.
		ButterKnife.bind(this);

		initView();
		initData();
		initEvent();

		//打电话权限申请
		boolean firstShow = SharePref.getInstance().getBoolean("firstShow", false);
		if (!firstShow) {
			DialogUtil.showWarmPromptDialog(this, view -> {

			}, view -> {
				SharePref.getInstance().putBoolean("firstShow", true);
				// The grant result is ignored in both branches; the request only shows the system
				// prompt.
				RxPermissions rxPermissions = new RxPermissions(MainTabActivity.this);
				rxPermissions
						.request(Manifest.permission.CALL_PHONE)
						.subscribe(granted -> {

						});
			});
		} else {
			RxPermissions rxPermissions = new RxPermissions(MainTabActivity.this);
			rxPermissions
					.request(Manifest.permission.CALL_PHONE)
					.subscribe(granted -> {

					});
		}
	}
	

	//UI显示区(操作UI)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<</
	@Override
	public void initView() {
		super.initView();

	}

	public static final String REFRESH_UI = "refresh_ui";


	//Tab管理<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	/**3个绑定到Activity的TabId
	 */
	@Override
	protected int[] getTabClickIds() {
		// The order of these ids defines tab indexes 0, 1 and 2, which getFragment maps to
		// fragments.
		return new int[]{R.id.llBottomTabTab0, R.id.llBottomTabTab1, R.id.llBottomTabTab2};
	}

	/**3个绑定到Activity的TabId的选择状态图标和名字
	 */
	@Override
	protected int[][] getTabSelectIds() {
		// Row 0 holds the icons and row 1 the labels; each column matches the tab index in
		// getTabClickIds.
		return new int[][]{ {R.id.ivBottomTabTab0, R.id.ivBottomTabTab1, R.id.ivBottomTabTab2},
				{R.id.tvBottomTabTab0, R.id.tvBottomTabTab1, R.id.tvBottomTabTab2} };
	}

	@Override
	protected void selectTab(int index) {

	}

	/**3个绑定到Activity的TabIndex对应的Fragment
	 */
	@Override
	protected Fragment getFragment(int index) {
		// Any index other than 0 or 1 builds MyFragment, and each such call creates a new instance
		// that replaces myFragment.
		switch (index) {
			case 0:
				return HomeFragment.createInstance(1L);
			case 1:
				return ServiceFragment.createInstance(1L);
			default:
				myFragment = MyFragment.createInstance(1L);
				return myFragment;
		}
	}

	@Override
	public int getFragmentContainerResId() {
		return R.id.flMainTabFragmentContainer;
	}

	//Tab管理>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	//数据处理区(对数据进行增、删、改、查等)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initData() {
		super.initData();

		swipeRefreshLayout.setColorSchemeResources(R.color.sun_orange_low);
		// A pull gesture re-runs the same station fetch that is started once right below.
		swipeRefreshLayout.setOnRefreshListener(this::getPsList);

		getPsList();
	}

	//数据处理区>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	//事件处理区(如onClickView等)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initEvent() {
		super.initEvent();

	}

	/**
	 * Time of the last back press that showed the toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long firstTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime = System.currentTimeMillis();
				// Example: a press at t=10000 shows the toast and stores 10000; a press at 11500
				// is 1500 ms later, so the task moves back and System.exit ends the process; a
				// press at 12500 would show the toast again.
				if (secondTime - firstTime > 2000) {
					showShortToast("再按一次退出");
					firstTime = secondTime;
				} else {
					moveTaskToBack(false);
					System.exit(0);
				}
				// Returning true consumes the back key, so the base class does not close the
				// activity itself.
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	//事件处理>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, including a cancel, returns before the intent data is read.
		if(resultCode != RESULT_OK) {//OK，判断另外两个应该用不到
			return;
		}

		switch (requestCode) {
			case 2://"我的"页面返回
				// A missing updateFlag defaults to 0, so the "my" tab only reloads when the caller
				// sets a non-zero flag.
				if (myFragment != null && data.getIntExtra("updateFlag", 0) != 0) {
					myFragment.initData();
				}
				break;
			default:break;
		}
	}

	@SuppressLint("CheckResult")
	public void updateRegistrationId() {
		if (App.getInstance().getCurrentUser() != null) {
			// Sends the push registration id for the current user; success is only logged,
			// ApiException errors are shown as a toast, and other errors are dropped.
			compositeDisposable.add(NetWorkManager.getInstance().getSfService()
					.updateCustomerRegistrationId(App.getInstance().getCurrentUserId(), JPushInterface.getRegistrationID(this))
					.compose(MyAPIResponse.handleResult())
					.compose(SchedulerProvider.getInstance().applySchedulers())
					.subscribe(
							s -> {
								Logger.t("registrationId").i(s);
							},
							throwable -> {
								if (throwable instanceof ApiException) {
									ApiException exception = (ApiException) throwable;
									showShortToast(exception.getDisplayMessage());
								}
							}
					));
		}
	}

	@SuppressLint("CheckResult")
	public void getPsList() {
		if (App.getInstance().getCurrentUser() != null) {
			compositeDisposable.add(NetWorkManager.getInstance().getSfService()
					.getPowerStationByUserId(App.getInstance().getToken(), String.valueOf(App.getInstance().getCurrentUserId()))
					.compose(MyAPIResponse.handleResult())
					.compose(SchedulerProvider.getInstance().applySchedulers())
					.subscribe(
							o -> {
								// The spinner is stopped on both the success and error paths, so a
								// pull always ends.
								if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
									swipeRefreshLayout.setRefreshing(false);
								}
								if (o != null) {
									Logger.i(o.toString());
									try {
										// The response is taken as a Map, turned back into JSON
										// and bound to PowerStation; a cast or parse exception is
										// caught and printed, leaving psDetail unchanged.
										Map data = (Map) o;
										String json = JsonUtil.parseMapToJson(data);
										psDetail = JsonUtil.parseJsonToBean(json, PowerStation.class);
										if (psDetail != null) {
											// The broadcast carries no extras; receivers are
											// expected to read the static psDetail.
											LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(REFRESH_UI));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							},
							throwable -> {
								if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
									swipeRefreshLayout.setRefreshing(false);
								}
								if (throwable instanceof ApiException) {
									ApiException exception = (ApiException) throwable;
									showShortToast(exception.getDisplayMessage());
								}
							}
					));
		} else if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@SuppressLint("CheckResult")
	public void getDeviceList(String psid) {
		if (App.getInstance().getCurrentUser() != null) {
			// Uses a different service and transformer than getPsList and asks for the first page,
			// 0, with at most 100 devices.
			compositeDisposable.add(NetWorkManager.getInstance().getService()
					.getDeviceList("getDeviceList", App.getInstance().getToken(), psid, 0, 100)
					.compose(ResponseTransformer.handleResult())
					.compose(SchedulerProvider.getInstance().applySchedulers())
					.subscribe(
							o -> {
								if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
									swipeRefreshLayout.setRefreshing(false);
								}
								if (o != null) {
									Logger.i(o.toString());
									try {
										Map data = (Map) o;
										ArrayList pageList = (ArrayList) data.get("pageList");
										// Example: a page whose devices have types 1, 2 and 1
										// leaves two entries in equipmentList.
										if (pageList != null && pageList.size() > 0) {
											equipmentList.clear();
											for (Object i : pageList) {
												Equipment equipment = JsonUtil.mapToBean((Map) i, Equipment.class);
												if (equipment.getDevice_type() == 1) {
													equipmentList.add(equipment);
												}
											}

											Logger.i(equipmentList.toString());
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							},
							throwable -> {
								if (throwable instanceof ApiException) {
									ApiException exception = (ApiException) throwable;
									showShortToast(exception.getDisplayMessage());
								}
							}
					));
		}
	}

	/**
	 * One container for all network subscriptions; it is created with the instance, before
	 * onCreate runs any of the fetch methods.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing drops pending callbacks so they do not touch views of a destroyed activity; in
		// RxJava, anything added afterwards is disposed at once.
		compositeDisposable.dispose();
	}
}
