/*
 * Computes annual and per-period income tax from bracket tables. Each table row holds a lower
 * boundary, the rate applied above it and the tax already accumulated below it. The year, and for
 * the scale methods the scale number, picks a table, and getTax finds the highest boundary the
 * income exceeds. Per-period amounts divide the annual figure by the number of periods.
 */
package com.dortetro.hr.withhold;

public class IncomeTaxUtil {
	// income[x][0]：外边界
	// income[x][1]：收入占用百分比
	// income[x][2]：累计税收
	public static float[][] incTax2019= {{18200f,0.190f,0},	{37000f,0.325f,3572},
			{90000f,0.370f,20797},	{180000f,0.450f,54097}};
	/**
	 * Scale tables start at boundary 0, so every dollar above zero is taxed at the first rate.
	 */
	public static float[][] incTax2019_Scale1= {{0f,0.190f,0},	{37000f,0.325f,7030},
			{90000f,0.370f,24255},	{180000f,0.450f,57555}};
	public static float[][] incTax2019_Scale3= {{0f,0.325f,0},{90000f,0.370f,29250},
			{180000f,0.450f,62550}};
	public static float[][] incTax2018_Scale3= {{0f,0.325f,0},{87000f,0.370f,28275},
			{180000f,0.450f,62685}};
	
	public static float[][] incTax2017= {{18200f,0.190f,0},	{37000f,0.325f,3572},
			{87000f,0.370f,19822},	{180000f,0.450f,54232}};
	public static float[][] incTax2017_Scale1= {{0f,0.190f,0},	{37000f,0.325f,7030},
            {87000f,0.370f,23280},	{180000f,0.450f,57690}};	
	public static float[][] incTax2017_Scale3= {{0f,0.325f,0},	{87000f,0.370f,28275},
			{180000f,0.470f,62685}};
	public static float[][] incTax2015_Scale3= {{0f,0.325f,0},	{80000f,0.370f,26000},
			{180000f,0.470f,63000}};
	public static float[][] incTax2013= {{18200f,0.190f,0},	{37000f,0.325f,3572},
			{80000f,0.370f,17547},	{180000f,0.450f,54547}};
	public static float[][] incTax2013_Scale1= {{0f,0.190f,0},	{37000f,0.325f,7030},
            {80000f,0.370f,21005},	{180000f,0.450f,58005}};				
    public static float[][] incTax2013_Scale3= {{0f,0.325f,0},{80000f,0.370f,26000},
            {180000f,0.450f,63000}};	
	
	public static float[][] incTax2011= {{6000f,0.150f,0},	{37000f,0.300f,4650},
			{80000f,0.370f,17550},	{180000f,0.450f,54550}};
	public static float[][] incTax2011_Scale1= {{0f,0.150f,0},{37000f,0.300f,5550},
			{80000f,0.370f,18450},	{180000f,0.450f,55450}};
	public static float[][] incTax2011_Scale3= {{0f,0.290f,0},{37000f,0.300f,10730},
			{80000f,0.370f,23630},	{180000f,0.450f,60630}};
	
	public static float[][] incTax2010= {{6000f,0.150f,0},	{35000f,0.300f,4350},
			{80000f,0.380f,17850},	{180000f,0.450f,55850}};
	public static float[][] incTax2010_Scale1= {{0f,0.150f,0},{35000f,0.300f,5250},
			{80000f,0.380f,18750},	{180000f,0.450f,56750}};
	public static float[][] incTax2010_Scale3= {{0f,0.290f,0},{35000f,0.300f,10150},
			{80000f,0.380f,23650},	{180000f,0.450f,61650}};
	
	/**
	 * Years 2010 to 2020 map onto five tables, with neighbouring years sharing one; any other year
	 * returns -1.
	 */
	public static float getAnnualIncTax(int year, int income) {
			switch (year) {
			case 2019:
			case 2020: return getTax(year, income, incTax2019);
							
			case 2017:
			case 2018: return getTax(year, income, incTax2017);
			
			case 2013:
			case 2014:
			case 2015:
			case 2016: return getTax(year, income, incTax2013);
			
			case 2011:
			case 2012: return getTax(year, income, incTax2011);
			
			case 2010: return getTax(year, income, incTax2010);			
			default: return -1;
			}			
	}
	
