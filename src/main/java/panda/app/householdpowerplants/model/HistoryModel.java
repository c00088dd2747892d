/*
 * Holds history figures for a power plant: list series for incomes, actual power, actual energy
 * and years, single totals for energy and income, and net power profit values, along with unit
 * strings. Every field has a plain getter and setter. Five of the unit fields also have Context
 * overloads, which pass the stored unit together with a localized string resource to
 * TextUtil.getString. Totals read through getEnergy and getIncome come back as "--" when unset, so
 * callers can display them directly.
 */
package panda.app.householdpowerplants.model;

import android.content.Context;
import android.text.TextUtils;

import com.elmelin.householdpowerplants.R;

import java.util.List;

import panda.android.lib.base.model.BaseModel;
import panda.android.lib.base.util.TextUtil;

public class HistoryModel extends BaseModel {
    private List<String> incomes;
    private String incomeunit;
    private List<String> actual_power;
    private String actual_power_unit;
    private List<String> actual_energy;
    private String actual_energy_unit;
    /**
     * Returns the raw stored unit, which stays null if it was never set;
     * getActual_energy_unit(Context) is the variant that also passes a resource string.
     */
    public String getActual_energy_unit() {
        return actual_energy_unit;
    }

    public String getActual_power_unit() {
        return actual_power_unit;
    }

    public String getIncomeunit() {
        return incomeunit;
    }


    /**
     * energy and income are single totals whose getters substitute a placeholder. income_unit and
     * energyunit are separate fields from incomeunit and the actual_* units, and each has its own
     * Context overload.
     */
    private String energy;
    private String income;
    private String income_unit;
    private String energyunit;
    private String net_power_profit;

    private String net_power_profit_original_unit;

    private String net_power_quantity_total;
    public String getNet_power_profit() {
        return net_power_profit;
    }

    public void setNet_power_profit(String net_power_profit) {
        this.net_power_profit = net_power_profit;
    }

    public String getNet_power_profit_original_unit() {
        return net_power_profit_original_unit;
    }

    public void setNet_power_profit_original_unit(String net_power_profit_original_unit) {
        this.net_power_profit_original_unit = net_power_profit_original_unit;
    }

    public String getNet_power_quantity_total() {
        return net_power_quantity_total;
    }

    public void setNet_power_quantity_total(String net_power_quantity_total) {
        this.net_power_quantity_total = net_power_quantity_total;
    }


    public String getIncome_unit() {
        return income_unit;
    }

    public String getEnergyunit() {
        return energyunit;
    }

    /**
     * Passes income_unit and the localized I18N_COMMON_YUAN string to TextUtil.getString. It reads
     * income_unit, not incomeunit, even though getIncomeunit(Context) uses the same resource.
     */
    public String getIncome_unit(Context context) {
        return TextUtil.getString(income_unit, context.getResources().getString(R.string.I18N_COMMON_YUAN));
    }

    public void setIncome_unit(String income_unit) {
        this.income_unit = income_unit;
    }

    /**
     * Follows the same pattern as getIncome_unit(Context), but pairs energyunit with
     * R.string.energy_unit, the resource also used for actual_energy_unit.
     */
    public String getEnergyunit(Context context) {
        return TextUtil.getString(energyunit, context.getString(R.string.energy_unit));
    }

    public void setEnergyunit(String energyunit) {
        this.energyunit = energyunit;
    }

    public String getActual_energy_unit(Context context) {
        return TextUtil.getString(actual_energy_unit, context.getString(R.string.energy_unit));
    }

    public void setActual_energy_unit(String actual_energy_unit) {
        this.actual_energy_unit = actual_energy_unit;
    }

    public List<String> getActual_energy() {
        return actual_energy;
    }

    public void setActual_energy(List<String> actual_energy) {
        this.actual_energy = actual_energy;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an unset energy yields "--" while a
     * value such as "12.5" is returned as is. setEnergy stores the raw value, so this getter never
     * returns null.
     */
    public String getEnergy() {
        return TextUtils.isEmpty(energy)?"--":energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    /**
     * Uses the same placeholder rule as getEnergy: null or "" becomes "--", and anything else
     * passes through unchanged.
     */
    public String getIncome() {
        return TextUtils.isEmpty(income)?"--":income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeunit(Context context) {
        return TextUtil.getString(incomeunit,context.getResources().getString(R.string.I18N_COMMON_YUAN));
    }
    public void setIncomeunit(String incomeunit) {
        this.incomeunit = incomeunit;
    }
    /**
     * year_list has no unit field and no Context overload; its getter returns the stored list
     * itself, or null if it was never set.
     */
    private List<String> year_list;
    public List<String> getYear_list() {
        return year_list;
    }

    public void setYear_list(List<String> year_list) {
        this.year_list = year_list;
    }

    public List<String> getIncomes() {
        return incomes;
    }

    public void setIncomes(List<String> incomes) {
        this.incomes = incomes;
    }


    /**
     * Pairs actual_power_unit with the I18N_COMMON_KW resource, unlike the energy units, which use
     * R.string.energy_unit.
     */
    public String getActual_power_unit(Context context) {
        return TextUtil.getString(actual_power_unit, context.getResources().getString(R.string.I18N_COMMON_KW));
    }

    public void setActual_power_unit(String actual_power_unit) {
        this.actual_power_unit = actual_power_unit;
    }

    public List<String> getActual_power() {
        return actual_power;
    }

    public void setActual_power(List<String> actual_power) {
        this.actual_power = actual_power;
    }
}
