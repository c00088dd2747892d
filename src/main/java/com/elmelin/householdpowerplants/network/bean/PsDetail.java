/*
 * Holds one detail record as plain mutable fields, with a getter and a setter for each field, a
 * toString that prints every field, and ten nested classes that each hold a unit string and a
 * value string. No method computes, checks or converts anything. Each setter stores its argument
 * as given and each getter returns the stored value, so parsing the numeric strings, dates and
 * coordinates, and keeping related fields consistent, is left to callers. Fields that are never
 * set keep Java defaults: 0 or 0.0 for primitives and null for references. Calls can happen in any
 * order.
 */
package com.elmelin.householdpowerplants.network.bean;

/**
 * No constructor is declared, so the implicit no-argument constructor builds an instance with
 * every field at its default. Without equals or hashCode overrides, two instances holding
 * identical data compare unequal and hash differently. Field names and accessor names are kept in
 * step by hand, so renaming one without the other breaks any lookup by property name.
 */
public class PsDetail {
    /**
     * As an int this defaults to 0, so a record whose id was never set cannot be told apart from
     * one set to 0.
     */
    private int ps_id;
    private int ps_country_id;
    /**
     * This flag is an int rather than a boolean, so the setter accepts any int. Nothing here gives
     * meaning to particular values.
     */
    private int is_bank_ps;
    /**
     * Fields typed Object hold whatever was set, with no conversion. Callers must check the
     * runtime type with instanceof before casting, or risk a ClassCastException. In toString these
     * print through String.valueOf, so null shows as null.
     */
    private Object zip_code;
    private Object shipping_address;
    private Object shipping_zip_code;
    /**
     * Stored as free text, with no check against a fixed set of values.
     */
    private String share_type;
    private int ps_type;
    /**
     * Kept as a raw string and never turned into a time zone object here, so a malformed value
     * only fails where a caller parses it.
     */
    private String ps_timezone;
    /**
     * Plain double with no range check. An unset value reads as 0.0, which is itself a valid
     * coordinate, so 0.0 alone does not prove the value was missing.
     */
    private double longitude;
    /**
     * Held as a string and separate from design_capacity_unit and design_capacity_virgin. None of
     * the three is derived from the others, so they can disagree.
     */
    private String design_capacity;
    /**
     * The nine param_ doubles are independent stored numbers. No method in this class multiplies,
     * sums or otherwise uses them, and each defaults to 0.0.
     */
    private double param_income;
    private double param_co2;
    private double param_tree;
    private double param_so2;
    private double param_nox;
    private double param_meter;
    private double param_coal;
    private double param_powder;
    private double param_water;
    /**
     * These init doubles are stored as given. They are not added to any of the unit/value totals
     * below, so any combining is done by callers.
     */
    private double join_year_init_elec;
    private double total_init_elec;
    private double total_init_profit;
    private double total_init_co2_accelerate;
    private double latitude;
    /**
     * These coordinates are strings, unlike the double longitude, latitude and wgs_ fields.
     * Numeric use needs Double.parseDouble, which throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String gprs_longitude;
    private String gprs_latitude;
    private String map_longitude;
    private String map_latitude;
    /**
     * Double pair next to the string-typed gprs_, map_ and gcj_ pairs. Setting one pair never
     * updates another.
     */
    private double wgs_longitude;
    private double wgs_latitude;
    /**
     * String pair again, so the same parsing caveats as the gprs_ and map_ fields apply.
     */
    private String gcj_longitude;
    private String gcj_latitude;
    /**
     * Dates in this class are strings with no format enforced. Comparing two of them as strings
     * only orders them correctly if both share one fixed-width layout.
     */
    private String install_date;
    private String location;
    private Object area_id;
    /**
     * Int flag with no validation. Any value, including a negative one, is stored.
     */
    private int valid_flag;
    /**
     * The name fields are independent strings, so an empty or null short name is not filled in
     * from the full name.
     */
    private String ps_name;
    private String ps_short_name;
    private String ps_holder;
    /**
     * Typed Object like the other loosely typed fields, so its runtime type depends entirely on
     * what the setter received.
     */
    private Object producer;
    private String build_date;
    private Object area_type;
    /**
     * Another int flag, defaulting to 0 when never set.
     */
    private int is_tuv;
    /**
     * Kept as an unparsed string, spelled exactly as the accessor names expect.
     */
    private String recore_create_time;
    /**
     * Object-typed, so it can hold a number, a string or null. Callers decide how to read it.
     */
    private Object operate_year;
    private Object operation_bus_name;
    private String expect_install_date;
    private String safe_start_date;
    /**
     * Int status with no range check and no link to ps_status or ps_fault_status.
     */
    private int arrears_status;
    /**
     * The eighteen p-prefixed fields from here down are all typed Object, are never read by other
     * methods except toString, and are not interpreted in any way by this class.
     */
    private Object p83118;
    private Object p83055;
    private Object p83054;
    private Object p83022y;
    private Object p83046;
    private Object p83048;
    private Object p83049;
    private Object p83050;
    private Object p83051;
    private Object p83070;
    private Object p83067;
    private Object p83076;
    private Object p83077;
    private Object p83081;
    private Object p83120;
    private Object p83089;
    private Object p83127;
    private Object p83095;
    /**
     * Two independent int statuses. Setting a fault status does not change ps_status, and neither
     * is checked against fault_count.
     */
    private int ps_status;
    private int ps_fault_status;
    /**
     * These totals are stored numbers, not counts taken from any list. They are also unrelated to
     * the device counts at the end of the field list.
     */
    private int fault_count;
    private int alarm_count;
    /**
     * A string rather than a boolean, so tests must compare text, and a null value has to be
     * handled before calling equals on it.
     */
    private String ps_is_not_init;
    private String ps_health_status;
    /**
     * The seven pv_ and es_ fields are Object-typed and stored untouched. Reading them as numbers
     * means checking for Number first, or parsing if they turn out to be strings.
     */
    private Object pv_power;
    private Object pv_energy;
    private Object es_power;
    private Object es_energy;
    private Object es_disenergy;
    private Object es_total_energy;
    private Object es_total_disenergy;
    /**
     * Each nested-bean field stays null until its setter runs. Callers chaining into getUnit or
     * getValue must null-check first.
     */
    private TotalEnergyBean total_energy;
    private TodayEnergyBean today_energy;
    private TodayIncomeBean today_income;
    private TotalIncomeBean total_income;
    private Co2ReduceBean co2_reduce;
    private Co2ReduceTotalBean co2_reduce_total;
    private CurrPowerBean curr_power;
    /**
     * Same unit/value holder shape as the energy and income fields above, but a distinct nested
     * type.
     */
    private TotalCapcityBean total_capcity;
    /**
     * A unit string kept apart from design_capacity. Nothing combines them, so display code must
     * join the two itself.
     */
    private String design_capacity_unit;
    /**
     * Int, while design_capacity is a string and installed_power_virgin is a double. Each is set
     * on its own.
     */
    private int design_capacity_virgin;
    private InstalledPowerMapBean installed_power_map;
    /**
     * A plain double alongside the installed_power_map unit/value pair. The two are not kept in
     * sync.
     */
    private double installed_power_virgin;
    private EquivalentHourBean equivalent_hour;
    /**
     * Object-typed, so whether it holds a list, a string or null depends only on what was set.
     */
    private Object images;
    /**
     * The four device counts are independent ints. For example, setting fault 1, alarm 2 and
     * offline 3 leaves fault_alarm_offline_dev_count at 0 unless it is set too, because nothing
     * here sums them.
     */
    private int fault_dev_count;
    private int alarm_dev_count;
    private int offline_dev_count;
    private int fault_alarm_offline_dev_count;

