/*
 * Medicare levy parameters that differ by year; each getter takes the employee scale number so one
 * implementation can give different figures per scale.
 */
package com.dortetro.hr.withhold;

/**
 * Medicare levy 计算参数接口，不同年份有所差别
 
 */
public interface MedicareLevy {		

	//方法
	public int getAdditionalChild(int empScale); //for each additional child
	public float getMedicalLevy(int empScale);
	public float getMedicareLevyAdjustmentFactor(int empScale);	
	public int getMedicareLevyFamilyThreshold(int empScale);
	public float getShadingOutPointDivisor(int empScale);
	public float getShadingOutPointMultiplier(int empScale);
	public int getWeeklyEarningsShadeInThreshold(int empScale);	
	public int getWeeklyEarningsThreshold(int empScale);
	public int getWeeklyFamilyThresholdDivisor(int empScale);	
	
}
