/*
 * Medicare levy figures for 2013. Each array has three entries, looked up through scaleIndex, so
 * the index must fall in 0 to 2. The levy rate and shading getters are not overridden here and
 * come from MedicareLevy_OLD.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2013 extends MedicareLevy_OLD {
	//变量区
	protected int[] weeklyEarningsThreshold = {395, 629, 395};
	protected int[] weeklyEarningsShadeInThreshold = {464, 740, 464};
	protected int[] medicareLevyFamilyThreshold = {32743, 32743, 32743};
	protected int additionalChild5 = 3007;
	protected float[] medicareLevyAdjustmentFactor = {395.04F, 629.67F, 395.04F};	
	
	//方法区
	public int getAdditionalChild(int empScale){
		// Returns one figure whatever the scale.
		return additionalChild5;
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
