/*
 * Collects the details for registering a power plant (SN, password, plant name, phone or email,
 * plant type, country, time zone and location) and submits them. onViewCreated creates the model,
 * fills the two searchable spinners from raw JSON resources, copies SN and password from the host
 * activity, then adds a map fragment and requests coarse-location permission, which starts
 * locating. A location from the map or from refreshMapData sets mLat/mLon and starts a reverse
 * address search whose callbacks fill mAddress and the Lbs fields. The one-click button validates
 * the inputs, asks the model to convert the coordinates into degree/minute/second parts, and sends
 * the registration when that conversion finishes. A successful registration opens the login screen
 * with the new credentials.
 */
package panda.app.householdpowerplants.view.registerps;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.google.gson.reflect.TypeToken;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.Constants.CoordinateFormat;
import panda.app.householdpowerplants.Constants.PsTypes;
import panda.app.householdpowerplants.business.registerps.RegisterPsCallback;
import panda.app.householdpowerplants.business.registerps.RegisterPsCoordinateCallback;
import panda.app.householdpowerplants.business.registerps.RegisterPsModel;
import panda.app.householdpowerplants.business.registerps.RegisterPsModelImpl;
import panda.app.householdpowerplants.map.activity.LocationMapActivity;
import panda.app.householdpowerplants.map.listener.MapEventListener;
import panda.app.householdpowerplants.map.bean.GeoAddress;
import panda.app.householdpowerplants.map.bean.MapType;
import panda.app.householdpowerplants.map.search.PoiGeoUtils;
import panda.app.householdpowerplants.map.utils.json.GsonHelper;
import panda.app.householdpowerplants.map.fragment.SupportHybridMapFragment;
import panda.app.householdpowerplants.model.registerps.CoordinateBean;
import panda.app.householdpowerplants.model.registerps.CountryPo;
import panda.app.householdpowerplants.model.registerps.CountryVo;
import panda.app.householdpowerplants.model.registerps.RegisterPsBean;
import panda.app.householdpowerplants.model.registerps.TimeZonePo;
import panda.app.householdpowerplants.model.registerps.TimeZoneVo;
import panda.app.householdpowerplants.ui.CustomFrameLayout4Scroll;
import panda.app.householdpowerplants.ui.nicespinner.NiceSpinner;
import panda.app.householdpowerplants.ui.searchableSpinner.SearchableSpinner;
import panda.app.householdpowerplants.utils.ListUtils;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.ResourceUtils;
import panda.app.householdpowerplants.utils.TimeZoneUtils;
import panda.app.householdpowerplants.view.LoginActivity;
import rx.functions.Action1;

/**
 * <ul>
 * <li>
 * 注册电站（输入基本信息）
 * </li>
 * </ul>
 */
