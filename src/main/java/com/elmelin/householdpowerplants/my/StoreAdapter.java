/*
 * Shows a list of StoreActivity.Bean entries as one store_item row each, writing each bean's name
 * into that row's tv_content text view.
 */
package com.elmelin.householdpowerplants.my;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.my.ui.StoreActivity;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreActivity.Bean, BaseViewHolder> {
    /**
     * The list passed in may be null, and every row uses R.layout.store_item.
     */
    public StoreAdapter(@Nullable List<StoreActivity.Bean> data) {
        super(R.layout.store_item, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, StoreActivity.Bean bean) {
        // The name is set as given, with no label or formatting added.
        viewHolder.setText(R.id.tv_content, bean.getName());

    }
}
