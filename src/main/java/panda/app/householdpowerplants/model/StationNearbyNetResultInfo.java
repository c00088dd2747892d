/*
 * Response for a paged nearby-stations query that regroups the flat station list into pairs of
 * PsListModel for the list base class. getList builds the paired list lazily from psList on its
 * first call and caches it. Request carries the area id and the start and end positions of the
 * page.
 */
package panda.app.householdpowerplants.model;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.model.ListNetResultInfo;
import panda.app.householdpowerplants.view.PsModelArray;

public class StationNearbyNetResultInfo extends ListNetResultInfo<PsModelArray> {
	private int total_count;
	private List<PsListModel> psList;
	private List<PsModelArray> list;

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public List<PsListModel> getPsList() {
		return psList;
	}

	public void setPsList(List<PsListModel> psList) {
		this.psList = psList;
	}

	/**
	 * Builds the list once and returns the same object afterwards, so a psList set after the first
	 * call is not picked up. Each PsModelArray holds two consecutive stations. With 5 stations,
	 * length is 2, giving pairs (0,1) and (2,3); the remainder 5 - 4 = 1 then adds (4, null), for
	 * 3 arrays in total. A null or empty psList yields an empty list.
	 */
	@Override
	public List<PsModelArray> getList() {
		if (list == null) {
			list = new ArrayList<PsModelArray>();
			if (psList != null && psList.size() > 0) {
				int length = psList.size() / 2; // 返回PsModelArray个数
				for (int i = 0; i < length; i++) {
					PsListModel[] psModels = new PsListModel[2];
					psModels[0] = psList.get(i * 2);
					psModels[1] = psList.get(i * 2 + 1);
					PsModelArray psArr = new PsModelArray();
					psArr.setPsModelArray(psModels);
					list.add(psArr);
				}
				if (psList.size() - length * 2 > 0) {
					PsListModel[] psModels = new PsListModel[2];
					psModels[0] = psList.get(length * 2);
					// An odd count leaves the second slot of the last array null, so readers must
					// null-check it.
					psModels[1] = null;
					PsModelArray psArr = new PsModelArray();
					psArr.setPsModelArray(psModels);
					list.add(psArr);
				}
			}
		}
		return list;
	}

	public static class Request extends BaseRequest {
		private int end_num;
		private String area_id;
		private int start_num;

		public String getArea_id() {
			return area_id;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public int getStart_num() {
			return start_num;
		}

		public void setStart_num(int start_num) {
			this.start_num = start_num;
		}

		public int getEnd_num() {
			return end_num;
		}

		public void setEnd_num(int end_num) {
			this.end_num = end_num;
		}

	}
}
