/*
 * Computes pay-period tax withholding. It first chooses the per-year WithholdUtil and MedicareLevy
 * implementations. getWithholdingAmount converts the gross and tax-free amounts to weekly figures
 * and takes the base and loan withholding from WithholdUtil. It derives a Medicare levy adjustment
 * from MedicareLevy parameters and then scales each weekly amount back to the pay interval. The
 * amounts, a family tax offset and, for weekly or fortnightly pay, extra withholding are packed
 * into a WithholdingResultVO.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;
import com.dortetro.hr.payroll.PayInterval;
import com.dortetro.hr.withhold.vo.WithholdingResultVO;

public class WithholdManager
{

	/**
	 * Indexed by PayInterval ordinal. Entry 0 is 1, so amounts for ordinal 0 are used as weekly
	 * figures directly. For other ordinals, amounts are divided by the entry to get weekly values
	 * and the results are multiplied back.
	 */
	public static float [] intervalRate = {1f, 2f, 4.3333335f, 13f};

	public static String [] SCALES = {"Scale 1 - No tax-free threshold",
										"Scale 2 - With tax-free threshold with leave loading",
										"Scale 3 - Foreign Resident",
										"Scale 4 - Tax File No not provided",
										"Scale 5 - Full Medicare exemption",
										"Scale 6 - Half Medicare exemption",
										"Scale 7 - With tax-free threshold no leave loading"};

	public static String SCALE2_2013 = "Scale 2 - With tax-free threshold";

	/**
	 * Several tax years share one class here, and a year with no case falls back to
	 * MedicareLevy_OLD instead of throwing as getWithheld does.
	 */
	public static MedicareLevy getMedicareLevy (final int taxYear)
	{
		switch (taxYear)
		{
		case 2010:
			return new MedicareLevy_2010();
		case 2011:
			return new MedicareLevy_2011();
		case 2012:
			return new MedicareLevy_2012();
		case 2013:
		case 2014:
			return new MedicareLevy_2013();
		case 2015:
		case 2016:
		case 2017:
			return new MedicareLevy_2017();
		case 2018:
			return new MedicareLevy_2018();
		case 2019:
		case 2020:
		case 2021:
			return new MedicareLevy_2019();
		default:
			return new MedicareLevy_OLD();
		}
	}

	/**
	 * Throws ERPRuntimeException for a year with no case.
	 */
	public static WithholdUtil getWithheld (final int taxYear)
	{
		// Each year from 2010 to 2021 has its own class here, unlike the shared classes in
		// getMedicareLevy.
		switch (taxYear)
		{
		case 2010:
			return new WithholdUtil_2010();
		case 2011:
			return new WithholdUtil_2011();
		case 2012:
			return new WithholdUtil_2012();
		case 2013:
			return new WithholdUtil_2013();
		case 2014:
			return new WithholdUtil_2014();
		case 2015:
			return new WithholdUtil_2015();
		case 2016:
			return new WithholdUtil_2016();
		case 2017:
			return new WithholdUtil_2017();
		case 2018:
			return new WithholdUtil_2018();
		case 2019:
			return new WithholdUtil_2019();
		case 2020:
			return new WithholdUtil_2020();
		case 2021:
			return new WithholdUtil_2021();
		}
		throw new ERPRuntimeException("Tax year " + taxYear + " is not supported.");
	}

	// the borrower info is used for student loan
	public static WithholdingResultVO getWithholdingAmount (final int taxYear, float grossAmount, final PayInterval pinterval,
									final float taxFreeAmount, final int familyTaxCount, final float familyTaxOffset, final int scale,
									final boolean residence, final int borrowerStatus)
	{
		if (PayInterval.MONTHLY.equals(pinterval))
		{	//check if round-off all the pennies is gonna work, redo if not

			// For example, 1000.333 rounds to 1000.33. Its truncated cents part is 33, so one cent
			// is added to give 1000.34.
			grossAmount = ((int)(grossAmount * 100 + 0.5f)/100f);

			int cent = (int)((grossAmount - (int)grossAmount)*100);
			if (cent == 33)
				grossAmount += 0.01f;
		}

		float weeklyGross;
		float weeklyTaxFreeAmount;


		//for special pay intervals, assume weekly withhold equal to (pay amount/interval)


		if (pinterval.ordinal() > 0)
		{
			// Converted amounts are rounded to whole dollars. For example, with a rate of 13 a
			// gross of 13006 gives 1000.46, plus 0.5 truncates to 1000. Ordinal 0 keeps its cents.
			weeklyGross = ((int)(grossAmount/intervalRate[pinterval.ordinal()] + 0.5f));
			weeklyTaxFreeAmount = ((int)(taxFreeAmount/intervalRate[pinterval.ordinal()] + 0.5f));
		}
		else
		{
			weeklyGross = grossAmount;
			weeklyTaxFreeAmount = taxFreeAmount;
		}

		final WithholdUtil withheld = getWithheld(taxYear);

		// Non-residents get only the base amount and, for a borrower, the loan amount, each
		// multiplied by the interval rate. No Medicare levy, tax offset, scale check or extra
		// withholding applies.
		if (!residence)
		{
			final WithholdingResultVO vo = new WithholdingResultVO();
			vo.setBaseWithholdingAmt((int)(withheld.getForeignResidentWeeklyWithhold(weeklyGross, weeklyTaxFreeAmount, scale, WithholdUtil.BASE_WITHHOLD)
					* intervalRate[pinterval.ordinal()] + 0.5f));
			if (borrowerStatus != WithholdUtil.BASE_WITHHOLD)
				vo.setHelpSfssAmt((int)(withheld.getForeignResidentWeeklyWithhold(weeklyGross, weeklyTaxFreeAmount, scale, borrowerStatus)
						* intervalRate[pinterval.ordinal()] + 0.5f));

			return vo;
		}

		// Scale 3 is rejected only after the non-resident path has returned.
		if (scale == 3)
			throw new ERPRuntimeException("Scale "+scale+" is not applicable for a Resident.");

		// Weekly gross plus tax-free amount is truncated to whole dollars, then 0.99 is added, so
		// 500.40 becomes 500.99.
		final float incomeForTax = (int)(weeklyGross + weeklyTaxFreeAmount) + 0.99f;

		int medicareLevyAmount = 0;
		// These are the only scales scaleIndex accepts. Every other scale keeps an adjustment of
		// 0.
		if (scale == 2 || scale == 6 || scale == 7)
		{
			final MedicareLevy medicareLevy = getMedicareLevy(taxYear);
			int shadingOutPoint;

			// Income below the weekly earnings threshold keeps 0. Above it the bands are:
			// shade-in, full levy rate, phase-out up to shadingOutPoint, then 0.
			if (incomeForTax >= medicareLevy.getWeeklyEarningsThreshold(scale))
			{
				// Weekly family threshold in cents, e.g. 2019, scale 2, one child: (3406+37089)/52
				// = 778.75. shadingOutPoint is then 0.1*778.75/0.08, which truncates to 973.
				final float weeklyFamilyThreshold = (int)((float)(familyTaxCount*medicareLevy.getAdditionalChild(scale) +
						medicareLevy.getMedicareLevyFamilyThreshold(scale))/
						medicareLevy.getWeeklyFamilyThresholdDivisor(scale)*100 + 0.5f)/100f;

				// Truncated to whole dollars. For scale 6, halving both the multiplier and the
				// divisor leaves the ratio, and so the point, unchanged.
				shadingOutPoint = (int)((medicareLevy.getShadingOutPointMultiplier(scale)*weeklyFamilyThreshold)/medicareLevy.getShadingOutPointDivisor(scale));

				if (incomeForTax < medicareLevy.getWeeklyEarningsShadeInThreshold(scale))
				{
					// For example, in 2019 with scale 2, an income of 450.99 gives (450.99 - 422)
					// * 0.1 = 2.9, which rounds to 3.
					medicareLevyAmount = (int)((incomeForTax - medicareLevy.getWeeklyEarningsThreshold(scale)) *
																medicareLevy.getShadingOutPointMultiplier(scale) + 0.5f);
				}
				else
					if (incomeForTax < weeklyFamilyThreshold)
					{
						// For example, in 2019 with scale 2, an income of 600.99 lies between 528
						// and 778.75, so 600.99 * 0.02 = 12.02, which rounds to 12.
						medicareLevyAmount = (int)((incomeForTax)* medicareLevy.getMedicalLevy(scale) + 0.5f);
					}
					else
						if (incomeForTax < shadingOutPoint)
						{
							// The adjustment phases out between weeklyFamilyThreshold and shadingOutPoint.
							// From shadingOutPoint upward it stays 0.
							medicareLevyAmount = (int)(medicareLevy.getMedicalLevy(scale)* weeklyFamilyThreshold -
							(incomeForTax - weeklyFamilyThreshold)* medicareLevy.getShadingOutPointDivisor(scale) + 0.5f);
						}
			}
		}



		int borrowerWithhold = 0;
		if (borrowerStatus != WithholdUtil.BASE_WITHHOLD)
		{
			borrowerWithhold = (int)(withheld.getResidentWeeklyWithhold(weeklyGross, weeklyTaxFreeAmount, scale, borrowerStatus) + 0.5f);
		}

		int baseWithhold = (int)(withheld.getResidentWeeklyWithhold(weeklyGross, weeklyTaxFreeAmount, scale, WithholdUtil.BASE_WITHHOLD) + 0.5f);

		// Each weekly amount is scaled and rounded separately. For example, a base of 200 at
		// 4.3333335 gives 866.67, which rounds to 867.
		if (pinterval.ordinal() > 0)
		{
			baseWithhold = (int)(baseWithhold*intervalRate[pinterval.ordinal()] + 0.5f);
			if (borrowerStatus != WithholdUtil.BASE_WITHHOLD)
				borrowerWithhold = (int)(borrowerWithhold*intervalRate[pinterval.ordinal()] + 0.5f);
			medicareLevyAmount = (int)(medicareLevyAmount*intervalRate[pinterval.ordinal()] + 0.5f);
		}


		// The offset applies only when familyTaxOffset is positive and the scale is 2, 5, 6 or 7.
		// WithholdUtil supplies a rate per pay-interval ordinal, and the product is rounded to an
		// int.
		final int taxOffset = (familyTaxOffset > 0 && (scale == 2 || scale == 5 || scale == 6 || scale == 7)) ?
			 							(int)(withheld.getTaxOffsetRate(pinterval.ordinal())*familyTaxOffset + 0.5f) : 0;

		final WithholdingResultVO vo = new WithholdingResultVO();
		vo.setBaseWithholdingAmt(baseWithhold);
		vo.setMedicareLevyAdjustment(medicareLevyAmount);
		vo.setTaxOffsetAmt(taxOffset);
		vo.setHelpSfssAmt(borrowerWithhold);
		vo.setWithholdingType(borrowerStatus);

		// Extra withholding is computed from the pay-period grossAmount, not the weekly figure.
		if (PayInterval.WEEKLY.equals(pinterval))
		{
			vo.setExtraWithholdingAmt(withheld.getExtraWeekWithholding(grossAmount));
			return vo;
		}
		if (PayInterval.FORTNIGHTLY.equals(pinterval))
		{
			vo.setExtraWithholdingAmt(withheld.getExtraFortnightlyWithholding(grossAmount));
			return vo;
		}

		// Monthly and any other interval return with no extra withholding set.
		return vo;
	}
}
