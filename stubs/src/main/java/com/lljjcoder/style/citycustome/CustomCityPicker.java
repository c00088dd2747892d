// Stand-in for com.lljjcoder (CityPickerView), not served: only the members this app calls.
package com.lljjcoder.style.citycustome;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;

import java.util.Collections;
import java.util.List;

/** A dialog with one wheel per level (province, city, district) over the config's data tree. */
public class CustomCityPicker {
    private final Context context;
    private CustomConfig config;
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final CustomConfig cfg = config != null ? config : new CustomConfig.Builder().build();
        int levels = cfg.getWheelType().ordinal() + 1;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] wheels = new NumberPicker[levels];
        final boolean[] cyclic = {cfg.isProvinceCyclic(), cfg.isCityCyclic(), cfg.isDistrictCyclic()};
        for (int i = 0; i < levels; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            final int level = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> refill(cfg, wheels, cyclic, level + 1));
        }
        refill(cfg, wheels, cyclic, 0);
        // Stock NumberPickers in an AlertDialog take the place of the library's own wheel views.
        // From the config, only the data, wheel type, cyclic flags, title and confirm colour reach
        // them.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(cfg.getTitle())
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    CustomCityData[] picked = new CustomCityData[3];
                    List<CustomCityData> items = cfg.getCityDataList();
                    for (int i = 0; i < wheels.length && items != null && !items.isEmpty(); i++) {
                        picked[i] = items.get(wheels[i].getValue());
                        items = picked[i].getList();
                    }
                    if (listener != null) listener.onSelected(picked[0], picked[1], picked[2]);
                })
                .create();
        dialog.show();
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(cfg.getConfirmTextColorStr()));
        } catch (RuntimeException ignored) {
            // an unparsable colour keeps the default
        }
    }

    /** Fills the wheels from level {@code from} down, following the current choice above each. */
    private static void refill(CustomConfig cfg, NumberPicker[] wheels, boolean[] cyclic, int from) {
        List<CustomCityData> items = cfg.getCityDataList();
        for (int i = 0; i < wheels.length; i++) {
            if (items == null) items = Collections.emptyList();
            if (i >= from) {
                String[] names = new String[Math.max(1, items.size())];
                names[0] = "";
                for (int k = 0; k < items.size(); k++) names[k] = items.get(k).getName();
                wheels[i].setDisplayedValues(null);
                wheels[i].setMinValue(0);
                wheels[i].setMaxValue(names.length - 1);
                wheels[i].setDisplayedValues(names);
                wheels[i].setValue(0);
                wheels[i].setWrapSelectorWheel(cyclic[i]);
            }
            items = items.isEmpty() ? null : items.get(wheels[i].getValue()).getList();
        }
    }
}
