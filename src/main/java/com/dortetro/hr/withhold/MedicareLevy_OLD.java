/*
 * Holds the default Medicare levy parameters and the scale-to-index mapping shared by the per-year
 * subclasses. WithholdManager falls back to this class for tax years that have no case of their
 * own. Subclasses override the getters to read their own fields but inherit scaleIndex, the
 * divisor of 52 and the multiplier of 0.1. Every per-scale array lookup passes through scaleIndex
 * first.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class MedicareLevy_OLD implements MedicareLevy
{
	/**
	 * Per-scale arrays must keep exactly three entries, ordered by scaleIndex as scale 2, 6, 7.
	 */
	protected int [] weeklyEarningsThresholds = {329, 556, 332};
	protected int [] weeklyEarningsShadeInThresholds = {387, 654, 391};
	protected int [] medicareLevyFamilyThresholds = {28932, 28932, 29207};
	/**
	 * Divides the annual family threshold (plus child amounts) to give a weekly figure. Subclasses
	 * inherit this value unchanged.
	 */
	protected int weeklyFamilyThresholdDivisor = 52;
	protected int additionalChild = 2682;
	protected float shadingOutPointMultiplier = 0.1f;
	protected float shadingOutPointDivisor = 0.085f;
	protected float [] medicareLevyAdjustmentFactors = {329.79f, 556.38f, 332.86f};
	protected float medicalLevy = 0.015f;
	
	/**
	 * Only scales 2, 6 and 7 have an entry. WithholdManager only asks for levy parameters on those
	 * scales, so the exception is reached only when another caller passes a different scale.
	 */
	protected int scaleIndex (final int scale)
	{
		switch (scale)
		{
		case 2:
			return 0;
		case 6:
			return 1;
		case 7:
			return 2;
		default:
			throw new ERPRuntimeException("Scale "+scale+" is not applicable to Medical Levy Parameters");
		}
	}
	@Override
	public int getWeeklyEarningsThreshold (final int scale)
	{
		return weeklyEarningsThresholds[scaleIndex(scale)];
	}

	@Override
	public int getWeeklyEarningsShadeInThreshold (final int scale)
	{
		return weeklyEarningsShadeInThresholds[scaleIndex(scale)];
	}

	@Override
	public int getMedicareLevyFamilyThreshold (final int scale)
	{
		return medicareLevyFamilyThresholds[scaleIndex(scale)];
	}

	/**
	 * Ignores scale, so unlike the array getters it does not reject an unsupported scale.
	 */
	@Override
	public int getWeeklyFamilyThresholdDivisor (final int scale)
	{
		return weeklyFamilyThresholdDivisor;
	}

	@Override
	public int getAdditionalChild (final int scale)
	{
		return additionalChild;
	}

	@Override
	public float getShadingOutPointMultiplier (final int scale)
	{
		// Halving for scale 6 turns 0.1 into 0.05, so phasing in over the shade-in band
		// accumulates half as fast.
		if (scale == 6)
			return shadingOutPointMultiplier/2;
		else
			return shadingOutPointMultiplier;
	}

	@Override
	public float getShadingOutPointDivisor (final int scale)
	{
		if (scale == 6)
			return shadingOutPointDivisor/2;
		else
			return shadingOutPointDivisor;
	}

	@Override
	public float getMedicareLevyAdjustmentFactor (final int scale)
	{
		return medicareLevyAdjustmentFactors[scaleIndex(scale)];
	}

	@Override
	public float getMedicalLevy (final int scale)
	{
		if (scale == 6)
			return medicalLevy/2;
		else
			return medicalLevy;
	}

}
