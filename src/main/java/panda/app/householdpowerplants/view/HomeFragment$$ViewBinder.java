/*
 * Connects a HomeFragment's layout views to its fields and click methods, and later lets go of
 * them. bind asks the finder for each view by resource id in source, casts it to the field's type
 * and stores it on the target, in one fixed sequence. Seven of the views also get a debouncing
 * click listener that calls a method on the target. unbind clears each field that bind assigned,
 * in the same order, and touches nothing else.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

/**
 * T is HomeFragment or a subclass. The view fields in HomeFragment have no access modifier, so
 * this binder can only assign them from the fragment's own package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterFork.ViewBinder<T> {
    /**
     * The one local view is reused for every lookup, so each setOnClickListener call must come
     * right after the lookup of its own id; moving a listener below a later lookup would attach it
     * to the wrong view. The text passed with each lookup names the field, and the click method
     * when there is one, that depends on that view.
     */
    @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.show_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
        target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
        // A click on btn_share runs target.share() and does not pass the clicked view on. The
        // anonymous listener keeps a reference to target for as long as the view keeps the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.share();
            }
        });
        // btn_goback fills mHeadImg but gets no listener here. HomeFragment.getAccounts attaches
        // its own click handler when accounts exist.
        view = finder.findRequiredView(source, R.id.btn_goback, "field 'mHeadImg'");
        target.mHeadImg = finder.castView(view, R.id.btn_goback, "field 'mHeadImg'");
        view = finder.findRequiredView(source, R.id.btn_goto_history, "field 'btn_goto_history' and method 'gotoHistory'");
        target.btn_goto_history = finder.castView(view, R.id.btn_goto_history, "field 'btn_goto_history'");
        // btn_goto_history and show_power, further down, both call gotoHistory, so the two views
        // behave alike when clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.gotoHistory();
            }
        });
        // show_url fills an image view, and showWeatherModel puts the weather icon there.
        view = finder.findRequiredView(source, R.id.show_url, "field 'mShowUrl'");
        target.mShowUrl = finder.castView(view, R.id.show_url, "field 'mShowUrl'");
        view = finder.findRequiredView(source, R.id.show_desc, "field 'mShowDesc'");
        target.mShowDesc = finder.castView(view, R.id.show_desc, "field 'mShowDesc'");
        view = finder.findRequiredView(source, R.id.show_min_max, "field 'mShowMinMax'");
        target.mShowMinMax = finder.castView(view, R.id.show_min_max, "field 'mShowMinMax'");
        view = finder.findRequiredView(source, R.id.show_today_energy_value, "field 'mShowTodayEnergyValue'");
        target.mShowTodayEnergyValue = finder.castView(view, R.id.show_today_energy_value, "field 'mShowTodayEnergyValue'");
        view = finder.findRequiredView(source, R.id.show_today_energy_unit, "field 'mShowTodayEnergyUnit'");
        target.mShowTodayEnergyUnit = finder.castView(view, R.id.show_today_energy_unit, "field 'mShowTodayEnergyUnit'");
        view = finder.findRequiredView(source, R.id.show_curr_power_value, "field 'mShowCurrPowerValue'");
        target.mShowCurrPowerValue = finder.castView(view, R.id.show_curr_power_value, "field 'mShowCurrPowerValue'");
        view = finder.findRequiredView(source, R.id.show_curr_power_unit, "field 'mShowCurrPowerUnit'");
        target.mShowCurrPowerUnit = finder.castView(view, R.id.show_curr_power_unit, "field 'mShowCurrPowerUnit'");
        view = finder.findRequiredView(source, R.id.show_curr_power_value_1, "field 'mShowCurrPowerValue1'");
        target.mShowCurrPowerValue1 = finder.castView(view, R.id.show_curr_power_value_1, "field 'mShowCurrPowerValue1'");
        view = finder.findRequiredView(source, R.id.show_curr_power_unit_1, "field 'mShowCurrPowerUnit1'");
        target.mShowCurrPowerUnit1 = finder.castView(view, R.id.show_curr_power_unit_1, "field 'mShowCurrPowerUnit1'");
        view = finder.findRequiredView(source, R.id.show_status, "field 'mShowStatus'");
        target.mShowStatus = finder.castView(view, R.id.show_status, "field 'mShowStatus'");
        view = finder.findRequiredView(source, R.id.show_status_ic, "field 'mShowStatusIc'");
        target.mShowStatusIc = finder.castView(view, R.id.show_status_ic, "field 'mShowStatusIc'");
        view = finder.findRequiredView(source, R.id.show_today_income, "field 'mShowTodayIncome'");
        target.mShowTodayIncome = finder.castView(view, R.id.show_today_income, "field 'mShowTodayIncome'");
        view = finder.findRequiredView(source, R.id.show_today_income_unit, "field 'mShowTodayIncomeUnit'");
        target.mShowTodayIncomeUnit = finder.castView(view, R.id.show_today_income_unit, "field 'mShowTodayIncomeUnit'");
        view = finder.findRequiredView(source, R.id.show_total_energy_value, "field 'mShowTotalEnergyValue'");
        target.mShowTotalEnergyValue = finder.castView(view, R.id.show_total_energy_value, "field 'mShowTotalEnergyValue'");
        view = finder.findRequiredView(source, R.id.show_total_energy_unit, "field 'mShowTotalEnergyUnit'");
        target.mShowTotalEnergyUnit = finder.castView(view, R.id.show_total_energy_unit, "field 'mShowTotalEnergyUnit'");
        // Ids and fields do not always share a name: income_unit fills mShowTotalIncomeUnit, and
        // lLayout_co2 further down fills include_co2.
        view = finder.findRequiredView(source, R.id.income_unit, "field 'mShowTotalIncomeUnit'");
        target.mShowTotalIncomeUnit = finder.castView(view, R.id.income_unit, "field 'mShowTotalIncomeUnit'");
        view = finder.findRequiredView(source, R.id.show_total_income, "field 'mShowTotalIncome'");
        target.mShowTotalIncome = finder.castView(view, R.id.show_total_income, "field 'mShowTotalIncome'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
        view = finder.findRequiredView(source, R.id.show_power, "field 'mShowPower' and method 'gotoHistory'");
        target.mShowPower = finder.castView(view, R.id.show_power, "field 'mShowPower'");
        // This is the second listener for gotoHistory. It sits on the power image whose picture
        // showStatus chooses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.gotoHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.contain_detail, "field 'mContainDetail'");
        target.mContainDetail = finder.castView(view, R.id.contain_detail, "field 'mContainDetail'");
        // mContainTips is the layout that HomeFragment.handleMessage switches between shown and
        // hidden every five seconds when the toggle timer runs.
        view = finder.findRequiredView(source, R.id.contain_tips, "field 'mContainTips'");
        target.mContainTips = finder.castView(view, R.id.contain_tips, "field 'mContainTips'");
        view = finder.findRequiredView(source, R.id.show_tips_value_tv, "field 'mShowTips'");
        target.mShowTips = finder.castView(view, R.id.show_tips_value_tv, "field 'mShowTips'");
        view = finder.findRequiredView(source, R.id.show_tips_unit_tv, "field 'mShowTipsUnit'");
        target.mShowTipsUnit = finder.castView(view, R.id.show_tips_unit_tv, "field 'mShowTipsUnit'");
        view = finder.findRequiredView(source, R.id.show_tips_value_tv_1, "field 'mShowTips1'");
        target.mShowTips1 = finder.castView(view, R.id.show_tips_value_tv_1, "field 'mShowTips1'");
        view = finder.findRequiredView(source, R.id.show_tips_unit_tv_1, "field 'mShowTipsUnit1'");
        target.mShowTipsUnit1 = finder.castView(view, R.id.show_tips_unit_tv_1, "field 'mShowTipsUnit1'");
        // weather_lly's click runs showWeather. That opens nothing until near-weather data with at
        // least three entries has arrived.
        view = finder.findRequiredView(source, R.id.weather_lly, "field 'weather_lly' and method 'showWeather'");
        target.weather_lly = finder.castView(view, R.id.weather_lly, "field 'weather_lly'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.showWeather();
            }
        });
        view = finder.findRequiredView(source, R.id.today_energy_lly, "field 'today_energy_lly'");
        target.today_energy_lly = finder.castView(view, R.id.today_energy_lly, "field 'today_energy_lly'");
        view = finder.findRequiredView(source, R.id.power_lly, "field 'power_lly'");
        target.power_lly = finder.castView(view, R.id.power_lly, "field 'power_lly'");
        view = finder.findRequiredView(source, R.id.power_lly_1, "field 'power_lly_1'");
        target.power_lly_1 = finder.castView(view, R.id.power_lly_1, "field 'power_lly_1'");
        view = finder.findRequiredView(source, R.id.lLayout_co2, "field 'include_co2'");
        target.include_co2 = finder.castView(view, R.id.lLayout_co2, "field 'include_co2'");
        view = finder.findRequiredView(source, R.id.lLayout_co2_1, "field 'lLayout_co2_1'");
        target.lLayout_co2_1 = finder.castView(view, R.id.lLayout_co2_1, "field 'lLayout_co2_1'");
        // btn_goto_history2 is bound as a field only; no click method is attached to it.
        view = finder.findRequiredView(source, R.id.btn_goto_history2, "field 'btn_goto_history2'");
        target.btn_goto_history2 = finder.castView(view, R.id.btn_goto_history2, "field 'btn_goto_history2'");
        view = finder.findRequiredView(source, R.id.tohistory1, "field 'tohistory1' and method 'toHistory'");
        target.tohistory1 = finder.castView(view, R.id.tohistory1, "field 'tohistory1'");
        // tohistory1 and tohistory2 each get their own listener instance, and both call toHistory.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.toHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.tohistory2, "field 'tohistory2' and method 'toHistory'");
        target.tohistory2 = finder.castView(view, R.id.tohistory2, "field 'tohistory2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.toHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_goto_service, "field 'btn_goto_service' and method 'gotoService'");
        target.btn_goto_service = finder.castView(view, R.id.btn_goto_service, "field 'btn_goto_service'");
        // btn_goto_service's click goes to gotoService, which only posts an EventBus event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.gotoService();
            }
        });
    }

    /**
     * Nulls the view fields so the target no longer references the views. The listeners set in
     * bind stay on the views and still reference the target.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mBtnShare = null;
        target.mHeadImg = null;
        target.btn_goto_history = null;
        target.mShowUrl = null;
        target.mShowDesc = null;
        target.mShowMinMax = null;
        target.mShowTodayEnergyValue = null;
        target.mShowTodayEnergyUnit = null;
        target.mShowCurrPowerValue = null;
        target.mShowCurrPowerUnit = null;
        target.mShowCurrPowerValue1 = null;
        target.mShowCurrPowerUnit1 = null;
        target.mShowStatus = null;
        target.mShowStatusIc = null;
        target.mShowTodayIncome = null;
        target.mShowTodayIncomeUnit = null;
        target.mShowTotalEnergyValue = null;
        target.mShowTotalEnergyUnit = null;
        target.mShowTotalIncomeUnit = null;
        target.mShowTotalIncome = null;
        target.tv_hint = null;
        target.mShowPower = null;
        target.mContainDetail = null;
        target.mContainTips = null;
        target.mShowTips = null;
        target.mShowTipsUnit = null;
        target.mShowTips1 = null;
        target.mShowTipsUnit1 = null;
        target.weather_lly = null;
        target.today_energy_lly = null;
        target.power_lly = null;
        target.power_lly_1 = null;
        target.include_co2 = null;
        target.lLayout_co2_1 = null;
        target.btn_goto_history2 = null;
        target.tohistory1 = null;
        target.tohistory2 = null;
        target.btn_goto_service = null;
    }
}
