/*
 * Connects the photovoltaic fragment's fields and click handlers to its inflated layout, then lets
 * them go again. bind looks up each required view in the source by its resource id, casts it to
 * the type of the target's field and stores it there. tv_status_pv and img_bg also get debounced
 * click listeners, which call faultList and gotoTable on the target. unbind clears the same
 * fields, so it belongs after bind, once the views are no longer used.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class PhotovoltaicFragment$$ViewBinder<T extends PhotovoltaicFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'"), R.id.tv_title, "field \'mTvTitle\'");
        target.tv_today_pv = finder.castView(finder.findRequiredView(source, R.id.tv_today_pv, "field \'tv_today_pv\'"), R.id.tv_today_pv, "field \'tv_today_pv\'");
        target.tv_total_pv = finder.castView(finder.findRequiredView(source, R.id.tv_total_pv, "field \'tv_total_pv\'"), R.id.tv_total_pv, "field \'tv_total_pv\'");
        View view;
        // A single lookup serves both the field and the click listener, so its description names
        // both for the error reported when the view is missing.
        view = finder.findRequiredView(source, R.id.tv_status_pv, "field \'tv_status_pv\' and method \'faultList\'");
        target.tv_status_pv = finder.castView(view, R.id.tv_status_pv, "field \'tv_status_pv\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.faultList();
            }
        });
        target.tv_wifi_status_pv = finder.castView(finder.findRequiredView(source, R.id.tv_wifi_status_pv, "field \'tv_wifi_status_pv\'"), R.id.tv_wifi_status_pv, "field \'tv_wifi_status_pv\'");
        target.tv_power_unit_pv = finder.castView(finder.findRequiredView(source, R.id.tv_power_unit_pv, "field \'tv_power_unit_pv\'"), R.id.tv_power_unit_pv, "field \'tv_power_unit_pv\'");
        target.tv_power_pv = finder.castView(finder.findRequiredView(source, R.id.tv_power_pv, "field \'tv_power_pv\'"), R.id.tv_power_pv, "field \'tv_power_pv\'");
        target.tv_sn_pv = finder.castView(finder.findRequiredView(source, R.id.tv_sn_pv, "field \'tv_sn_pv\'"), R.id.tv_sn_pv, "field \'tv_sn_pv\'");
        target.tv_model_pv = finder.castView(finder.findRequiredView(source, R.id.tv_model_pv, "field \'tv_model_pv\'"), R.id.tv_model_pv, "field \'tv_model_pv\'");
        // img_bg is looked up only to attach the listener; no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_bg, "method \'gotoTable\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoTable();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind are not removed here.
        target.mTvTitle = null;
        target.tv_today_pv = null;
        target.tv_total_pv = null;
        target.tv_status_pv = null;
        target.tv_wifi_status_pv = null;
        target.tv_power_unit_pv = null;
        target.tv_power_pv = null;
        target.tv_sn_pv = null;
        target.tv_model_pv = null;
    }
}
