/*
 * Response that returns a list of DeviceModel entries. Its Request selects them by an array of
 * device type names, a suid and a station ps_id.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

public class UserInfoNetResultInfo extends NetResultInfo {
	private List<DeviceModel> deviceList;

	public List<DeviceModel> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<DeviceModel> deviceList) {
		this.deviceList = deviceList;
	}

	public static class Request extends BaseRequest {
		/**
		 * Allows several device types to be requested at once. The setter stores the array as
		 * given, so later changes to it by the caller show through the getter.
		 */
		private String[] device_type_list;

		private String suid;

		private String ps_id;

		public String[] getDevice_type_list() {
			return device_type_list;
		}

		public void setDevice_type_list(String[] device_type_list) {
			this.device_type_list = device_type_list;
		}

		public String getSuid() {
			return suid;
		}

		public void setSuid(String suid) {
			this.suid = suid;
		}

		public String getPs_id() {
			return ps_id;
		}

		public void setPs_id(String ps_id) {
			this.ps_id = ps_id;
		}
	}
}
