/*
 * Result of updating a household power station's serial numbers: a code, a message and a nested
 * data object. These are kept as the class's own fields rather than taken from NetResultInfo.
 * Request sends the station id and the sn_modify text along with a preset service name.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

public class UpdatePowerStation extends BaseModel {
	private String result_code;
	private String result_msg;
	private UpdatePowerStationData result_data;

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getResult_msg() {
		return result_msg;
	}

	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	public UpdatePowerStationData getResult_data() {
		return result_data;
	}

	public void setResult_data(UpdatePowerStationData result_data) {
		this.result_data = result_data;
	}

	public static class Request extends BaseRequest {
		/**
		 * Preset to the service name, and no getter or setter in this class reads or changes it,
		 * so every Request instance holds the same value.
		 */
		private String service = "updatePowerStationForHousehold";
		private String ps_id;
		private String sn_modify;

		public String getPs_id() {
			return ps_id;
		}

		public void setPs_id(String ps_id) {
			this.ps_id = ps_id;
		}

		public String getSn_modify() {
			return sn_modify;
		}

		public void setSn_modify(String sn_modify) {
			this.sn_modify = sn_modify;
		}

	}

	/**
	 * Breaks the outcome into a flag and three serial-number lists, each held as one string. It
	 * has only getters, and nothing in this class assigns its fields.
	 */
	private class UpdatePowerStationData {
		private String flag;
		private String available_sn_list;
		private String unavailable_sn_list;
		private String not_exist_on_platform_sn_list;

		public String getFlag() {
			return flag;
		}

		public String getNot_exist_on_platform_sn_list() {
			return not_exist_on_platform_sn_list;
		}

		public String getUnavailable_sn_list() {
			return unavailable_sn_list;
		}

		public String getAvailable_sn_list() {
			return available_sn_list;
		}
	}
}
