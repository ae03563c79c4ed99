/*
 * Estimates withholding for hourly or yearly pay by turning the pay into a whole weekly amount,
 * running the weekly routines of the WithholdUtil for the given tax year, then scaling each amount
 * back to the original pay period. Foreign residents return early with only base and helpSfss
 * amounts. Residents may also get a Medicare levy adjustment on scales 2, 6 and 7, and a tax
 * offset when a support amount is given. Every result is packed into one WithholdingResultVO.
 */
package galvezo.withholding.Utils;

import com.dortetro.erp.ERPRuntimeException;
import com.dortetro.hr.withhold.MedicareLevy;
import com.dortetro.hr.withhold.WithholdManager;
import com.dortetro.hr.withhold.WithholdUtil;
import com.dortetro.hr.withhold.vo.WithholdingResultVO;

public class CustomWithholdManager extends WithholdManager {

    /**
     * Returns the tax withhold amount for  hourly to help the individual withhold exactly tax withhold deduction.
     */
    public static WithholdingResultVO getHourlyWithholdingAmount(int taxScaleYear,
                                                                 float hourlyEarnings,
                                                                 float otherAllowances,
                                                                 int nbrChildren,
                                                                 float fortnightlySupportAmt,
                                                                 int taxScale,
                                                                 boolean isResidentOfAustralia,
                                                                 int helpSfssType) {
        // Convert the hourly amounts to rounded weekly amounts (38 hour week)
        float weeklyEarnings = (int) (hourlyEarnings / (intervalRate[0] / 38) + 0.5f);
        // The allowances are rescaled with the same factor as the earnings and rounded half up to
        // a whole number, so both inputs to the weekly routines are whole; e.g. a weekly value of
        // 812.6 becomes (int) 813.1 = 813.
        otherAllowances = (int) (otherAllowances / (intervalRate[0] / 38) + 0.5f);
        int baseWithholdAmt, medicareAmt = 0, taxOffsetAmt = 0, helpSfssAmt = 0;

        // getWithheld comes from WithholdManager and returns the WithholdUtil for taxScaleYear;
        // every weekly figure below comes from it.
        WithholdUtil withholdUtil = getWithheld(taxScaleYear);

        // Foreign residents skip the scale-3 check, the Medicare levy and the tax offset. Their
        // amounts are scaled back by intervalRate[0] / 38 straight away, and the withholding type
        // is not set on this path.
        if (!isResidentOfAustralia) {
            WithholdingResultVO withholdingResultVO = new WithholdingResultVO();
            baseWithholdAmt = (int) (withholdUtil.getForeignResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, WithholdUtil.BASE_WITHHOLD) * (intervalRate[0] / 38) + 0.5f);
            withholdingResultVO.setBaseWithholdingAmt(baseWithholdAmt);

            // The helpSfss amount is requested only for a type other than BASE_WITHHOLD; otherwise
            // the result keeps the helpSfss value a new WithholdingResultVO starts with.
            if (helpSfssType != WithholdUtil.BASE_WITHHOLD) {
                helpSfssAmt = (int) (withholdUtil.getForeignResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, helpSfssType) * (intervalRate[0] / 38) + 0.5f);
                withholdingResultVO.setHelpSfssAmt(helpSfssAmt);
            }
            return withholdingResultVO;
        }

        // This check runs only after the non-resident path has returned, so only a resident on
        // scale 3 ends in an ERPRuntimeException instead of a result.
        if (taxScale == 3) {
            throw new ERPRuntimeException("Scale " + taxScale + " is not applicable for a Resident.");
        }

        // Both weekly figures are already whole, so the cast leaves their sum unchanged before .99
        // is added; e.g. 800 + 13 gives 813.99, the value every Medicare threshold test below
        // compares against.
        float totalEarnings = (int) ((weeklyEarnings + otherAllowances)) + .99f;

        // For any scale other than 2, 6 or 7, including 5, medicareAmt stays 0.
        if (taxScale == 2 || taxScale == 6 || taxScale == 7) {
            /*
             * Assume resident so subtract resident medicare levy.
             */
            MedicareLevy medicareLevy = getMedicareLevy(taxScaleYear);
            // Earnings below the weekly earnings threshold get no adjustment.
            if (totalEarnings >= (medicareLevy.getWeeklyEarningsThreshold(taxScale))) {

                // The family threshold grows by one additional-child amount per child and is
                // divided down to a weekly figure. It is then rounded to cents by scaling by 100,
                // adding 0.5 and truncating; e.g. a quotient of 1234.567 becomes 123457 / 100f =
                // 1234.57.
                float adjustedWeeklyFamilyThreshold = ((int) (((float) (medicareLevy.getAdditionalChild(taxScale) * nbrChildren
                        + medicareLevy.getMedicareLevyFamilyThreshold(taxScale))
                        / medicareLevy.getWeeklyFamilyThresholdDivisor(taxScale)) * 100 + 0.5f)) / 100f;

                // The int cast truncates the shading-out point to whole units, so the last band
                // below ends at a whole number.
                int shadingOutPoint = (int) (
                        medicareLevy.getShadingOutPointMultiplier(taxScale)
                                * adjustedWeeklyFamilyThreshold / medicareLevy.getShadingOutPointDivisor(taxScale));

                // The bands are tested in order, so each later band applies only above the limits
                // before it. Under the shade-in threshold, the excess over the earnings threshold
                // is multiplied. Under the family threshold, the full levy rate applies to total
                // earnings. Under the shading-out point, the levy on the family threshold is
                // reduced by the excess over it times the divisor. At or above the shading-out
                // point, medicareAmt stays 0.
                if (totalEarnings < medicareLevy.getWeeklyEarningsShadeInThreshold(taxScale)) {
                    medicareAmt = (int) ((totalEarnings - medicareLevy.getWeeklyEarningsThreshold(taxScale))
                            * medicareLevy.getShadingOutPointMultiplier(taxScale) + 0.5f);
                } else if (totalEarnings < adjustedWeeklyFamilyThreshold) {
                    medicareAmt = (int) (totalEarnings * medicareLevy.getMedicalLevy(taxScale) + 0.5f);
                } else if (totalEarnings < shadingOutPoint) {
                    medicareAmt = (int) (adjustedWeeklyFamilyThreshold * medicareLevy.getMedicalLevy(taxScale)
                            - ((totalEarnings - adjustedWeeklyFamilyThreshold)
                            * medicareLevy.getShadingOutPointDivisor(taxScale)) + 0.5f);
                }
            }
        }

        // Resident weekly amounts are rounded here and then scaled and rounded again when the
        // result is filled in, while the non-resident path rounds only once, after scaling.
        if (helpSfssType != WithholdUtil.BASE_WITHHOLD) {
            helpSfssAmt = (int) (withholdUtil.getResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, helpSfssType) + 0.5f);
        }
        baseWithholdAmt = (int) (withholdUtil.getResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, WithholdUtil.BASE_WITHHOLD) + 0.5f);

        // Scale 5 can get an offset here even though it never gets a Medicare adjustment.
        if (fortnightlySupportAmt > 0 && (taxScale == 2 || taxScale == 5
                || taxScale == 6 || taxScale == 7)) {
            // The support amount is multiplied by getTaxOffsetRate(0) / 38f and rounded half up.
            // Unlike the other amounts, it is stored without any intervalRate scaling.
            taxOffsetAmt = (int) (withholdUtil.getTaxOffsetRate(0) / 38f * fortnightlySupportAmt + 0.5f);
        }

        // Convert the weekly amounts back to hourly amounts
        WithholdingResultVO withholdingResultVO = new WithholdingResultVO();
        // Each weekly amount is multiplied by the same intervalRate[0] / 38 factor the inputs were
        // divided by, then rounded half up.
        withholdingResultVO.setBaseWithholdingAmt((int) (baseWithholdAmt * (intervalRate[0] / 38) + .5f));
        withholdingResultVO.setMedicareLevyAdjustment((int) (medicareAmt * (intervalRate[0] / 38) + .5f));
        withholdingResultVO.setTaxOffsetAmt(taxOffsetAmt);
        withholdingResultVO.setHelpSfssAmt((int) (helpSfssAmt * (intervalRate[0] / 38) + .5f));
        withholdingResultVO.setWithholdingType(helpSfssType);
        return withholdingResultVO;
    }

    /**
     * Returns the tax withhold amount for yearly to help the individual withhold exactly tax withhold deduction.
     */
    public static WithholdingResultVO getYearlyWithholdingAmount(int taxScaleYear,
                                                                 float yearlyEarnings,
                                                                 float otherAllowances,
                                                                 int nbrChildren,
                                                                 float fortnightlySupportAmt,
                                                                 int taxScale,
                                                                 boolean isResidentOfAustralia,
                                                                 int helpSfssType) {
        // Convert the yearly amounts to rounded weekly amounts
        float weeklyEarnings = (int) (yearlyEarnings / (intervalRate[3] * 4) + 0.5f);
        // Yearly pay uses intervalRate[3] * 4 as its divisor, and the same factor multiplies each
        // weekly amount back. Otherwise the steps match the hourly method, including the early
        // non-resident return and the scale-3 rejection.
        otherAllowances = (int) (otherAllowances / (intervalRate[3] * 4) + 0.5f);
        int baseWithholdAmt, medicareAmt = 0, taxOffsetAmt = 0, helpSfssAmt = 0;

        WithholdUtil withholdUtil = getWithheld(taxScaleYear);

        if (!isResidentOfAustralia) {
            WithholdingResultVO withholdingResultVO = new WithholdingResultVO();
            baseWithholdAmt = (int) (withholdUtil.getForeignResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, WithholdUtil.BASE_WITHHOLD) * intervalRate[3] * 4 + 0.5f);
            withholdingResultVO.setBaseWithholdingAmt(baseWithholdAmt);

            if (helpSfssType != WithholdUtil.BASE_WITHHOLD) {
                helpSfssAmt = (int) (withholdUtil.getForeignResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, helpSfssType) * intervalRate[3] * 4 + 0.5f);
                withholdingResultVO.setHelpSfssAmt(helpSfssAmt);
            }
            return withholdingResultVO;
        }

        if (taxScale == 3) {
            throw new ERPRuntimeException("Scale " + taxScale + " is not applicable for a Resident.");
        }

        float totalEarnings = (int) ((weeklyEarnings + otherAllowances)) + .99f;

        if (taxScale == 2 || taxScale == 6 || taxScale == 7) {
            /*
             * Assume resident so subtract resident medicare levy.
             */
            MedicareLevy medicareLevy = getMedicareLevy(taxScaleYear);
            if (totalEarnings >= (medicareLevy.getWeeklyEarningsThreshold(taxScale))) {
                float adjustedWeeklyFamilyThreshold = ((int) (((float) (medicareLevy.getAdditionalChild(taxScale) * nbrChildren
                        + medicareLevy.getMedicareLevyFamilyThreshold(taxScale))
                        / medicareLevy.getWeeklyFamilyThresholdDivisor(taxScale)) * 100 + 0.5f)) / 100f;
                int shadingOutPoint = (int) (
                        medicareLevy.getShadingOutPointMultiplier(taxScale)
                                * adjustedWeeklyFamilyThreshold / medicareLevy.getShadingOutPointDivisor(taxScale));
                if (totalEarnings < medicareLevy.getWeeklyEarningsShadeInThreshold(taxScale)) {
                    medicareAmt = (int) ((totalEarnings - medicareLevy.getWeeklyEarningsThreshold(taxScale))
                            * medicareLevy.getShadingOutPointMultiplier(taxScale) + 0.5f);
                } else if (totalEarnings < adjustedWeeklyFamilyThreshold) {
                    medicareAmt = (int) (totalEarnings * medicareLevy.getMedicalLevy(taxScale) + 0.5f);
                } else if (totalEarnings < shadingOutPoint) {
                    medicareAmt = (int) (adjustedWeeklyFamilyThreshold * medicareLevy.getMedicalLevy(taxScale)
                            - ((totalEarnings - adjustedWeeklyFamilyThreshold)
                            * medicareLevy.getShadingOutPointDivisor(taxScale)) + 0.5f);
                }
            }
        }

        if (helpSfssType != WithholdUtil.BASE_WITHHOLD) {
            helpSfssAmt = (int) (withholdUtil.getResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, helpSfssType) + 0.5f);
        }
        baseWithholdAmt = (int) (withholdUtil.getResidentWeeklyWithhold(weeklyEarnings, otherAllowances, taxScale, WithholdUtil.BASE_WITHHOLD) + 0.5f);

        if (fortnightlySupportAmt > 0 && (taxScale == 2 || taxScale == 5
                || taxScale == 6 || taxScale == 7)) {
            // The yearly offset is getTaxOffsetRate(3) times the support amount times 4, rounded
            // half up. Like the hourly offset, it is stored without intervalRate scaling.
            taxOffsetAmt = (int) (withholdUtil.getTaxOffsetRate(3) * fortnightlySupportAmt * 4 + 0.5f);
        }

        // Convert the weekly amounts back to yearly amounts
        WithholdingResultVO withholdingResultVO = new WithholdingResultVO();
        withholdingResultVO.setBaseWithholdingAmt((int) (baseWithholdAmt * intervalRate[3] * 4 + .5f));
        withholdingResultVO.setMedicareLevyAdjustment((int) (medicareAmt * intervalRate[3] * 4 + .5f));
        withholdingResultVO.setTaxOffsetAmt(taxOffsetAmt);
        withholdingResultVO.setHelpSfssAmt((int) (helpSfssAmt * intervalRate[3] * 4 + .5f));
        withholdingResultVO.setWithholdingType(helpSfssType);
        return withholdingResultVO;
    }

}
