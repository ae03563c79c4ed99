package com.dortetro.hr.withhold;

/**
 * Medicare levy figures for 2015. Besides the three-entry arrays looked up through scaleIndex,
 * this class overrides the levy rate, the shading divisor and the shading multiplier.
 */
public class MedicareLevy_2015 extends MedicareLevy_OLD {
	//变量区
	protected int[] weeklyEarningsThreshold = {395, 660, 395};
	protected int[] weeklyEarningsShadeInThreshold = {493, 826, 493};
	protected int[] medicareLevyFamilyThreshold = {34367, 34367, 34367};
	protected int additionalChild6 = 3156;
	protected float shadingOutPointDivisor2 = 0.08F;
	protected float[] medicareLevyAdjustmentFactor = {395.04F, 660.9F, 395.04F};
	protected float medicalLevy2 = 0.02F;
	
	
	//方法区
	public int getAdditionalChild(int empScale){
		return additionalChild6;
	}	
	
	public float getMedicalLevy(int empScale){
		// Scale 6 gets half the rate, so 0.02 becomes 0.01; every other scale gets the full rate.
		if(empScale == 6)
			return medicalLevy2 / 2;
		
		return medicalLevy2;
	}
	
	public float getMedicareLevyAdjustmentFactor(int empScale){
		 return medicareLevyAdjustmentFactor[scaleIndex(empScale)];			
	}
	
	public int getMedicareLevyFamilyThreshold(int empScale){
		return medicareLevyFamilyThreshold[scaleIndex(empScale)];
	}
	
	public float getShadingOutPointDivisor(int empScale){
		// Scale 6 halves the divisor, so 0.08 becomes 0.04.
		if(empScale == 6)
			return shadingOutPointDivisor2 / 2;
		
		return shadingOutPointDivisor2;
	}
	
	public float getShadingOutPointMultiplier(int empScale){		
		// The multiplier is inherited; only scale 6 gets half of it.
		if(empScale == 6)
			return shadingOutPointMultiplier / 2;
		
		return shadingOutPointMultiplier;
	}
	
	public int getWeeklyEarningsShadeInThreshold(int empScale){
		return weeklyEarningsShadeInThreshold[scaleIndex(empScale)];
	}
	
	public int getWeeklyEarningsThreshold(int empScale){
		return weeklyEarningsThreshold[scaleIndex(empScale)];
	}	
	
	public int getWeeklyFamilyThresholdDivisor(int empScale){		
		// Returns the inherited value whatever the scale.
		return weeklyFamilyThresholdDivisor;
	}

}