    /**
     * Returns 0 for an instance whose id was never set.
     */
    public int getPs_id() {
        return ps_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public int getPs_country_id() {
        return ps_country_id;
    }

    public void setPs_country_id(int ps_country_id) {
        this.ps_country_id = ps_country_id;
    }

    public int getIs_bank_ps() {
        return is_bank_ps;
    }

    public void setIs_bank_ps(int is_bank_ps) {
        this.is_bank_ps = is_bank_ps;
    }

    /**
     * Returns the raw stored object, so the caller must check its type before any cast.
     */
    public Object getZip_code() {
        return zip_code;
    }

    public void setZip_code(Object zip_code) {
        this.zip_code = zip_code;
    }

    public Object getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(Object shipping_address) {
        this.shipping_address = shipping_address;
    }

    public Object getShipping_zip_code() {
        return shipping_zip_code;
    }

    public void setShipping_zip_code(Object shipping_zip_code) {
        this.shipping_zip_code = shipping_zip_code;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public int getPs_type() {
        return ps_type;
    }

    public void setPs_type(int ps_type) {
        this.ps_type = ps_type;
    }

    public String getPs_timezone() {
        return ps_timezone;
    }

    public void setPs_timezone(String ps_timezone) {
        this.ps_timezone = ps_timezone;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Stores any double, including values beyond ±180 or NaN, because nothing is checked.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDesign_capacity() {
        return design_capacity;
    }

    public void setDesign_capacity(String design_capacity) {
        this.design_capacity = design_capacity;
    }

    public double getParam_income() {
        return param_income;
    }

    public void setParam_income(double param_income) {
        this.param_income = param_income;
    }

    public double getParam_co2() {
        return param_co2;
    }

    public void setParam_co2(double param_co2) {
        this.param_co2 = param_co2;
    }

    public double getParam_tree() {
        return param_tree;
    }

    public void setParam_tree(double param_tree) {
        this.param_tree = param_tree;
    }

    public double getParam_so2() {
        return param_so2;
    }

    public void setParam_so2(double param_so2) {
        this.param_so2 = param_so2;
    }

    public double getParam_nox() {
        return param_nox;
    }

    public void setParam_nox(double param_nox) {
        this.param_nox = param_nox;
    }

    public double getParam_meter() {
        return param_meter;
    }

    public void setParam_meter(double param_meter) {
        this.param_meter = param_meter;
    }

    public double getParam_coal() {
        return param_coal;
    }

    public void setParam_coal(double param_coal) {
        this.param_coal = param_coal;
    }

    public double getParam_powder() {
        return param_powder;
    }

    public void setParam_powder(double param_powder) {
        this.param_powder = param_powder;
    }

    public double getParam_water() {
        return param_water;
    }

    public void setParam_water(double param_water) {
        this.param_water = param_water;
    }

    public double getJoin_year_init_elec() {
        return join_year_init_elec;
    }

    public void setJoin_year_init_elec(double join_year_init_elec) {
        this.join_year_init_elec = join_year_init_elec;
    }

    public double getTotal_init_elec() {
        return total_init_elec;
    }

    public void setTotal_init_elec(double total_init_elec) {
        this.total_init_elec = total_init_elec;
    }

    public double getTotal_init_profit() {
        return total_init_profit;
    }

    public void setTotal_init_profit(double total_init_profit) {
        this.total_init_profit = total_init_profit;
    }

    public double getTotal_init_co2_accelerate() {
        return total_init_co2_accelerate;
    }

    public void setTotal_init_co2_accelerate(double total_init_co2_accelerate) {
        this.total_init_co2_accelerate = total_init_co2_accelerate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the text as stored. Parse it before any arithmetic.
     */
    public String getGprs_longitude() {
        return gprs_longitude;
    }

    public void setGprs_longitude(String gprs_longitude) {
        this.gprs_longitude = gprs_longitude;
    }

    public String getGprs_latitude() {
        return gprs_latitude;
    }

    public void setGprs_latitude(String gprs_latitude) {
        this.gprs_latitude = gprs_latitude;
    }

    public String getMap_longitude() {
        return map_longitude;
    }

    public void setMap_longitude(String map_longitude) {
        this.map_longitude = map_longitude;
    }

    public String getMap_latitude() {
        return map_latitude;
    }

    public void setMap_latitude(String map_latitude) {
        this.map_latitude = map_latitude;
    }

    public double getWgs_longitude() {
        return wgs_longitude;
    }

    public void setWgs_longitude(double wgs_longitude) {
        this.wgs_longitude = wgs_longitude;
    }

    public double getWgs_latitude() {
        return wgs_latitude;
    }

    public void setWgs_latitude(double wgs_latitude) {
        this.wgs_latitude = wgs_latitude;
    }

    public String getGcj_longitude() {
        return gcj_longitude;
    }

    public void setGcj_longitude(String gcj_longitude) {
        this.gcj_longitude = gcj_longitude;
    }

    public String getGcj_latitude() {
        return gcj_latitude;
    }

    public void setGcj_latitude(String gcj_latitude) {
        this.gcj_latitude = gcj_latitude;
    }

    public String getInstall_date() {
        return install_date;
    }

    public void setInstall_date(String install_date) {
        this.install_date = install_date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Object getArea_id() {
        return area_id;
    }

    public void setArea_id(Object area_id) {
        this.area_id = area_id;
    }

    public int getValid_flag() {
        return valid_flag;
    }

    public void setValid_flag(int valid_flag) {
        this.valid_flag = valid_flag;
    }

    public String getPs_name() {
        return ps_name;
    }

    public void setPs_name(String ps_name) {
        this.ps_name = ps_name;
    }

    public String getPs_short_name() {
        return ps_short_name;
    }

    public void setPs_short_name(String ps_short_name) {
        this.ps_short_name = ps_short_name;
    }

    public String getPs_holder() {
        return ps_holder;
    }

    public void setPs_holder(String ps_holder) {
        this.ps_holder = ps_holder;
    }

    public Object getProducer() {
        return producer;
    }

    public void setProducer(Object producer) {
        this.producer = producer;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public Object getArea_type() {
        return area_type;
    }

    public void setArea_type(Object area_type) {
        this.area_type = area_type;
    }

    public int getIs_tuv() {
        return is_tuv;
    }

    public void setIs_tuv(int is_tuv) {
        this.is_tuv = is_tuv;
    }

    public String getRecore_create_time() {
        return recore_create_time;
    }

    public void setRecore_create_time(String recore_create_time) {
        this.recore_create_time = recore_create_time;
    }

    public Object getOperate_year() {
        return operate_year;
    }

    public void setOperate_year(Object operate_year) {
        this.operate_year = operate_year;
    }

    public Object getOperation_bus_name() {
        return operation_bus_name;
    }

    public void setOperation_bus_name(Object operation_bus_name) {
        this.operation_bus_name = operation_bus_name;
    }

    public String getExpect_install_date() {
        return expect_install_date;
    }

    public void setExpect_install_date(String expect_install_date) {
        this.expect_install_date = expect_install_date;
    }

    public String getSafe_start_date() {
        return safe_start_date;
    }

    public void setSafe_start_date(String safe_start_date) {
        this.safe_start_date = safe_start_date;
    }

    public int getArrears_status() {
        return arrears_status;
    }

    public void setArrears_status(int arrears_status) {
        this.arrears_status = arrears_status;
    }

    /**
     * Hands back whatever was stored, uninterpreted, and may return null.
     */
    public Object getP83118() {
        return p83118;
    }

    public void setP83118(Object p83118) {
        this.p83118 = p83118;
    }

    public Object getP83055() {
        return p83055;
    }

    public void setP83055(Object p83055) {
        this.p83055 = p83055;
    }

    public Object getP83054() {
        return p83054;
    }

    public void setP83054(Object p83054) {
        this.p83054 = p83054;
    }

    public Object getP83022y() {
        return p83022y;
    }

    public void setP83022y(Object p83022y) {
        this.p83022y = p83022y;
    }

    public Object getP83046() {
        return p83046;
    }

    public void setP83046(Object p83046) {
        this.p83046 = p83046;
    }

    public Object getP83048() {
        return p83048;
    }

    public void setP83048(Object p83048) {
        this.p83048 = p83048;
    }

    public Object getP83049() {
        return p83049;
    }

    public void setP83049(Object p83049) {
        this.p83049 = p83049;
    }

    public Object getP83050() {
        return p83050;
    }

    public void setP83050(Object p83050) {
        this.p83050 = p83050;
    }

    public Object getP83051() {
        return p83051;
    }

    public void setP83051(Object p83051) {
        this.p83051 = p83051;
    }

    public Object getP83070() {
        return p83070;
    }

    public void setP83070(Object p83070) {
        this.p83070 = p83070;
    }

    public Object getP83067() {
        return p83067;
    }

    public void setP83067(Object p83067) {
        this.p83067 = p83067;
    }

    public Object getP83076() {
        return p83076;
    }

    public void setP83076(Object p83076) {
        this.p83076 = p83076;
    }

    public Object getP83077() {
        return p83077;
    }

    public void setP83077(Object p83077) {
        this.p83077 = p83077;
    }

    public Object getP83081() {
        return p83081;
    }

    public void setP83081(Object p83081) {
        this.p83081 = p83081;
    }

    public Object getP83120() {
        return p83120;
    }

    public void setP83120(Object p83120) {
        this.p83120 = p83120;
    }

    public Object getP83089() {
        return p83089;
    }

    public void setP83089(Object p83089) {
        this.p83089 = p83089;
    }

    public Object getP83127() {
        return p83127;
    }

    public void setP83127(Object p83127) {
        this.p83127 = p83127;
    }

    public Object getP83095() {
        return p83095;
    }

    public void setP83095(Object p83095) {
        this.p83095 = p83095;
    }

    public int getPs_status() {
        return ps_status;
    }

    public void setPs_status(int ps_status) {
        this.ps_status = ps_status;
    }

    public int getPs_fault_status() {
        return ps_fault_status;
    }

    public void setPs_fault_status(int ps_fault_status) {
        this.ps_fault_status = ps_fault_status;
    }

    public int getFault_count() {
        return fault_count;
    }

    public void setFault_count(int fault_count) {
        this.fault_count = fault_count;
    }

    public int getAlarm_count() {
        return alarm_count;
    }

    public void setAlarm_count(int alarm_count) {
        this.alarm_count = alarm_count;
    }

    /**
     * May return null, so comparing a constant first, such as "x".equals(getPs_is_not_init()),
     * avoids a NullPointerException.
     */
    public String getPs_is_not_init() {
        return ps_is_not_init;
    }

    public void setPs_is_not_init(String ps_is_not_init) {
        this.ps_is_not_init = ps_is_not_init;
    }

    public String getPs_health_status() {
        return ps_health_status;
    }

    public void setPs_health_status(String ps_health_status) {
        this.ps_health_status = ps_health_status;
    }

    public Object getPv_power() {
        return pv_power;
    }

    public void setPv_power(Object pv_power) {
        this.pv_power = pv_power;
    }

    public Object getPv_energy() {
        return pv_energy;
    }

    public void setPv_energy(Object pv_energy) {
        this.pv_energy = pv_energy;
    }

    public Object getEs_power() {
        return es_power;
    }

    public void setEs_power(Object es_power) {
        this.es_power = es_power;
    }

    public Object getEs_energy() {
        return es_energy;
    }

    public void setEs_energy(Object es_energy) {
        this.es_energy = es_energy;
    }

    public Object getEs_disenergy() {
        return es_disenergy;
    }

    public void setEs_disenergy(Object es_disenergy) {
        this.es_disenergy = es_disenergy;
    }

    public Object getEs_total_energy() {
        return es_total_energy;
    }

    public void setEs_total_energy(Object es_total_energy) {
        this.es_total_energy = es_total_energy;
    }

    public Object getEs_total_disenergy() {
        return es_total_disenergy;
    }

    public void setEs_total_disenergy(Object es_total_disenergy) {
        this.es_total_disenergy = es_total_disenergy;
    }

    /**
     * Returns the stored reference itself, not a copy, so changing the returned bean's unit or
     * value changes this record too. It is null until set.
     */
    public TotalEnergyBean getTotal_energy() {
        return total_energy;
    }

    /**
     * Keeps the caller's instance, so later changes the caller makes to that bean show through
     * this record.
     */
    public void setTotal_energy(TotalEnergyBean total_energy) {
        this.total_energy = total_energy;
    }

    public TodayEnergyBean getToday_energy() {
        return today_energy;
    }

    public void setToday_energy(TodayEnergyBean today_energy) {
        this.today_energy = today_energy;
    }

    public TodayIncomeBean getToday_income() {
        return today_income;
    }

    public void setToday_income(TodayIncomeBean today_income) {
        this.today_income = today_income;
    }

    public TotalIncomeBean getTotal_income() {
        return total_income;
    }

    public void setTotal_income(TotalIncomeBean total_income) {
        this.total_income = total_income;
    }

    public Co2ReduceBean getCo2_reduce() {
        return co2_reduce;
    }

    public void setCo2_reduce(Co2ReduceBean co2_reduce) {
        this.co2_reduce = co2_reduce;
    }

    public Co2ReduceTotalBean getCo2_reduce_total() {
        return co2_reduce_total;
    }

    public void setCo2_reduce_total(Co2ReduceTotalBean co2_reduce_total) {
        this.co2_reduce_total = co2_reduce_total;
    }

    /**
     * Same shared-reference behaviour as the other nested-bean getters, and null until its setter
     * has run.
     */
    public CurrPowerBean getCurr_power() {
        return curr_power;
    }

    public void setCurr_power(CurrPowerBean curr_power) {
        this.curr_power = curr_power;
    }

    public TotalCapcityBean getTotal_capcity() {
        return total_capcity;
    }

    public void setTotal_capcity(TotalCapcityBean total_capcity) {
        this.total_capcity = total_capcity;
    }

    public String getDesign_capacity_unit() {
        return design_capacity_unit;
    }

    public void setDesign_capacity_unit(String design_capacity_unit) {
        this.design_capacity_unit = design_capacity_unit;
    }

    public int getDesign_capacity_virgin() {
        return design_capacity_virgin;
    }

    public void setDesign_capacity_virgin(int design_capacity_virgin) {
        this.design_capacity_virgin = design_capacity_virgin;
    }

    public InstalledPowerMapBean getInstalled_power_map() {
        return installed_power_map;
    }

    public void setInstalled_power_map(InstalledPowerMapBean installed_power_map) {
        this.installed_power_map = installed_power_map;
    }

    public double getInstalled_power_virgin() {
        return installed_power_virgin;
    }

    public void setInstalled_power_virgin(double installed_power_virgin) {
        this.installed_power_virgin = installed_power_virgin;
    }

    public EquivalentHourBean getEquivalent_hour() {
        return equivalent_hour;
    }

    public void setEquivalent_hour(EquivalentHourBean equivalent_hour) {
        this.equivalent_hour = equivalent_hour;
    }

    public Object getImages() {
        return images;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    public int getFault_dev_count() {
        return fault_dev_count;
    }

    public void setFault_dev_count(int fault_dev_count) {
        this.fault_dev_count = fault_dev_count;
    }

    public int getAlarm_dev_count() {
        return alarm_dev_count;
    }

    public void setAlarm_dev_count(int alarm_dev_count) {
        this.alarm_dev_count = alarm_dev_count;
    }

    public int getOffline_dev_count() {
        return offline_dev_count;
    }

    public void setOffline_dev_count(int offline_dev_count) {
        this.offline_dev_count = offline_dev_count;
    }

    /**
     * Returns the stored number, not the sum of the fault, alarm and offline counts.
     */
    public int getFault_alarm_offline_dev_count() {
        return fault_alarm_offline_dev_count;
    }

    public void setFault_alarm_offline_dev_count(int fault_alarm_offline_dev_count) {
        this.fault_alarm_offline_dev_count = fault_alarm_offline_dev_count;
    }

    /**
     * Builds one string with every field in declaration order, which is useful for logging an
     * instance.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and all others are not. For example, a fresh
        // instance starts with ps_id=0, ps_country_id=0, then share_type='null' and later
        // longitude=0.0. Nested beans print through Object.toString as class name and hash code,
        // because they do not override it.
        return "PsDetail{" +
                "ps_id=" + ps_id +
                ", ps_country_id=" + ps_country_id +
                ", is_bank_ps=" + is_bank_ps +
                ", zip_code=" + zip_code +
                ", shipping_address=" + shipping_address +
                ", shipping_zip_code=" + shipping_zip_code +
                ", share_type='" + share_type + '\'' +
                ", ps_type=" + ps_type +
                ", ps_timezone='" + ps_timezone + '\'' +
                ", longitude=" + longitude +
                ", design_capacity='" + design_capacity + '\'' +
                ", param_income=" + param_income +
                ", param_co2=" + param_co2 +
                ", param_tree=" + param_tree +
                ", param_so2=" + param_so2 +
                ", param_nox=" + param_nox +
                ", param_meter=" + param_meter +
                ", param_coal=" + param_coal +
                ", param_powder=" + param_powder +
                ", param_water=" + param_water +
                ", join_year_init_elec=" + join_year_init_elec +
                ", total_init_elec=" + total_init_elec +
                ", total_init_profit=" + total_init_profit +
                ", total_init_co2_accelerate=" + total_init_co2_accelerate +
                ", latitude=" + latitude +
                ", gprs_longitude='" + gprs_longitude + '\'' +
                ", gprs_latitude='" + gprs_latitude + '\'' +
                ", map_longitude='" + map_longitude + '\'' +
                ", map_latitude='" + map_latitude + '\'' +
                ", wgs_longitude=" + wgs_longitude +
                ", wgs_latitude=" + wgs_latitude +
                ", gcj_longitude='" + gcj_longitude + '\'' +
                ", gcj_latitude='" + gcj_latitude + '\'' +
                ", install_date='" + install_date + '\'' +
                ", location='" + location + '\'' +
                ", area_id=" + area_id +
                ", valid_flag=" + valid_flag +
                ", ps_name='" + ps_name + '\'' +
                ", ps_short_name='" + ps_short_name + '\'' +
                ", ps_holder='" + ps_holder + '\'' +
                ", producer=" + producer +
                ", build_date='" + build_date + '\'' +
                ", area_type=" + area_type +
                ", is_tuv=" + is_tuv +
                ", recore_create_time='" + recore_create_time + '\'' +
                ", operate_year=" + operate_year +
                ", operation_bus_name=" + operation_bus_name +
                ", expect_install_date='" + expect_install_date + '\'' +
                ", safe_start_date='" + safe_start_date + '\'' +
                ", arrears_status=" + arrears_status +
                ", p83118=" + p83118 +
                ", p83055=" + p83055 +
                ", p83054=" + p83054 +
                ", p83022y=" + p83022y +
                ", p83046=" + p83046 +
                ", p83048=" + p83048 +
                ", p83049=" + p83049 +
                ", p83050=" + p83050 +
                ", p83051=" + p83051 +
                ", p83070=" + p83070 +
                ", p83067=" + p83067 +
                ", p83076=" + p83076 +
                ", p83077=" + p83077 +
                ", p83081=" + p83081 +
                ", p83120=" + p83120 +
                ", p83089=" + p83089 +
                ", p83127=" + p83127 +
                ", p83095=" + p83095 +
                ", ps_status=" + ps_status +
                ", ps_fault_status=" + ps_fault_status +
                ", fault_count=" + fault_count +
                ", alarm_count=" + alarm_count +
                ", ps_is_not_init='" + ps_is_not_init + '\'' +
                ", ps_health_status='" + ps_health_status + '\'' +
                ", pv_power=" + pv_power +
                ", pv_energy=" + pv_energy +
                ", es_power=" + es_power +
                ", es_energy=" + es_energy +
                ", es_disenergy=" + es_disenergy +
                ", es_total_energy=" + es_total_energy +
                ", es_total_disenergy=" + es_total_disenergy +
                ", total_energy=" + total_energy +
                ", today_energy=" + today_energy +
                ", today_income=" + today_income +
                ", total_income=" + total_income +
                ", co2_reduce=" + co2_reduce +
                ", co2_reduce_total=" + co2_reduce_total +
                ", curr_power=" + curr_power +
                ", total_capcity=" + total_capcity +
                ", design_capacity_unit='" + design_capacity_unit + '\'' +
                ", design_capacity_virgin=" + design_capacity_virgin +
                ", installed_power_map=" + installed_power_map +
                ", installed_power_virgin=" + installed_power_virgin +
                ", equivalent_hour=" + equivalent_hour +
                ", images=" + images +
                ", fault_dev_count=" + fault_dev_count +
                ", alarm_dev_count=" + alarm_dev_count +
                ", offline_dev_count=" + offline_dev_count +
                ", fault_alarm_offline_dev_count=" + fault_alarm_offline_dev_count +
                '}';
    }

    /**
     * Unit and value are both strings, so the number must be parsed before use. Like its nine
     * sibling holders, it shares no supertype with the others, so one cannot stand in for another
     * without copying both fields by hand.
     */
    public static class EquivalentHourBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Returns the stored string. For example, "12.5" passed to Double.parseDouble gives 12.5,
         * while null throws NullPointerException and non-numeric text throws
         * NumberFormatException.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same unit/value shape as EquivalentHourBean but a separate type, used only by
     * installed_power_map.
     */
    public static class InstalledPowerMapBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for total_capcity, with both parts kept as strings and no check that unit and value
     * are set together.
     */
    public static class TotalCapcityBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * May return null if only the unit was set, because the two setters are independent.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for curr_power. Since there is no equals override, two holders with the same unit and
     * value still compare unequal.
     */
    public static class CurrPowerBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for co2_reduce_total, kept separate from Co2ReduceBean although both have identical
     * fields.
     */
    public static class Co2ReduceTotalBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for co2_reduce. Nothing ties its value to co2_reduce_total or to any of the param_
     * doubles.
     */
    public static class Co2ReduceBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for total_income. Its value string is independent of total_init_profit and
     * param_income.
     */
    public static class TotalIncomeBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for today_income. Units of two holders must be compared by the caller before their
     * values are added, since nothing here converts between units.
     */
    public static class TodayIncomeBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for today_energy, with no link to total_energy. A daily figure larger than the total
     * is stored without complaint.
     */
    public static class TodayEnergyBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder for total_energy. Like each sibling, it starts with unit and value null until set.
     */
    public static class TotalEnergyBean {
        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
