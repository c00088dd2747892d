/*
 * Holds one power station's descriptive fields, location, status, an ImageModel and a set of
 * UnitModel measures for income, energy, power, capacity and CO2 reduction. Most members are plain
 * getters and setters. The install date holds the only logic: it is stored as raw text in the
 * "yyyy-MM-dd HH:mm:ss" form and is read back either as a display string or as a numeric value.
 * The display form depends on whether DeviceUtils reports the application context's language as
 * Chinese. Because that check runs on each call, the output can differ between calls.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;
import panda.android.lib.base.util.TextUtil;
import panda.android.lib.base.util.TimeUtil;
import panda.app.householdpowerplants.MainApplication;
import panda.app.householdpowerplants.utils.DeviceUtils;

public class StationModel extends BaseModel {
	private final static String TAG = StationModel.class.getSimpleName();

	private String ps_id;
	private String ps_name;
	private String description;
	private String location;
	private String longitude;
	private String latitude;
	/**
	 * Raw install time text that both date getters parse with the full "yyyy-MM-dd HH:mm:ss"
	 * pattern. The setter stores it without checking its format.
	 */
	private String install_date;
	private String score;
	private String status;
	private ImageModel imageinfo;
	private UnitModel today_income;
	private UnitModel total_income;
	private UnitModel design_power;
	private UnitModel total_energy;
	private UnitModel today_energy;
	private UnitModel curr_power;
	private UnitModel design_capacity;
	private UnitModel co2_reduce;
	private String area_id;
	private String ps_status;
	private String mClientImageUrl;
	private String expect_install_date;
	/**
	 * Kept as an int, so it reads 0 until setPs_type is called.
	 */
	private int ps_type;

	/**
	 * Creates seven of the UnitModel measures and the ImageModel up front, so their getters return
	 * an object rather than null on a fresh instance. co2_reduce is not created here and stays
	 * null until setCo2_reduce assigns it.
	 */
	public StationModel() {
		this.today_income = new UnitModel();
		this.total_income = new UnitModel();
		this.total_energy = new UnitModel();
		this.today_energy = new UnitModel();
		this.curr_power = new UnitModel();
		this.design_power = new UnitModel();
		this.design_capacity = new UnitModel();
		this.imageinfo = new ImageModel();
	}

	public String getExpect_install_date() {
		return expect_install_date;
	}

	public void setExpect_install_date(String expect_install_date) {
		this.expect_install_date = expect_install_date;
	}

	public String getmClientImageUrl() {
		return mClientImageUrl;
	}

	public void setmClientImageUrl(String mClientImageUrl) {
		this.mClientImageUrl = mClientImageUrl;
	}

	/**
	 * Returns "--" when TextUtil.isNull reports the stored text as unset. Otherwise it parses the
	 * text with the full timestamp pattern and reformats only the date part. The time of day is
	 * dropped in both branches.
	 */
	public String getInstall_date() {
		if (TextUtil.isNull(install_date))
			return "--";

		// Evaluated on every call rather than cached, so the chosen format follows the application
		// context's current language. Chinese uses year, month and day markers; any other language
		// uses hyphens.
		if (DeviceUtils.isChinese(MainApplication.getAppContext())) {
			return TimeUtil.longToString(
					TimeUtil.stringToLong(install_date, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日");
		} else {
			return TimeUtil.longToString(
					TimeUtil.stringToLong(install_date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
		}
	}

	/**
	 * Numeric form of the same stored text, parsed with the same pattern as the display getter. -1
	 * stands for an unset date, so callers must test for it before using the result as a time.
	 */
	public long getInstall_date_raw() {
		if (TextUtil.isNull(install_date))
			return -1;
		else
			return TimeUtil.stringToLong(install_date, "yyyy-MM-dd HH:mm:ss");
	}

	public void setInstall_date(String install_date) {
		this.install_date = install_date;
	}

	public UnitModel getToday_income() {
		return today_income;
	}

	public void setToday_income(UnitModel today_income) {
		this.today_income = today_income;
	}

	public UnitModel getTotal_income() {
		return total_income;
	}

	public void setTotal_income(UnitModel total_income) {
		this.total_income = total_income;
	}

	public UnitModel getTotal_energy() {
		return total_energy;
	}

	public void setTotal_energy(UnitModel total_energy) {
		this.total_energy = total_energy;
	}

	public UnitModel getToday_energy() {
		return today_energy;
	}

	public void setToday_energy(UnitModel today_energy) {
		this.today_energy = today_energy;
	}

	public UnitModel getCurr_power() {
		return curr_power;
	}

	public void setCurr_power(UnitModel curr_power) {
		this.curr_power = curr_power;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPs_id() {
		return ps_id;
	}

	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}

	public String getPs_name() {
		return ps_name;
	}

	public void setPs_name(String ps_name) {
		this.ps_name = ps_name;
	}

	public UnitModel getDesign_power() {
		return design_power;
	}

	public void setDesign_power(UnitModel design_power) {
		this.design_power = design_power;
	}

	public ImageModel getImageinfo() {
		return imageinfo;
	}

	public void setImageinfo(ImageModel imageinfo) {
		this.imageinfo = imageinfo;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public UnitModel getDesign_capacity() {
		return design_capacity;
	}

	public void setDesign_capacity(UnitModel design_capacity) {
		this.design_capacity = design_capacity;
	}

	public UnitModel getCo2_reduce() {
		return co2_reduce;
	}

	public void setCo2_reduce(UnitModel co2_reduce) {
		this.co2_reduce = co2_reduce;
	}

	public String getPs_status() {
		return ps_status;
	}

	public void setPs_status(String ps_status) {
		this.ps_status = ps_status;
	}

	public int getPs_type() {
		return ps_type;
	}

	public void setPs_type(int ps_type) {
		this.ps_type = ps_type;
	}

}
