package panda.app.householdpowerplants.ui;

import java.math.BigDecimal;

/** Exact decimal arithmetic for the income calculator (price × energy). */
public class CalcUtil {
    public static double multiply(Number a, Number b) {
        return new BigDecimal(a.toString()).multiply(new BigDecimal(b.toString())).doubleValue();
    }
}
