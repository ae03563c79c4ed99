/*
 * Computes progressive annual income tax from bracket tables and divides it into weekly,
 * fortnightly, monthly and hourly figures. getAnnualIncTax(scale, ...) picks a scale-specific
 * method, that method maps the year to a table, and getTax applies the table. Each row holds a
 * lower threshold, the marginal rate above it and the tax already due at that threshold, with rows
 * in rising threshold order.
 */
package galvezo.withholding.Utils;

public class IncomeTaxUtil {

    /**
     * Income up to the first threshold, 18200 here, gives no tax, because getTax finds no row
     * below it.
     */
    public static float[][] incTax2021 = {
            {18200, 0.19f, 0},
            {45000, 0.325f, 5092},
            {120000, 0.37f, 29467},
            {180000, 0.45f, 51667}
    };

    /**
     * Scale 1 tables start at 0, so every positive income is taxed from the first dollar; e.g.
     * 10000 gives 10000 * 0.19 = 1900.
     */
    public static float[][] incTax2021_Scale1 = {
            {0, 0.19f, 0},
            {45000, 0.325f, 8550},
            {120000, 0.37f, 32925},
            {180000, 0.45f, 55125}
    };

    /**
     * Scale 3 tables also start at 0 but with a higher first rate; e.g. 100000 here gives 100000 *
     * 0.325 = 32500.
     */
    public static float[][] incTax2021_Scale3 = {
            {0, 0.325f, 0},
            {120000, 0.37f, 39000},
            {180000, 0.45f, 61200},
    };

    public static float[][] incTax2019 = {
            {18200, 0.19f, 0},
            {37000, 0.325f, 3572},
            {90000, 0.37f, 20797},
            {180000, 0.45f, 54097}
    };

    public static float[][] incTax2019_Scale1 = {
            {0, 0.19f, 0},
            {37000, 0.325f, 7030},
            {90000, 0.37f, 24255},
            {180000, 0.45f, 57555}
    };

    public static float[][] incTax2019_Scale3 = {
            {0, 0.325f, 0},
            {90000, 0.37f, 29250},
            {180000, 0.45f, 62550},
    };

    public static float[][] incTax2018_Scale3 = {
            {0, 0.325f, 0},
            {87000, 0.37f, 28275},
            {180000, 0.45f, 62685},
    };

    public static float[][] incTax2017 = {
            {18200, 0.19f, 0},
            {37000, 0.325f, 3572},
            {87000, 0.37f, 19822},
            {180000, 0.45f, 54232}
    };

    public static float[][] incTax2017_Scale1 = {
            {0, 0.19f, 0},
            {37000, 0.325f, 7030},
            {87000, 0.37f, 23280},
            {180000, 0.45f, 57690}
    };

    public static float[][] incTax2017_Scale3 = {
            {0, 0.325f, 0},
            {87000, 0.37f, 28275},
            {180000, 0.47f, 62685},
    };

    public static float[][] incTax2015_Scale3 = {
            {0, 0.325f, 0},
            {80000, 0.37f, 26000},
            {180000, 0.47f, 63000},
    };

    public static float[][] incTax2013 = {
            {18200, 0.19f, 0},
            {37000, 0.325f, 3572},
            {80000, 0.37f, 17547},
            {180000, 0.45f, 54547}
    };

    public static float[][] incTax2013_Scale1 = {
            {0, 0.19f, 0},
            {37000, 0.325f, 7030},
            {80000, 0.37f, 21005},
            {180000, 0.45f, 58005}
    };

    public static float[][] incTax2013_Scale3 = {
            {0, 0.325f, 0},
            {80000, 0.37f, 26000},
            {180000, 0.45f, 63000},
    };

    public static float[][] incTax2011 = {
            {6000, 0.15f, 0},
            {37000, 0.30f, 4650},
            {80000, 0.37f, 17550},
            {180000, 0.45f, 54550}
    };

    public static float[][] incTax2011_Scale1 = {
            {0, 0.15f, 0},
            {37000, 0.30f, 5550},
            {80000, 0.37f, 18450},
            {180000, 0.45f, 55450}
    };

    public static float[][] incTax2011_Scale3 = {
            {0, 0.29f, 0},
            {37000, 0.30f, 10730},
            {80000, 0.37f, 23630},
            {180000, 0.45f, 60630}
    };

    public static float[][] incTax2010 = {
            {6000, 0.15f, 0},
            {35000, 0.30f, 4350},
            {80000, 0.38f, 17850},
            {180000, 0.45f, 55850},
    };

    public static float[][] incTax2010_Scale1 = {
            {0, 0.15f, 0},
            {35000, 0.30f, 5250},
            {80000, 0.38f, 18750},
            {180000, 0.45f, 56750},
    };

    public static float[][] incTax2010_Scale3 = {
            {0, 0.29f, 0},
            {35000, 0.30f, 10150},
            {80000, 0.38f, 23650},
            {180000, 0.45f, 61650}
    };

    /**
     * The float annual tax is divided by 52 in float arithmetic, so cents are kept; e.g. an annual
     * 6717 gives about 129.17.
     */
    public static float getWeeklyIncTax(int scale, int curYear, int income) {
        return getAnnualIncTax(scale, curYear, income) / 52;
    }

