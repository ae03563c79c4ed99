/*
 * Supplies one year's Medicare levy parameters by overriding the MedicareLevy_OLD getters so they
 * read the fields declared here. It reuses the inherited scaleIndex mapping, the divisor of 52 and
 * the 0.1 shading-out multiplier. The array getters accept only scales 2, 6 and 7 and throw
 * ERPRuntimeException for any other scale. The rate getters halve their value for scale 6.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2018 extends MedicareLevy_OLD
{
	/**
	 * Each array holds three entries in scaleIndex order: scale 2, scale 6, scale 7. Scale 6 is
	 * the one with the higher value (702 here).
	 */
	protected int [] weeklyEarningsThresholds2 =  {416, 702, 416};

	protected int [] weeklyEarningsShadeInThresholds2 =  {520, 878, 520};

	protected int [] medicareLevyFamilyThresholds2 = {36541, 36541, 36541};

	protected int additionalChild8 = 3356;

	protected float shadingOutPointDivisor4 = 0.08f;

	protected float [] medicareLevyAdjustmentFactors2 = {416.44f, 702.71f, 416.44f};

	protected float medicalLevy4 = 0.02f;
	
	@Override
	public int getWeeklyEarningsThreshold (final int scale)
	{
		return weeklyEarningsThresholds2[scaleIndex(scale)];
	}

	@Override
	public int getWeeklyEarningsShadeInThreshold (final int scale)
	{
		return weeklyEarningsShadeInThresholds2[scaleIndex(scale)];
	}

	@Override
	public int getMedicareLevyFamilyThreshold (final int scale)
	{
		return medicareLevyFamilyThresholds2[scaleIndex(scale)];
	}
	
	@Override
	public int getWeeklyFamilyThresholdDivisor (final int scale)
	{
		return weeklyFamilyThresholdDivisor;
	}

	@Override
	public int getAdditionalChild (final int scale)
	{
		return additionalChild8;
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
		// For scale 6 the divisor 0.08 becomes 0.04, and getMedicalLevy likewise gives 0.01
		// instead of 0.02, so the ratio used for the shading-out point is unchanged.
		if (scale == 6)
			return shadingOutPointDivisor4/2;
		else
			return shadingOutPointDivisor4;
	}

	@Override
	public float getMedicareLevyAdjustmentFactor (final int scale)
	{
		return medicareLevyAdjustmentFactors2[scaleIndex(scale)];
	}

	@Override
	public float getMedicalLevy (final int scale)
	{
		if (scale == 6)
			return medicalLevy4/2;
		else
			return medicalLevy4;
	}
}
