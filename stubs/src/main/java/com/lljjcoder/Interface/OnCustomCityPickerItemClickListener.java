// Stand-in for com.lljjcoder (CityPickerView), not served: only the members this app calls.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {
    /** Called when the user confirms; an item is null when its wheel is not shown or is empty. */
    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }
}
