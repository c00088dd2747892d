/*
 * Response carrying a single WeatherModel, with a Request that names the station by its ps_id.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

public class StationWeatherNetResultInfo extends NetResultInfo {
	private WeatherModel weather;

	public WeatherModel getWeather() {
		return weather;
	}

	public void setWeather(WeatherModel weather) {
		this.weather = weather;
	}

	public static class Request extends BaseRequest {
		private String ps_id;

		public String getPs_id() {
			return ps_id;
		}

		public void setPs_id(String ps_id) {
			this.ps_id = ps_id;
		}

	}
}
