/*
 * Response with no fields of its own, used for replacing a station's pictures. Its Request pairs a
 * ps_id with the ImageModel entries to send.
 */
package panda.app.householdpowerplants.model;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.model.NetResultInfo;

public class UpdateStationPicsNetResultInfo extends NetResultInfo {

	public static class Request extends BaseRequest {
		private String ps_id;
		private List<ImageModel> images;

		public String getPs_id() {
			return ps_id;
		}

		public void setPs_id(String ps_id) {
			this.ps_id = ps_id;
		}

		public List<ImageModel> getImages() {
			return images;
		}

		public void setImages(ArrayList<ImageModel> images) {
			this.images = images;
		}

	}
}
