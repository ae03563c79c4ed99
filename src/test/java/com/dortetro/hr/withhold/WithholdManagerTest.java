/*
 * Tests WithholdManager.getWithholdingAmount against amounts worked by hand. It covers base
 * withholding by year, scale and pay interval, the loan component under each year's bands, the
 * Medicare levy adjustment, tax offsets and allowances, along with the extra-pay tables of two
 * per-year WithholdUtil classes. Arguments go in this order: year, gross for the interval,
 * interval, allowance, number of children, yearly tax offset, scale, residency and a loan-type
 * flag from WithholdUtil. Each test then reads one part of the returned WithholdingResultVO.
 */
package com.dortetro.hr.withhold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dortetro.erp.ERPRuntimeException;
import com.dortetro.hr.payroll.PayInterval;
import com.dortetro.hr.withhold.vo.WithholdingResultVO;

import org.junit.Test;

/**
 * Expected amounts are worked by hand: y = a * x - b with x = whole weekly dollars + 0.99,
 * rounded half up, then scaled back to the pay interval.
 */
public class WithholdManagerTest {

    /**
     * Fixes the interval to weekly and sets allowance, children and tax offset to 0, so only year,
     * gross, scale, residency and loan type vary.
     */
    private static WithholdingResultVO weekly(int year, float gross, int scale, boolean resident, int type) {
        return WithholdManager.getWithholdingAmount(year, gross, PayInterval.WEEKLY, 0, 0, 0, scale, resident, type);
    }

    @Test
    public void withholdsForEveryYearAndInterval() {
        // 2017-18, scale 2, 1000.99 * 0.3477 - 165.4435 = 182.60
        assertEquals(183, weekly(2018, 1000, 2, true, 0).getBaseWithholdingAmt());
        // Each interval here comes to 1000 a week, and 183 is scaled back. Two weeks give 366.
        // 4333.33 a month is 1000 a week, and 183 * 13 / 3 = 793. 13000 a quarter is 13 weeks, so
        // 183 * 13 = 2379.
        assertEquals(366, WithholdManager.getWithholdingAmount(2018, 2000, PayInterval.FORTNIGHTLY, 0, 0, 0, 2, true, 0).getBaseWithholdingAmt());
        assertEquals(793, WithholdManager.getWithholdingAmount(2018, 4333.33f, PayInterval.MONTHLY, 0, 0, 0, 2, true, 0).getBaseWithholdingAmt());
        assertEquals(2379, WithholdManager.getWithholdingAmount(2018, 13000, PayInterval.QUARTERLY, 0, 0, 0, 2, true, 0).getBaseWithholdingAmt());
        // 2014-15 shares 2015-16's base scale 2: 1000.99 * 0.3477 - 165.4431
        assertEquals(183, weekly(2015, 1000, 2, true, 0).getBaseWithholdingAmt());
        // A loose band of 150 to 250 checks that each year from 2010 to 2021 has a scale 2 table
        // that gives a sensible amount for 1000 a week.
        for (int year = 2010; year <= 2021; year++) {
            int base = weekly(year, 1000, 2, true, 0).getBaseWithholdingAmt();
            assertTrue(year + ": " + base, base > 150 && base < 250);
        }
        // 2022 has no table, so the call must throw rather than fall back to another year.
        assertThrows(ERPRuntimeException.class, () -> weekly(2022, 1000, 2, true, 0));
    }

    @Test
    public void residentScalesUseTheirOwnTables() {
        // At the same 1000 a week, scale 1 withholds well above scale 2's 183. Scale 4 withholds
        // more still, scales 5 and 6 withhold less, and scale 7 matches scale 2.
        assertEquals(304, weekly(2018, 1000, 1, true, 0).getBaseWithholdingAmt());
        assertEquals(470, weekly(2018, 1000, 4, true, 0).getBaseWithholdingAmt());
        assertEquals(163, weekly(2018, 1000, 5, true, 0).getBaseWithholdingAmt());
        assertEquals(173, weekly(2018, 1000, 6, true, 0).getBaseWithholdingAmt());
        assertEquals(183, weekly(2018, 1000, 7, true, 0).getBaseWithholdingAmt());
    }