public class RegisterPsFragment extends BaseFragment implements MapEventListener, PoiGeoUtils.PoiSearchListener {
	@Bind("tv_title")
	TextView tvTitle;
	@Bind("svMain")
	ScrollView svMain;
	@Bind("etSn")
	EditText etSn;
	@Bind("etPassword")
	EditText etPassword;
	@Bind("etPsName")
	EditText etPsName;
	@Bind("etPhoneNum")
	EditText etPhoneNum;
	@Bind("iv_phone")
	ImageView iv_phone;
	@Bind("etEmail")
	EditText etEmail;
	@Bind("iv_email")
	ImageView iv_email;
	@Bind("nspPsType")
	NiceSpinner nspPsType;
	@Bind("tvOneKeyRegister")
	TextView tvOneKeyRegister;
	@Bind("ssp_country")
	SearchableSpinner mSspCountry;          // 用户所在国家
	@Bind("ssp_plant_timezone")
	SearchableSpinner mSspTimezone;
	@Bind("tvLocation")
	EditText tvLocation;
	@Bind("rlHandleLocated")
	RelativeLayout rlHandleLocated;
	@Bind("cfls_map")
	CustomFrameLayout4Scroll mCFLSMap;
	/**
	 * Set in initView, which onViewCreated calls before initMap2Locate; the permission request
	 * there needs it to be non-null.
	 */
	private RegisterPsActivity activity;
	private RegisterPsModel   registerPsModel;
	/**
	 * Both coordinates start at 0, and a zero on either axis makes the address search be skipped.
	 */
	private double mLon;     // 经度
	private double mLat;     // 纬度
	private String mAddress; // 具体地址
	/**
	 * These six parts are written only by setGpsLongitude/setGpsLatitude after a successful
	 * coordinate conversion, and are read back by the two getters when registering.
	 */
	String et_nouth_latitude_degree;
	String et_nouth_latitude_minute;
	String et_nouth_latitude_second;
	String et_east_longitude_degree;
	String et_east_longitude_minute;
	String et_east_longitude_second;
	private SupportHybridMapFragment mLocationMap;   // 地图对象
	/**
	 * The helper is a shared instance, so the listener is set to this fragment again before each
	 * search.
	 */
	private PoiGeoUtils mPoiGeoUtils = PoiGeoUtils.getInstance();   // 地址与经纬度转换工具
	private com.tengpangzhi.cloudview.LoadingDialog progressDialog;
	/**
	 * The adapter positions in initSpinner match the indices of these lists one to one, which lets
	 * dealDataToRegisterPs look up the chosen entry by spinner position.
	 */
	private List<TimeZonePo> mTimezones;
	private List<CountryPo>  mCountrys;
	private Animation flashAnimation = new AlphaAnimation(1.f, 0.f);  // 透明度从1渐变到0，用于闪烁
	private String LbsCountry;
	private String LbsAreaCode;
	private String LbsAreaName;
	/**
	 * Makes onMapChange start locating only on its first call that finds the map fragment present.
	 */
	private boolean ifGoogleMapNotStarted = true;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_ps;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created before any click handler or callback can use it.
		registerPsModel = new RegisterPsModelImpl();
		initSpinner();         // 初始化所有的spinner控件
		initView();      // 初始化所有控件
		initAnim();
		initMap2Locate();     // 初始化地图、申请定位权限并开始定位
	}

	private void initView() {
		// Assumes the host is a RegisterPsActivity; serialNumber and password are read from it
		// next.
		activity = (RegisterPsActivity) getActivity(); // 获取当前Activity
		tvTitle.setText(R.string.I18N_COMMON_REGISTER_POWER_PLANT);
		etSn.setText(activity.serialNumber);         // 获取SN号
		etPassword.setText(activity.password);       // 获取Password
		// The default plant name is the SN, a space, then the localized suffix.
		etPsName.setText(activity.serialNumber + " " + getString(R.string.I18N_COMMON_ITS_POWER_PLANT));
		tvOneKeyRegister.setText(R.string.I18N_COMMON_ONECLICK_REGISTER);
		nspPsType.setMyColor(Color.BLACK);
		nspPsType.setItems(PsTypes.PsTypeItems); // 设置电站类型
		// Starting at index 0 gives getSelectedIndex a valid index into PsTypeNames when
		// registering.
		nspPsType.setSelectedIndex(0);
	}

	/**
	 * Parses the time-zone and country lists from raw JSON, builds a string adapter for each
	 * spinner and keeps the parsed lists for later lookup by position.
	 */
	private void initSpinner() {
		// TimeZone
		// 从raw资源读取时区列表
		TimeZoneVo timeZoneVo  = GsonHelper .fromJson(ResourceUtils.readRaw(getActivity(), R.raw.sys_time_zone_list), new TypeToken<TimeZoneVo>() {
		});
		mTimezones = timeZoneVo.getResult();
		// 适配电站时区的spinner
		List<String>            adapter4TimezoneList    = new ArrayList<>();
		for (TimeZonePo timeZonePo : mTimezones) {
			// 拼接文本信息
			adapter4TimezoneList.add(timeZonePo.getTimezone_id() + "\n" + timeZonePo.getTimezone_name());
		}
		ArrayAdapter   adapter4Timezone = new ArrayAdapter<>(getActivity(), R.layout.searchable_adapter_list_item, adapter4TimezoneList);
		adapter4Timezone.setDropDownViewResource(R.layout.searchable_spinner_list_item);
		mSspTimezone.setAdapter(adapter4Timezone);
		mSspTimezone.setTitle(getString(R.string.stack_timezone));
		mSspTimezone.setPositiveButton(getString(R.string.cancle));
		// 设置初始选中项
		for (int i = 0; i < adapter4TimezoneList.size(); i++) {
			if (TimeZoneUtils.getTimeZoneId().equals(mTimezones.get(i).getTimezone_id())) {
				mSspTimezone.setSelection(i);
				break;
			}
		}
		// Country
		CountryVo countryVo  = GsonHelper.fromJson(ResourceUtils.readRaw(getActivity(), R.raw.country), new TypeToken<CountryVo>() {
		});
		mCountrys = countryVo.getResult();
		// 适配国家列表的spinner
		List<String>            adapter4CountryList    = new ArrayList<>();
		for (CountryPo countryPo : mCountrys) {
			adapter4CountryList.add(countryPo.getNAME());
		}
		ArrayAdapter   adapter4Country = new ArrayAdapter<>(getActivity(), R.layout.searchable_adapter_list_item, adapter4CountryList);
		adapter4Country.setDropDownViewResource(R.layout.searchable_spinner_list_item);
		mSspCountry.setAdapter(adapter4Country);
		mSspCountry.setTitle(getString(R.string.country_belong));
		mSspCountry.setPositiveButton(getString(R.string.cancle));
		// 当国家的索引值改变时触发的回调函数
		mSspCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Country position 0 switches to phone mode: the phone icon is shown and the input
				// is capped at 11 characters. Any other position switches to email mode with a
				// 20-character cap. Validation and the login user name later treat these icon
				// visibilities as the mode flag.
				if (0 == position) {
					iv_email.setVisibility(View.INVISIBLE);
					iv_phone.setVisibility(View.VISIBLE);
					etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
				} else {
					iv_phone.setVisibility(View.INVISIBLE);
					iv_email.setVisibility(View.VISIBLE);
					etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * A 350 ms linear fade from opacity 1 to 0, repeated without end in REVERSE mode, so one
	 * fade-out and fade-in cycle takes 700 ms.
	 */
	private void initAnim() {
		flashAnimation.setDuration(350);        // 1.透明渐变的动画过渡时间
		flashAnimation.setFillAfter(false);      // 2.动画结束后不保持结束时的状态
		flashAnimation.setInterpolator(new LinearInterpolator());  // 3.动画频率（即匀速变化）
		flashAnimation.setRepeatCount(Animation.INFINITE);   // 4.重复（用于做动态闪烁）
		flashAnimation.setRepeatMode(Animation.REVERSE);    // 5.定义动画的重复模式为反向
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// 调用父类方法
		super.onDestroy();
	}

	/**
	 * Clears the address, creates the map fragment only once and registers this fragment as its
	 * listener, then adds it to the mCFLSMap container.
	 */
	private void initMap2Locate() {
		tvLocation.setText("");
		// 添加Fragment
		if (mLocationMap == null) {
			mLocationMap = new SupportHybridMapFragment();
			// 设置地图监听
			mLocationMap.setMapEventListener(this);
		}
		// Added through the activity's fragment manager, using the container view's id, with the
		// tag "MAP".
		getActivity().getSupportFragmentManager().beginTransaction().add(mCFLSMap.getId(), mLocationMap, "MAP").commit();
		// 申请定位权限，获得权限后开始定位
		Action1<Boolean> action1 = new Action1<Boolean>() {
			@Override
			public void call(Boolean granted) {
				onPermissionResult(granted);
			}

			public void onPermissionResult(Boolean permission) {
				if (permission) {
					mLocationMap.startLocate();     // 开始定位
				} else {
					// 未获得定位权限时的处理
					NetworkErrorHandler.handle(getContext());
				}
			}
		};
		// If coarse location is granted, the map starts locating; if not, the error handler is
		// called with the context instead.
		com.tbruyelle.rxpermissions.RxPermissions.getInstance(activity).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(action1);
	}

	@OnClick("btn_goback")
	@Override
	public void exit() {
		super.exit();
	}

	@OnClick("rlHandleLocated")
	public void handleLocate() {
		// Sends the coordinates in [lat, lon] order together with the current plant name.
		LocationMapActivity.start(getActivity(), true, new double[]{mLat, mLon}, etPsName.getText().toString());
	}

	/**
	 * 一键注册电站操作
	 */
	@OnClick("tvOneKeyRegister")
	public void onkeyToRegisterPs() {
		// The checks run in order, and the first that fails focuses its field, shows a message and
		// returns. SN and plant name are required. A password is optional, but if given its
		// trimmed length must be 6 to 12, so "abc12" (5) fails and "abc123" passes.
		if (ListUtils.isEmpty(etSn)) {
			etSn.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.sn_is_not_empty));
			return;
		}
		if (!ListUtils.isEmpty(etPassword)) {
			if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 12) {
				etPassword.requestFocus();
				DevUtil.showInfo(getActivity(), getString(R.string.no_less_password));
				return;
			}
		}
		if (ListUtils.isEmpty(etPsName)) {
			etPsName.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PLANT_NAME_NOTNULL));
			return;
		}
		// In email mode the phone number is optional, but a non-empty one must pass the length
		// check.
		if (iv_phone.getVisibility()!= View.VISIBLE && !TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
			if (!ListUtils.isPhoneLengthValid(etPhoneNum.getText().toString().trim())) {
				etPhoneNum.requestFocus();
				DevUtil.showInfo(getActivity(), getString(R.string.phone_length_error));
				return;
			}
		}

		// In phone mode the number is required and must pass isPhoneValid.
		if (iv_phone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
			etPhoneNum.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_NO_BLANK_MOBILE));
			return;
		}
		if (iv_phone.getVisibility() == View.VISIBLE && !ListUtils.isPhoneValid(etPhoneNum.getText().toString().trim()))
		{
			etPhoneNum.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.phone_length_error));
			return;
		}
		// The email rules mirror the phone ones: in phone mode email is optional but must be valid
		// if given, and in email mode it is required and must be valid.
		if (iv_email.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(etEmail.getText().toString().trim())) {
			if (!ListUtils.isEmailValid(etEmail.getText().toString().trim())) {
				etEmail.requestFocus();
				DevUtil.showInfo(getActivity(), getString(R.string.email_address_error));
				return;
			}
		}
		if (iv_email.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etEmail.getText().toString().trim())) {
			etEmail.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.no_blank_email));
			return;
		}
		if (iv_email.getVisibility() == View.VISIBLE && !ListUtils.isEmailValid(etEmail.getText().toString().trim())) {
			etEmail.requestFocus();
			DevUtil.showInfo(getActivity(), getString(R.string.email_address_error));
			return;
		}
		// 先进行坐标转换，转换请求完成后再进行注册电站请求
		registerPsModel.queryCoordinate(activity, mLon + "," + mLat, "3", "1", new RegisterPsCoordinateCallback() {
			@Override
			public void onSuccess(CoordinateBean coordinateBean) {
				// Only the first returned coordinate is used, split on the pipe character.
				if (!ListUtils.isEmpty(coordinateBean.getList())) {
					setGpsLongitude(coordinateBean.getList().get(0).getLon(), CoordinateFormat.PIPE);  // 该行代码（经度）其实是把格式化后的坐标赋值给【经 度】的各个成员变量
					setGpsLatitude(coordinateBean.getList().get(0).getLat(), CoordinateFormat.PIPE);   // 该行代码（纬度）其实是把格式化后的坐标赋值给【纬 度】的各个成员变量
				}
			}

			@Override
			public void onFailed(String errorInfo) {
				Log.e("HP_RegisterPsFragment", "onFailed: " + errorInfo);
			}

			@Override
			public void onFinish() {
				dealDataToRegisterPs();
			}
		});
	}

	/**
	 * 数据的最后处理，【注册电站】的功能委托给Model
	 */
	private void dealDataToRegisterPs() {
		// Gathers every registration field. The degree-format coordinate strings are built from
		// the converted parts, and the raw coordinates are sent as their decimal text (22.5
		// becomes "22.5").
		String                 station_name             = etPsName.getText().toString();
		String                 gps_latitude             = this.getNouthLatitude(CoordinateFormat.DEGREE);
		String                 longitude                = this.getEastLongitude(CoordinateFormat.DEGREE);
		String                 service_phone            = etPhoneNum.getText().toString();
		String                 station_address          = this.mAddress;
		String                 safety_code              = etPassword.getText().toString().trim();
		String                 sn_code                  = etSn.getText().toString();
		String                 plantType                = PsTypes.PsTypeNames.get(nspPsType.getSelectedIndex());   // 电站类型
		String                 gps_longitude_geo        = String.valueOf(mLon);
		String                 gps_latitude_geo         = String.valueOf(mLat);
		String                 areaCode                 = this.LbsAreaCode;   // 根据坐标得到的区域码
		String                 areaNamePinyin           = this.LbsAreaName;   // 根据坐标得到的区域名称
		String                 countryName              = this.LbsCountry;
		// The login name is always the email text, whichever contact mode is active.
		String loginName      = etEmail.getText().toString().trim();
		// Country and time zone are read from the parsed lists at the spinners' selected
		// positions; the time zone is sent both as its string id and as its int id.
		String country        = mCountrys.get(mSspCountry.getSelectedItemPosition()).getID();
		String                   timeZoneId      = mTimezones.get(mSspTimezone.getSelectedItemPosition()).getTimezone_id();
		final int                timeZone        = mTimezones.get(mSspTimezone.getSelectedItemPosition()).getId();
		registerPsModel.registerPs(activity, null, station_name, station_address, plantType, gps_longitude_geo, gps_latitude_geo, longitude
				, gps_latitude, null, areaCode, areaNamePinyin, countryName, null, null, null, service_phone, null, null, sn_code, null, safety_code
				, loginName, timeZoneId, timeZone, country, new RegisterPsCallback() {
					@Override
					public void onSuccess(RegisterPsBean registerPsBean) {
						// The login user is the phone number in phone mode and the email
						// otherwise, which matches the validation above.
						String Login_usr = (iv_phone.getVisibility() == View.VISIBLE) ? etPhoneNum.getText().toString().trim() : etEmail.getText().toString().trim(); // 注册用户名
						String Login_pwd = etPassword.getText().toString().trim(); // 注册密码
						String sn        = etSn.getText().toString().trim();       // 注册SN号
						// 启动登录Activity
						LoginActivity.launch(activity, sn, Login_pwd, Login_usr, "HP_RegisterPsFragment");
					}

					@Override
					public void onFailed(String errorInfo) {
						Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {

					}
				});
	}

	// ------以下区域为Activity回调式地图坐标的方法集合------
	public void refreshMapData(Intent data) {
		// "latlng" is read as [lat, lon], the order handleLocate sends.
		if (data.hasExtra("latlng")) {
			// Without a "latlng" extra, the previous coordinates are kept and searched again.
			double[] ints = data.getDoubleArrayExtra("latlng");
			mLat = ints[0];
			mLon = ints[1];
		}
		// 地址处理（包括省/市/区域等属性的具体赋值）
		mPoiGeoUtils.setPoiSearchListener(this);
		// Reverse geocoding runs only when both axes are non-zero, and its result replaces
		// mAddress. The dialog shown here is dismissed in onFinish.
		if (0 != mLat && 0 != mLon) {
			showBeginUI(getString(R.string.I18N_COMMON_IS_SEARCHING_POSITION));
			mPoiGeoUtils.searchAddress(getContext(), mLat, mLon);  // 通过经纬度获取地址信息
		}
	}

	/**
	 * 获取东经 经度（输出格式：分隔符格式 or 度分秒）
	 */
	private String getEastLongitude(int formatType) {
		String result;
		if (formatType == CoordinateFormat.PIPE) {
			result =
					et_east_longitude_degree + "|" + et_east_longitude_minute + "|" + et_east_longitude_second + "|";
		} else if (formatType == CoordinateFormat.DEGREE) {
			// 度分秒格式的东经 经度
			result = et_east_longitude_degree + "°" + et_east_longitude_minute + "′" + et_east_longitude_second + "″";
		} else {
			result =
					et_east_longitude_degree + "°" + et_east_longitude_minute + "′" + et_east_longitude_second + "″";
		}
		return result;
	}

	/**
	 * 获取北纬 纬度（输出格式：分隔符格式 or 度分秒）
	 */
	private String getNouthLatitude(int formatType) {
		String result;
		if (formatType == CoordinateFormat.PIPE) {
			result =
					et_nouth_latitude_degree + "|" + et_nouth_latitude_minute + "|" + et_nouth_latitude_second + "|";
		} else if (formatType == CoordinateFormat.DEGREE) {
			// 度分秒格式的北纬 纬度
			result =
					et_nouth_latitude_degree + "°" + et_nouth_latitude_minute + "′" + et_nouth_latitude_second + "″";
		} else {
			result =
					et_nouth_latitude_degree + "°" + et_nouth_latitude_minute + "′" + et_nouth_latitude_second + "″";
		}
		return result;
	}

	/**
	 * <ul>
	 * <li>
	 * 设置【经  度】
	 * </li>
	 * </ul>
	 *
	 * @param longitudeStr       经纬度字符串
	 * @param geo_gps_longitude_format 需要格式化的类型（是分隔符形式，还是度分秒形式）
	 */
	private void setGpsLongitude(String longitudeStr, int geo_gps_longitude_format) {
		// Does nothing for an empty string. A format other than PIPE or DEGREE leaves the list
		// empty, so no field changes. Part 0 becomes the degree, part 1 the minute and part 2 the
		// second. Extra parts are ignored, and missing parts leave those fields at their earlier
		// values.
		if (!ListUtils.isEmptyString(longitudeStr)) {
			List<String> splitList = new ArrayList<>();
			if (geo_gps_longitude_format == CoordinateFormat.PIPE) {
				// 使用字符【|】切割（注意：该方法使用了正则表达式，所以特殊字符要加双【\\】）
				splitList = ListUtils.split(longitudeStr, "\\|");
			} else if (geo_gps_longitude_format == CoordinateFormat.DEGREE) {
				// 使用字符【°】【′】【″】切分
				splitList = ListUtils.splitDegrees(longitudeStr);
			}
			if (!ListUtils.isEmpty(splitList)) {
				for (int i = 0; i < splitList.size(); i++) {
					if (i == 0) {
						// 经  度的【度】
						et_east_longitude_degree = splitList.get(i);
					} else if (i == 1) {
						// 经  度的【分】
						et_east_longitude_minute = splitList.get(i);
					} else if (i == 2) {
						// 经  度的【秒】
						et_east_longitude_second = splitList.get(i);
					}
				}
			}
		}
	}

	/**
	 * <ul>
	 * <li>
	 * 设置【纬  度】
	 * </li>
	 * </ul>
	 *
	 * @param latitudeStr        经纬度字符串
	 * @param geo_gps_latitude_minute 需要格式化的类型（是分隔符形式，还是度分秒形式）
	 */
	private void setGpsLatitude(String latitudeStr, int geo_gps_latitude_minute) {
		// Same splitting rules as setGpsLongitude, but it writes the latitude parts.
		if (!ListUtils.isEmptyString(latitudeStr)) {
			List<String> splitList = new ArrayList<>();
			if (geo_gps_latitude_minute == CoordinateFormat.PIPE) {
				// 使用字符【|】切割（注意：该方法使用了正则表达式，所以特殊字符要加双【\\】）
				splitList = ListUtils.split(latitudeStr, "\\|");
			} else if (geo_gps_latitude_minute == CoordinateFormat.DEGREE) {
				// 使用字符【°】【′】【″】切分
				splitList = ListUtils.splitDegrees(latitudeStr);
			}
			if (!ListUtils.isEmpty(splitList)) {
				for (int i = 0; i < splitList.size(); i++) {
					if (i == 0) {
						// 纬  度的【度】
						et_nouth_latitude_degree = splitList.get(i);
					} else if (i == 1) {
						// 纬  度的【分】
						et_nouth_latitude_minute = splitList.get(i);
					} else if (i == 2) {
						// 纬  度的【秒】
						et_nouth_latitude_second = splitList.get(i);
					}
				}
			}
		}
	}

	/**
	 * 一些处理开始的UI
	 *
	 * @param show 提示文字
	 */
	private void showBeginUI(String show) {
		// 及时取消前一个数据Dialog
		if (null != progressDialog && progressDialog.isShowing()) {
			// The old dialog is dismissed before the field is replaced, because once replaced
			// showFinishUI could no longer reach it.
			progressDialog.dismiss();
		}
		// Only this latest dialog is what showFinishUI dismisses.
		progressDialog = new com.tengpangzhi.cloudview.LoadingDialog(getContext(), show);
		progressDialog.show();
	}

	/**
	 * 一些处理成功后result的UI
	 */
	private void showFinishUI() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// -----高德的地址获取的回调------
	@Override
	public void onSuccessCityList(ArrayList<SuggestionCity> cityList) {

	}

	@Override
	public void onSuccessPoiList(List<PoiItem> poiItemList) {

	}

	@Override
	public void onSuccessResult(ArrayList<GeoAddress> geoAddressList) {
		// An empty result is reported like a failed search; otherwise only the first address is
		// used.
		if (ListUtils.isEmpty(geoAddressList)) {
			onFailed();
		} else {
			onSuccessResultItem(geoAddressList.get(0));
		}
	}

	@Override
	public void onSuccessResultItem(GeoAddress geoAddress) {
		// Fills the address and the Lbs area fields that dealDataToRegisterPs sends, shows the
		// address in black and recenters the map on the stored coordinates.
		mAddress = geoAddress.getAddress();
		LbsCountry = geoAddress.getCountry();
		// 得到全的区域码和名称
		LbsAreaCode = geoAddress.getAreaCode();
		LbsAreaName = geoAddress.getAreaName();
		tvLocation.setTextColor(Color.BLACK);  // 赋值时设置文字颜色
		tvLocation.setText(mAddress);
		// 移动经  纬  度
		mLocationMap.moveTo(new double[]{mLat, mLon});
	}

	@Override
	public void onFailed() {
		Toast.makeText(getContext(), getString(R.string.I18N_COMMON_SEARCH_NO_LOCATION), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		// Closes the searching dialog opened by refreshMapData, onMapReady or onMapChange.
		showFinishUI();
	}

	// ------地图监听反馈的坐标
	@Override
	public void onClusterClick(List list) {

	}

	@Override
	public void onMapClick(double[] position) {

	}

	@Override
	public void onLocationChange(double[] position) {
		// Closes the dialog opened while waiting for a fix, then stores the position, read in
		// [lat, lon] order, and recenters the map.
		showFinishUI();
		mLat = position[0];
		mLon = position[1];
		mLocationMap.moveTo(position);
		// 地址处理
		mPoiGeoUtils.setPoiSearchListener(this);
		// As in refreshMapData, a zero on either axis skips the address search; here no dialog is
		// shown for the search.
		if (0 != mLat && 0 != mLon) {
			mPoiGeoUtils.searchAddress(getContext(), mLat, mLon);
		}
	}

	@Override
	public void onMapReady() {
		// Shows the searching dialog, which the first location change closes.
		showBeginUI(getString(R.string.I18N_COMMON_IS_SEARCHING_POSITION));
	}

	@Override
	public void onMapChange(MapType mapType) {
		// Locating starts here only once, and only after the map fragment exists; later map
		// changes do nothing.
		if (ifGoogleMapNotStarted) {
			if (mLocationMap != null) {
				showBeginUI(getString(R.string.I18N_COMMON_IS_SEARCHING_POSITION));
				mLocationMap.startLocate();
				ifGoogleMapNotStarted = false;
			}
		}
	}
}