	/**
	 * Scales 2, 5 and 6 use the general table, 1 and 3 their own tables, and 4 a flat rate; any
	 * other scale returns -1.
	 */
	public static float getAnnualIncTax(int scale, int year, int income) {
		switch (scale) {
		case 1: return getAnnualIncTaxScale1(year, income);
		case 2: return getAnnualIncTax(year, income);
		case 3: return getAnnualIncTaxScale3(year, income);
		case 4: return getAnnualIncTaxScale4(year, income);
		case 5: return getAnnualIncTax(year, income);
		case 6: return getAnnualIncTax(year, income);
		default: return -1;
		}			
	}	
	
	public static float getAnnualIncTaxScale1(int year, int income) {
		switch (year) {
		case 2019:
		case 2020: return getTax(year, income, incTax2019_Scale1);
		case 2017:
		case 2018: return getTax(year, income, incTax2017_Scale1);
		case 2013:
		case 2014:
		case 2015:
		case 2016: return getTax(year, income, incTax2013_Scale1);
					
		case 2011:
		case 2012: return getTax(year, income, incTax2011_Scale1);
		
		case 2010: return getTax(year, income, incTax2010_Scale1);			
		default: return -1;
		}	
	}
	
	public static float getAnnualIncTaxScale3(int year, int income) {
		switch (year) {
		case 2019:
		case 2020: return getTax(year, income, incTax2019_Scale3);
		case 2018: return getTax(year, income, incTax2018_Scale3);
		case 2017: return getTax(year, income, incTax2017_Scale3);
		case 2015:
		case 2016: return getTax(year, income, incTax2015_Scale3);
		case 2013:
		case 2014: return getTax(year, income, incTax2013_Scale3);
					
		case 2011:
		case 2012: return getTax(year, income, incTax2011_Scale3);
		
		case 2010: return getTax(year, income, incTax2010_Scale3);			
		default: return -1;
		}	
	}
	
	public static float getAnnualIncTaxScale4(int year, int income) {
		// Flat 45% of the whole income, whatever the year.
		return income*0.45F; 
	}
	
	
	public static float getWeeklyIncTax(int taxYear, int income) {
		// Uses the general table only; an unsupported year gives -1/52, a negative result.
		return getAnnualIncTax(taxYear, income)/52;
	}


	public static float getFortnightlyIncTax(int taxYear, int income) {
		return getAnnualIncTax(taxYear, income)/26;
	}


	public static float getMonthlyIncTax(int taxYear, int income) {
		return getAnnualIncTax(taxYear, income)/12;
	}

	public static float getExtraWeeklyIncTax(int taxYear, int income) {
		// Spreads the annual tax over 53 weekly periods instead of 52; the fortnightly variant
		// below uses 27 instead of 26.
		return getAnnualIncTax(taxYear, income)/53;
	}

	public static float getExtraFortnightlyIncTax(int taxYear, int income) {
		return getAnnualIncTax(taxYear, income)/27;
	}
	
	/**
	 * Scans rows from the highest boundary down and returns at the first one the income exceeds.
	 * Example for 50000 with incTax2019: 180000 and 90000 are not exceeded, 37000 is, so tax is
	 * 3572 + (50000 - 37000) * 0.325 = 7797. Income at or below the lowest boundary returns 0.
	 */
	public static float getTax(int taxYear, int income, float[][] irs) {
		float incf=0;//注意：转换类型
		for (int i=irs.length-1; i>=0; i--) {
			// The int income becomes a float so the subtraction and multiplication are done in
			// float.
			incf = income;
			if (incf > irs[i][0]) {
				return irs[i][2] + (incf - irs[i][0])*irs[i][1];			
			}			
		}
		return 0;
	}
	

}