    @Test
    public void foreignResidentsUseScale3Or4AndGetNoAdjustments() {
        // The 100 tax offset is passed, yet a foreign resident on scale 3 must get no offset.
        WithholdingResultVO scale3 = WithholdManager.getWithholdingAmount(2018, 1000, PayInterval.WEEKLY, 0, 0, 100, 3, false, 0);
        assertEquals(325, scale3.getBaseWithholdingAmt());
        assertEquals(0, scale3.getTaxOffsetAmt());
        // For scale 4, the non-resident amount (450) differs from the resident one (470) in the
        // earlier test, so residency selects the table.
        assertEquals(450, weekly(2018, 1000, 4, false, 0).getBaseWithholdingAmt());
        // 1100.99 * 0.365 - 0.325 = 401.54 against 1100.99 * 0.325 - 0.325 = 357.497
        assertEquals(45, weekly(2018, 1100, 3, false, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        // Non-residents may only use scales 3 and 4; scale 2 throws.
        assertThrows(ERPRuntimeException.class, () -> weekly(2018, 1000, 2, false, 0));
    }

    @Test
    public void scale3IsRejectedForResidents() {
        assertThrows(ERPRuntimeException.class, () -> weekly(2018, 1000, 3, true, 0));
    }

    @Test
    public void loanComponentsFollowEachYearsBands() {
        // 2014-15 loans start at 1025 a week: HELP 4 %, SFSS 2 %, both 6 % of 1030.99
        assertEquals(0, weekly(2015, 1030, 2, true, WithholdUtil.BASE_WITHHOLD).getHELPFSComponent());
        // 4 % of 1030.99 is 41.24, which gives 41. 2 % is 20.62, which rounds to 21. Together 6 %
        // is 61.86, which gives 62.
        assertEquals(41, weekly(2015, 1030, 2, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        assertEquals(21, weekly(2015, 1030, 2, true, WithholdUtil.FS_WITHHOLD).getHELPFSComponent());
        WithholdingResultVO both = weekly(2015, 1030, 2, true, WithholdUtil.HELP_FS_WITHHOLD);
        assertEquals(62, both.getHELPFSComponent());
        // Net withholding without the Medicare flag is base plus loan: 193 is the base for 1030 a
        // week in 2014-15, plus 62.
        assertEquals(193 + 62, both.getNetWithholdingAmt(false));
        // 2015-16 starts at 1040 and 2017-18 at 1074, so the same pay owes nothing there
        assertEquals(0, weekly(2016, 1030, 2, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        assertEquals(0, weekly(2018, 1050, 2, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        // 4 % of 1100.99 is 44.04, which gives 44.
        assertEquals(44, weekly(2018, 1100, 2, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        // Scale 1 uses the lower bands of a tax-free threshold not claimed: 4 % of 724.99
        assertEquals(29, weekly(2018, 724, 1, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        // 2200 a fortnight is 1100 a week, so the weekly 44 doubles to 88.
        assertEquals(88, WithholdManager.getWithholdingAmount(2018, 2200, PayInterval.FORTNIGHTLY, 0, 0, 0, 2, true, WithholdUtil.HELP_WITHHOLD).getHELPFSComponent());
        // 2009-10 SFSS is 4 % from 1446 a week: 4 % of 1500.99
        assertEquals(60, weekly(2010, 1500, 2, true, WithholdUtil.FS_WITHHOLD).getHELPFSComponent());
    }

    @Test
    public void medicareAdjustmentShadesInHoldsAndPhasesOut() {
        // 2018-19: threshold 422, shade-in 528, family threshold 37089 + 3406 a child over 52 weeks
        assertEquals(0, mla(400, 0));
        // 450 a week falls in the shade-in range between 422 and 528, so only part of the
        // adjustment applies.
        assertEquals(3, mla(450, 0));
        assertEquals(12, mla(600, 0));
        assertEquals(7, mla(800, 0));
        // With children the family threshold rises, so the same 800 a week keeps a larger
        // adjustment: 7, then 14 with one child, then 16 with two.
        assertEquals(14, mla(800, 1));
        assertEquals(16, mla(800, 2));
        // At 900 a week the adjustment has phased out completely.
        assertEquals(0, mla(900, 0));
        WithholdingResultVO vo = WithholdManager.getWithholdingAmount(2019, 600, PayInterval.WEEKLY, 0, 0, 0, 2, true, 0);
        assertEquals(59, vo.getNetWithholdingAmt(false));
        // Passing true subtracts the adjustment: 59 - 12 = 47, where 12 is mla(600, 0).
        assertEquals(47, vo.getNetWithholdingAmt(true));
        // Scale 1 gets no Medicare levy adjustment at any pay.
        assertEquals(0, WithholdManager.getWithholdingAmount(2019, 600, PayInterval.WEEKLY, 0, 0, 0, 1, true, 0).getMedicareLevyAdjustment());
    }

    /**
     * Weekly 2019 scale 2 resident call with the child count in the fifth argument, returning only
     * the Medicare levy adjustment.
     */
    private static int mla(float weekly, int children) {
        return WithholdManager.getWithholdingAmount(2019, weekly, PayInterval.WEEKLY, 0, children, 0, 2, true, 0).getMedicareLevyAdjustment();
    }

    @Test
    public void taxOffsetUsesTheIntervalsRateForEligibleScales() {
        WithholdingResultVO vo = WithholdManager.getWithholdingAmount(2018, 1000, PayInterval.WEEKLY, 0, 0, 100, 2, true, 0);
        // This matches the yearly 100 spread over 52 weeks: 1.92 rounds to 2, and 183 - 2 = 181
        // below.
        assertEquals(2, vo.getTaxOffsetAmt());
        assertEquals(181, vo.getNetWithholdingAmt(false));
        // Over 26 fortnights, 100 gives 3.85, which rounds to 4.
        assertEquals(4, WithholdManager.getWithholdingAmount(2018, 2000, PayInterval.FORTNIGHTLY, 0, 0, 100, 2, true, 0).getTaxOffsetAmt());
        // Scale 1 is not eligible, so the offset is 0 there.
        assertEquals(0, WithholdManager.getWithholdingAmount(2018, 1000, PayInterval.WEEKLY, 0, 0, 100, 1, true, 0).getTaxOffsetAmt());
        // The offset never takes the withholding below 0
        assertEquals(0, WithholdManager.getWithholdingAmount(2018, 100, PayInterval.WEEKLY, 0, 0, 100, 2, true, 0).getNetWithholdingAmt(false));
    }

    @Test
    public void allowancesAddToTheWeeklyEarnings() {
        // 900 pay plus 100 allowance must match 1000 pay with no allowance, since the allowance
        // adds to the weekly earnings that the formula uses.
        assertEquals(weekly(2018, 1000, 2, true, 0).getBaseWithholdingAmt(),
                WithholdManager.getWithholdingAmount(2018, 900, PayInterval.WEEKLY, 100, 0, 0, 2, true, 0).getBaseWithholdingAmt());
    }

    @Test
    public void extraPaysFollowTheYearsTable() {
        // The same earnings give different extra-pay withholding in the 2015 and 2018 tables. In
        // the 2018 table, 1000 gives 3 through the weekly lookup and 0 through the fortnightly
        // one.
        assertEquals(10, new WithholdUtil_2015().getExtraWeekWithholding(3500));
        assertEquals(42, new WithholdUtil_2015().getExtraFortnightlyWithholding(7000));
        assertEquals(9, new WithholdUtil_2018().getExtraWeekWithholding(3500));
        assertEquals(37, new WithholdUtil_2018().getExtraFortnightlyWithholding(7000));
        assertEquals(3, new WithholdUtil_2018().getExtraWeekWithholding(1000));
        assertEquals(0, new WithholdUtil_2018().getExtraFortnightlyWithholding(1000));
    }
}