    public static float getFortnightlyIncTax(int scale, int curYear, int income) {
        return getAnnualIncTax(scale, curYear, income) / 26;
    }

    public static float getMonthlyIncTax(int scale, int curYear, int income) {
        return getAnnualIncTax(scale, curYear, income) / 12;
    }

    // 38 hours a week for 52 weeks
    public static float getHourlyIncTax(int scale, int curYear, int income) {
        // 1976 = 38 * 52; e.g. an annual 6717 gives about 3.40 per hour.
        return getAnnualIncTax(scale, curYear, income) / 1976;
    }

    public static float getAnnualIncTax(int scale, int curYear, int income) {
        // Scales 2, 5 and 6 share the general table; any other scale, such as 7, returns 0.
        switch (scale) {
            case 1:
                return getAnnualIncTaxScale1(curYear, income);
            case 2:
                return getAnnualIncTax(curYear, income);
            case 3:
                return getAnnualIncTaxScale3(curYear, income);
            case 4:
                return getAnnualIncTaxScale4(curYear, income);
            case 5:
                return getAnnualIncTax(curYear, income);
            case 6:
                return getAnnualIncTax(curYear, income);
            default:
                return 0;
        }
    }

    /**
     * The tax does not depend on the year: every income is taxed at a flat 45%, e.g. 1000 gives
     * 450.
     */
    public static float getAnnualIncTaxScale4(int curYear, int income) {
        return income * 0.45f;
    }

    public static float getAnnualIncTaxScale3(int curYear, int income) {
        float tax = 0;
        // Scale 3 has its own 2018 table, while 2016 and 2015 share one and 2020 uses 2019's;
        // years not listed leave tax at 0.
        switch (curYear) {
            case 2021:
                tax = getTax(curYear, income, incTax2021_Scale3);
                break;
            case 2020:
            case 2019:
                tax = getTax(curYear, income, incTax2019_Scale3);
                break;
            case 2018:
                tax = getTax(curYear, income, incTax2018_Scale3);
                break;
            case 2017:
                tax = getTax(curYear, income, incTax2017_Scale3);
                break;
            case 2016:
            case 2015:
                tax = getTax(curYear, income, incTax2015_Scale3);
                break;
            case 2014:
            case 2013:
                tax = getTax(curYear, income, incTax2013_Scale3);
                break;
            case 2012:
            case 2011:
                tax = getTax(curYear, income, incTax2011_Scale3);
                break;
            case 2010:
                tax = getTax(curYear, income, incTax2010_Scale3);
                break;
        }

        return tax;
    }

    public static float getAnnualIncTaxScale1(int curYear, int income) {
        float tax = 0;
        // 2020 reuses the 2019 table, 2018 the 2017 table and 2013 to 2016 share one; unlisted
        // years give 0.
        switch (curYear) {
            case 2021:
                tax = getTax(curYear, income, incTax2021_Scale1);
                break;
            case 2020:
            case 2019:
                tax = getTax(curYear, income, incTax2019_Scale1);
                break;
            case 2018:
            case 2017:
                tax = getTax(curYear, income, incTax2017_Scale1);
                break;
            case 2016:
            case 2015:
            case 2014:
            case 2013:
                tax = getTax(curYear, income, incTax2013_Scale1);
                break;
            case 2012:
            case 2011:
                tax = getTax(curYear, income, incTax2011_Scale1);
                break;
            case 2010:
                tax = getTax(curYear, income, incTax2010_Scale1);
                break;
        }

        return tax;
    }

    /**
     * 2020 reuses the 2019 table, 2017 and 2018 share one table, as do 2013 to 2016 and 2011 and
     * 2012. A year not listed, such as 2022, leaves tax at 0.
     */
    public static float getAnnualIncTax(int curYear, int income) {
        float tax = 0;
        switch (curYear) {
            case 2021:
                tax = getTax(curYear, income, incTax2021);
                break;
            case 2020:
            case 2019:
                tax = getTax(curYear, income, incTax2019);
                break;
            case 2018:
            case 2017:
                tax = getTax(curYear, income, incTax2017);
                break;
            case 2016:
            case 2015:
            case 2014:
            case 2013:
                tax = getTax(curYear, income, incTax2013);
                break;
            case 2012:
            case 2011:
                tax = getTax(curYear, income, incTax2011);
                break;
            case 2010:
                tax = getTax(curYear, income, incTax2010);
                break;
        }

        return tax;

    }

    /**
     * The scan starts at the highest row and stops at the first threshold the income exceeds, so
     * rows must stay in rising order. For example, with incTax2021 an income of 50000 matches the
     * 45000 row: (50000 - 45000) * 0.325 + 5092 = 6717. An income at or below the lowest
     * threshold, including 0 on a zero-based table, matches nothing and returns 0.
     */
    public static float getTax(int curYear, int income, float[][] incTaxRate) {
        float tax = 0;

        for (int i = incTaxRate.length - 1; i >= 0; i--) {
            // The strict > puts an income exactly at a threshold in the row below. For example,
            // 45000 uses the 18200 row: 26800 * 0.19 = 5092, the same as the next row's base, so
            // the brackets join without a step.
            if (income > incTaxRate[i][0]) {
                tax = ((income - incTaxRate[i][0]) * incTaxRate[i][1]) + incTaxRate[i][2];
                break;
            }
        }

        return tax;
    }

}
