/*
 * Fills each row of an equipment list from the Equipment item at that position. Each row gets four
 * text lines: the device name, then the model, the communication device and the factory serial
 * number, each shown after a Chinese label.
 */
package com.elmelin.householdpowerplants.my;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.Equipment;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class EquipmentAdapter extends BaseQuickAdapter<Equipment, BaseViewHolder> {
    /**
     * Every row inflates R.layout.equipment_item; the list passed in may be null.
     */
    public EquipmentAdapter(@Nullable List<Equipment> data) {
        super(R.layout.equipment_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Equipment item) {

        // A null item gives empty text, and the bare labels below, instead of failing; each value
        // goes through StringUtil.getString first.
        holder.setText(R.id.tv_name, item != null ? StringUtil.getString(item.getDevice_name()) : "");
        // Locale.CHINA fixes the formatting locale, and %s inserts the string as is, so "设备型号:"
        // always comes before the value.
        holder.setText(R.id.tv_model, String.format(Locale.CHINA, "设备型号:%s", item != null ? StringUtil.getString(item.getDevice_model()) : ""));
        holder.setText(R.id.tv_message_equipment, String.format(Locale.CHINA, "通信设备:%s", item != null ? StringUtil.getString(item.getSn()) : ""));
        holder.setText(R.id.tv_number, String.format(Locale.CHINA, "出厂编号:%s", item != null ? StringUtil.getString(item.getDevice_pro_sn()) : ""));
    }
}
