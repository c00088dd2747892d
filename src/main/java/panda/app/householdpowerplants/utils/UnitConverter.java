package panda.app.householdpowerplants.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import panda.app.householdpowerplants.model.UnitModel;

/**
 * Scales a raw reading to a readable unit: energy in Wh → Wh/kWh/MWh/GWh (steps of 1000),
 * income in yuan → 元/万元/亿元 in Chinese (steps of 10000) or plain/K/M elsewhere (steps of 1000).
 * A chart's points keep one unit, the one of its legend and marker: power in W → kW, and the
 * bars of a device's history where income is shown, energy in Wh → kWh. The value keeps two
 * decimals at most.
 */
public class UnitConverter {
    private static final String[] ENERGY = {"Wh", "kWh", "MWh", "GWh"};

    public static UnitModel convertEnergy(float wh, Context context) {
        return scale(wh / 1000, 1000, new String[]{"kWh"});
    }

    public static UnitModel convertEnergy(float wh) { return scale(wh, 1000, ENERGY); }

    /** The sum of a device's bars: in kWh where income is shown (see above), else in Wh. */
    public static UnitModel convert(float sum, Context context) { return convertEnergy(DeviceUtils.isIncomeEnabled(context) ? sum * 1000 : sum); }

    public static UnitModel convertEnergyUnit(float wh, Context context) { return convertEnergy(wh); }

    public static UnitModel convertEnergyByContext(float wh, Context context) { return convertEnergy(wh); }

    public static UnitModel convertPower(double w, Context context) {
        return scale(w / 1000, 1000, new String[]{"kW"});
    }

    public static UnitModel convertIncome(float yuan) {
        return "zh".equals(Locale.getDefault().getLanguage())
                ? scale(yuan, 10000, new String[]{"元", "万元", "亿元"})
                : scale(yuan, 1000, new String[]{"", "K", "M", "B"});
    }

    private static UnitModel scale(double value, int step, String[] units) {
        if (Double.isNaN(value) || Double.isInfinite(value)) value = 0;
        int i = 0;
        while (Math.abs(value) >= step && i < units.length - 1) {
            value /= step;
            i++;
        }
        UnitModel model = new UnitModel();
        model.setValue(NumberFormatUtils.format(new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()));
        model.setUnit(units[i]);
        return model;
    }
}
