/*
 * Medicare levy figures for 2012. Each array has three entries, looked up through scaleIndex, so
 * the index must fall in 0 to 2. The levy rate and shading getters are not overridden here and
 * come from MedicareLevy_OLD.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2012 extends MedicareLevy_OLD {
	//变量区
	protected int[] weeklyEarningsThreshold = {359, 606, 362};
	protected int[] weeklyEarningsShadeInThreshold = {422, 713, 426};
	protected int[] medicareLevyFamilyThreshold = {31514, 31514, 31789};
	protected int additionalChild4 = 2919;
	protected float[] medicareLevyAdjustmentFactor = {359.17F, 606.04F, 362.29F};	
	
	//方法区
	public int getAdditionalChild(int empScale){
		// Returns one figure whatever the scale.
		return additionalChild4;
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
