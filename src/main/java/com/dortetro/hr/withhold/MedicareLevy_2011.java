/*
 * Medicare levy figures for 2011. Each array has three entries, looked up through scaleIndex, so
 * the index must fall in 0 to 2. The levy rate and shading getters are not overridden here and
 * come from MedicareLevy_OLD.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2011 extends MedicareLevy_OLD {
	//变量区
	protected int[] weeklyEarningsThreshold = {352, 594, 355};
	protected int[] weeklyEarningsShadeInThreshold = {414, 699, 418};
	protected int[] medicareLevyFamilyThreshold = {30926, 30926, 31196};
	protected int additionalChild3 = 2865;
	protected float[] medicareLevyAdjustmentFactor = {352.48F, 594.73F, 355.540F};	
	
	//方法区
	public int getAdditionalChild(int empScale){
		// Returns one figure whatever the scale.
		return additionalChild3;
	}
	
	public float getMedicareLevyAdjustmentFactor(int empScale){
		 return medicareLevyAdjustmentFactor[scaleIndex(empScale)];			
	}
	
	public int getMedicareLevyFamilyThreshold(int empScale){
		return medicareLevyFamilyThreshold[scaleIndex(empScale)];
	}
	
	public int getWeeklyEarningsShadeInThreshold(int empScale){
		return weeklyEarningsShadeInThreshold[scaleIndex(empScale)];
	}
	
	public int getWeeklyEarningsThreshold(int empScale){
		return weeklyEarningsThreshold[scaleIndex(empScale)];
	}		

}
