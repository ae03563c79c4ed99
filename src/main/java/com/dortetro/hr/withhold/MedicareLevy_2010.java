/*
 * Medicare levy figures for 2010. Each array has three entries, looked up through scaleIndex, so
 * the index must fall in 0 to 2. The levy rate and shading getters are not overridden here and
 * come from MedicareLevy_OLD.
 */
package com.dortetro.hr.withhold;

public class MedicareLevy_2010 extends MedicareLevy_OLD {
	
	//变量区
	protected int[] weeklyEarningsThreshold = {339, 572, 342};
	protected int[] weeklyEarningsShadeInThreshold = {398, 673, 402};
	protected int[] medicareLevyFamilyThreshold = {29750, 29750, 30025};
	protected int additionalChild2 = 2757;
	protected float[] medicareLevyAdjustmentFactor = {339.03F, 572.12F, 342.19F};	
	
	//方法区
	public int getAdditionalChild(int empScale){
		// Returns one figure whatever the scale.
		return additionalChild2;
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
