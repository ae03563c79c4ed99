/*
 * Holds the Medicare levy parameters that WithholdManager.getMedicareLevy returns for tax years
 * 2019 to 2021. It inherits scaleIndex, weeklyFamilyThresholdDivisor and shadingOutPointMultiplier
 * from MedicareLevy_OLD and overrides each getter to read its own fields. Per-scale lookups go
 * through scaleIndex, so a scale other than 2, 6 or 7 throws.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2019 extends MedicareLevy_OLD
{
	/**
	 * Entries follow scaleIndex order (scale 2, 6, 7). Changing one value affects only that
	 * scale's band edge.
	 */
	protected int [] weeklyEarningsThresholds3 =  {422, 713, 422};

	protected int [] weeklyEarningsShadeInThresholds3 =  {528, 891, 528};

	protected int [] medicareLevyFamilyThresholds3 = {37089, 37089, 37089};

	protected int additionalChild9 = 3406;

	protected float shadingOutPointDivisor5 = 0.08f;

	protected float [] medicareLevyAdjustmentFactors3 = {422.69f, 713.25f, 422.69f};

	protected float medicalLevy5 = 0.02f;

	@Override
	public int getWeeklyEarningsThreshold (final int scale)
	{
		return weeklyEarningsThresholds3[scaleIndex(scale)];
	}

	@Override
	public int getWeeklyEarningsShadeInThreshold (final int scale)
	{
		return weeklyEarningsShadeInThresholds3[scaleIndex(scale)];
	}

	@Override
	public int getMedicareLevyFamilyThreshold (final int scale)
	{
		return medicareLevyFamilyThresholds3[scaleIndex(scale)];
	}
	
	@Override
	public int getWeeklyFamilyThresholdDivisor (final int scale)
	{
		return weeklyFamilyThresholdDivisor;
	}

	@Override
	public int getAdditionalChild (final int scale)
	{
		// Returns the same per-child amount for every scale. In WithholdManager it is multiplied
		// by familyTaxCount and added to the family threshold before dividing by 52.
		return additionalChild9;
	}

	@Override
	public float getShadingOutPointMultiplier (final int scale)
	{
		if (scale == 6)
			return shadingOutPointMultiplier/2;
		else
			return shadingOutPointMultiplier;
	}

	@Override
	public float getShadingOutPointDivisor (final int scale)
	{
		if (scale == 6)
			return shadingOutPointDivisor5/2;
		else
			return shadingOutPointDivisor5;
	}

	@Override
	public float getMedicareLevyAdjustmentFactor (final int scale)
	{
		return medicareLevyAdjustmentFactors3[scaleIndex(scale)];
	}

	@Override
	public float getMedicalLevy (final int scale)
	{
		// Scale 6 gets half the rate, 0.01. A weekly income of 600.99 then yields 6 rather than
		// 12.
		if (scale == 6)
			return medicalLevy5/2;
		else
			return medicalLevy5;
	}
}
