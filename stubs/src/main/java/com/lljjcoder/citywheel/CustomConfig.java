// Stand-in for com.lljjcoder (CityPickerView), not served: only the members this app calls.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    String title = "";
    /**
     * No getter exposes visibleItems or drawShadows, so the stub's picker shows the same wheels
     * whatever they are set to. In the library, the visible item count sets how many rows each
     * wheel shows.
     */
    int visibleItems = 5;
    List<CustomCityData> cityData = new ArrayList<>();
    boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true, drawShadows = true;
    String confirmTextColor = "#0000FF";
    WheelType wheelType = WheelType.PRO_CITY_DIS;

    public String getTitle() { return title; }
    public List<CustomCityData> getCityDataList() { return cityData; }
    public boolean isProvinceCyclic() { return provinceCyclic; }
    public boolean isCityCyclic() { return cityCyclic; }
    public boolean isDistrictCyclic() { return districtCyclic; }
    public String getConfirmTextColorStr() { return confirmTextColor; }
    public WheelType getWheelType() { return wheelType; }

    public static class Builder {
        private final CustomConfig c = new CustomConfig();

        public Builder title(String title) { c.title = title; return this; }
        public Builder visibleItemsCount(int count) { c.visibleItems = count; return this; }
        public Builder setCityData(List<CustomCityData> data) { c.cityData = data; return this; }
        public Builder provinceCyclic(boolean cyclic) { c.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { c.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { c.districtCyclic = cyclic; return this; }
        public Builder drawShadows(boolean draw) { c.drawShadows = draw; return this; }
        public Builder confirTextColor(String color) { c.confirmTextColor = color; return this; }
        public Builder setCityWheelType(WheelType type) { c.wheelType = type; return this; }
        public CustomConfig build() { return c; }
    }
}
