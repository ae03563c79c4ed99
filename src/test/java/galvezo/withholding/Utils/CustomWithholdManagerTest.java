/*
 * Checks that CustomWithholdManager turns hourly and yearly pay into a weekly amount, reads the
 * weekly scales, and scales the result back. It also covers the HELP, Medicare levy and offset
 * parts and the resident rule for scale 3.
 */
package galvezo.withholding.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dortetro.erp.ERPRuntimeException;
import com.dortetro.hr.withhold.WithholdUtil;
import com.dortetro.hr.withhold.vo.WithholdingResultVO;

import org.junit.Test;

/**
 * Hourly pay is 38 hours a week and yearly pay 52 weeks; both run through the weekly scales,
 * where 2017-18 scale 2 withholds 183 from 1000 a week.
 */
public class CustomWithholdManagerTest {

    @Test
    public void hourlyAndYearlyGoThroughTheWeeklyScales() {
        // 1000/38 an hour times 38 hours is 1000 a week, so 183 withheld weekly spread over 38
        // hours is about 4.8, expected as 5.
        assertEquals(5, CustomWithholdManager.getHourlyWithholdingAmount(2018, 1000 / 38f, 0, 0, 0, 2, true, 0).getBaseWithholdingAmt());
        assertEquals(183 * 52, CustomWithholdManager.getYearlyWithholdingAmount(2018, 52000, 0, 0, 0, 2, true, 0).getBaseWithholdingAmt());
    }

    @Test
    public void yearlyLoanMedicareAndOffsetAmounts() {
        WithholdingResultVO help = CustomWithholdManager.getYearlyWithholdingAmount(2018, 57200, 0, 0, 0, 2, true, WithholdUtil.HELP_WITHHOLD);
        // 57200 over 52 weeks is 1100 a week; the HELP component is the weekly gap of 44 between
        // the two figures, times 52.
        assertEquals((261 - 217) * 52, help.getHELPFSComponent());
        // 600 a week in 2018-19 is in the full-levy band: 2 % of 600.99 rounds to 12
        WithholdingResultVO mla = CustomWithholdManager.getYearlyWithholdingAmount(2019, 31200, 0, 0, 0, 2, true, 0);
        assertEquals(12 * 52, mla.getMedicareLevyAdjustment());
        // With true, net withholding is base less the levy adjustment.
        assertEquals(mla.getBaseWithholdingAmt() - 12 * 52, mla.getNetWithholdingAmt(true));
        assertEquals(100, CustomWithholdManager.getYearlyWithholdingAmount(2018, 52000, 0, 0, 100, 2, true, 0).getTaxOffsetAmt());
        // The same offset of 100 comes through on scale 2 but is zeroed on scale 1.
        assertEquals(0, CustomWithholdManager.getYearlyWithholdingAmount(2018, 52000, 0, 0, 100, 1, true, 0).getTaxOffsetAmt());
    }

    @Test
    public void foreignResidentsAndScale3() {
        WithholdingResultVO foreign = CustomWithholdManager.getYearlyWithholdingAmount(2018, 52000, 0, 0, 100, 3, false, 0);
        // Scale 3 with the resident flag false withholds 325 a week and drops the 100 offset.
        assertEquals(325 * 52, foreign.getBaseWithholdingAmt());
        assertEquals(0, foreign.getTaxOffsetAmt());
        // Scale 3 with the flag true is rejected by both the hourly and yearly paths.
        assertThrows(ERPRuntimeException.class, () -> CustomWithholdManager.getHourlyWithholdingAmount(2018, 25, 0, 0, 0, 3, true, 0));
        assertThrows(ERPRuntimeException.class, () -> CustomWithholdManager.getYearlyWithholdingAmount(2018, 52000, 0, 0, 0, 3, true, 0));
    }
}
