/*
 * Login exchange in which the Request carries the account name and password. The response returns
 * the user's country id, a minimum date, failed and remaining attempt counts, a disable time, and
 * the user's station, profile and operation models. Every member is a plain accessor, so no checks
 * on these values happen in this class.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

public class UserLoginNetResultInfo extends NetResultInfo {
	// 具体返回数据字段
	private String countryid;
	private String min_date;
	/**
	 * The attempt counts arrive as text rather than numbers, so callers must parse err_times and
	 * remain_times before comparing or counting with them.
	 */
	private String err_times;
	private String remain_times;
	private String disable_time;
	/**
	 * Reuses StationModel, so getInstall_date on this station applies the same language-dependent
	 * date formatting as elsewhere.
	 */
	private StationModel station;
	private UserInfoModel userInfo;
	private OperationModel operation;

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getMin_date() {
		return min_date;
	}

	public void setMin_date(String min_date) {
		this.min_date = min_date;
	}

	public String getErr_times() {
		return err_times;
	}

	public void setErr_times(String err_times) {
		this.err_times = err_times;
	}

	public String getRemain_times() {
		return remain_times;
	}

	public void setRemain_times(String remain_times) {
		this.remain_times = remain_times;
	}

	public String getDisable_time() {
		return disable_time;
	}

	public void setDisable_time(String disable_time) {
		this.disable_time = disable_time;
	}

	public StationModel getStation() {
		return station;
	}

	public void setStation(StationModel station) {
		this.station = station;
	}

	public UserInfoModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoModel userInfo) {
		this.userInfo = userInfo;
	}

	public OperationModel getOperation() {
		return operation;
	}

	public void setOperation(OperationModel operation) {
		this.operation = operation;
	}

	public static class Request extends BaseRequest {
		private String user_account;
		/**
		 * Stored exactly as set, with no encoding or hashing done in this class.
		 */
		private String user_password;

		public String getUser_account() {
			return user_account;
		}

		public void setUser_account(String user_account) {
			this.user_account = user_account;
		}

		public String getUser_password() {
			return user_password;
		}

		public void setUser_password(String user_password) {
			this.user_password = user_password;
		}

	}
}
