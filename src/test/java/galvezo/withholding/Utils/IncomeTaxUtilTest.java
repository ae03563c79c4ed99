/*
 * Pins values from two annual income tax calculators, the app's IncomeTaxUtil and the library's.
 * It checks bracket sums, the per-period figures divided from the annual one, and what each
 * returns for an unknown year or scale: the app gives 0, the library -1.
 */
package galvezo.withholding.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Both income tax tables: the app's (by scale and year) and the library's (by year and scale).
 */
public class IncomeTaxUtilTest {

    @Test
    public void appIncomeTaxByScaleAndYear() {
        // 2020-21: 5092 + (50000 - 45000) * 0.325
        assertEquals(6717, IncomeTaxUtil.getAnnualIncTax(2, 2021, 50000), 0.01);
        // Weekly, fortnightly and monthly divide the annual figure by 52, 26 and 12; scales 5 and
        // 6 give the same annual tax as scale 2 here.
        assertEquals(6717 / 52f, IncomeTaxUtil.getWeeklyIncTax(2, 2021, 50000), 0.01);
        assertEquals(6717 / 26f, IncomeTaxUtil.getFortnightlyIncTax(5, 2021, 50000), 0.01);
        assertEquals(6717 / 12f, IncomeTaxUtil.getMonthlyIncTax(6, 2021, 50000), 0.01);
        // Hourly divides by 1976, which is 38 hours times 52 weeks.
        assertEquals(6717 / 1976f, IncomeTaxUtil.getHourlyIncTax(2, 2021, 50000), 0.001);
        assertEquals(10175, IncomeTaxUtil.getAnnualIncTax(1, 2021, 50000), 0.01);
        // Scale 3 charges 32.5 % from the first dollar and scale 4 a flat 45 %: 16250 and 22500 on
        // 50000.
        assertEquals(16250, IncomeTaxUtil.getAnnualIncTax(3, 2021, 50000), 0.01);
        assertEquals(22500, IncomeTaxUtil.getAnnualIncTax(4, 2021, 50000), 0.01);
        // 2019-20 uses the 2018-19 tables: 3572 + (50000 - 37000) * 0.325
        assertEquals(7797, IncomeTaxUtil.getAnnualIncTax(2, 2020, 50000), 0.01);
        assertEquals(11255, IncomeTaxUtil.getAnnualIncTax(1, 2020, 50000), 0.01);
        assertEquals(16250, IncomeTaxUtil.getAnnualIncTax(3, 2020, 50000), 0.01);
    }

    @Test
    public void appIncomeTaxBounds() {
        assertEquals(0, IncomeTaxUtil.getAnnualIncTax(2, 2021, 18200), 0.01);
        // An unknown scale or a year before the tables yields 0 rather than an error.
        assertEquals(0, IncomeTaxUtil.getAnnualIncTax(7, 2021, 50000), 0.01);
        assertEquals(0, IncomeTaxUtil.getAnnualIncTax(2, 2009, 50000), 0.01);
        // Top bracket of 2015-16 for scale 1: 58005 + (200000 - 180000) * 0.45
        assertEquals(67005, IncomeTaxUtil.getAnnualIncTax(1, 2016, 200000), 0.01);
        // 2009-10: 15 % to 35000, 30 % to 80000, 38 % to 180000, then 45 %
        assertEquals(64850, IncomeTaxUtil.getAnnualIncTax(2, 2010, 200000), 0.01);
        // Scale 1 applies the 2009-10 brackets from the first dollar: 35000 * 0.15 + 15000 * 0.30
        // = 9750, and at 200000 it adds 38000 + 9000 for 65750, which is 900 above scale 2.
        assertEquals(9750, IncomeTaxUtil.getAnnualIncTax(1, 2010, 50000), 0.01);
        assertEquals(65750, IncomeTaxUtil.getAnnualIncTax(1, 2010, 200000), 0.01);
    }

    @Test
    public void libraryIncomeTaxByYearAndScale() {
        // The library's two-argument form agrees with the app's scale 2 figure for the same year.
        assertEquals(7797, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(2020, 50000), 0.01);
        assertEquals(11255, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(1, 2019, 50000), 0.01);
        // 2017-18 foreign residents: 28275 + (100000 - 87000) * 0.37
        assertEquals(33085, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(3, 2018, 100000), 0.01);
        assertEquals(7797 / 52f, com.dortetro.hr.withhold.IncomeTaxUtil.getWeeklyIncTax(2019, 50000), 0.01);
        // Years with an extra pay period divide by 53 weeks or 27 fortnights.
        assertEquals(7797 / 53f, com.dortetro.hr.withhold.IncomeTaxUtil.getExtraWeeklyIncTax(2019, 50000), 0.01);
        assertEquals(7797 / 27f, com.dortetro.hr.withhold.IncomeTaxUtil.getExtraFortnightlyIncTax(2019, 50000), 0.01);
        assertEquals(64850, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(2010, 200000), 0.01);
        assertEquals(9750, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(1, 2010, 50000), 0.01);
        assertEquals(65750, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(1, 2010, 200000), 0.01);
        // The library has no 2020-21 table and returns -1, as it does for an unknown scale.
        assertEquals(-1, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(2021, 50000), 0.01);
        assertEquals(-1, com.dortetro.hr.withhold.IncomeTaxUtil.getAnnualIncTax(7, 2019, 50000), 0.01);
    }
}
