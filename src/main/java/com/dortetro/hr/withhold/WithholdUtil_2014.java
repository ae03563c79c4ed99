/*
 * Works out whole-unit withholding amounts from bracket tables, plus the extra amounts from the
 * week53 and fortnite27 tables. The resident and foreign-resident methods drop the fraction of
 * earnings plus tfAmount and add 0.99. They then either apply a flat rate for scale 4 or choose a
 * table by borrower status and scale, which getWeeklyWithholdingAmount evaluates. Each lookup here
 * scans rows in order and takes the first row whose bound exceeds the input, so every table must
 * keep its first column in ascending order. All tables are public mutable fields that callers can
 * change.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class WithholdUtil_2014 implements WithholdUtil
{
	/**
	 * Indexed directly by getTaxOffsetRate, so the position of each rate is its interval code.
	 */
	public	float[] taxOffsetRate = { 0.019f, 0.038f, 0.083f, 0.25f };

	/**
	 * Flat rate used only by the foreign-resident method when the scale is 4.
	 */
	public	float topTaxRate = 0.45f;
	/**
	 * Flat rate for scale 4 in the resident method; for example, earnings of 1000 give 1000.99 *
	 * 0.465 + 0.5, truncated to 465.
	 */
	public	float topTaxRateWithMedicalLevy = 0.465f;
	
	/**
	 * Each row is {exclusive upper bound, multiplier, amount subtracted} for
	 * getWeeklyWithholdingAmount; for example, earnings of 500 give 500.99, which falls in the 932
	 * row: 500.99 * 0.3427 - 45.2055 + 0.5 truncates to 126.
	 */
	public	float[][] scale1 = new float[][]
	{	{45, 0.19f, 0.19f},
		{361, 0.2216f, 1.4232f},
		{932, 0.3427f, 45.2055f},
		{1188, 0.34f, 42.6890f},
		{3111, 0.3850f, 96.1698f},
		{1000000000, 0.4650f, 345.0928f},
	};
	
	/**
	 * The first row has a zero multiplier and zero subtraction, so any taxable amount under 355
	 * yields (int) 0.5, which is 0.
	 */
	public	float[][] scale2 = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{1282, 0.3427f, 165.4424f},
		{1538, 0.3400f, 161.9809f},
		{3461, 0.3850f, 231.2116f},
		{1000000000, 0.4650f, 508.1347f},
	};
	
	/**
	 * Reached only through the foreign-resident method, which accepts scale 3 and no other tabled
	 * scale.
	 */
	public float[][] scale3 = new float[][]
	{	{1538, 0.3250f, 0.3250f},
		{3461, 0.3700f, 69.2308f},
		{1000000000, 0.4500f, 346.1538f},
	};

	/**
	 * Same row layout as scale1; the last row's bound of 1000000000 catches practically every
	 * larger amount before the fallback is needed.
	 */
	public	float[][] scale5 = new float[][]
	{	{355, 0.0000f, 0},
		{711, 0.1900f, 67.4635f},
		{1282, 0.3277f, 165.4423f},
		{1538, 0.3250f, 161.9808f},
		{3461, 0.3700f, 231.2115f},
		{1000000000, 0.4500f, 508.1346f},
	};

	/**
	 * Bounds must stay ascending even where rows are close together, such as 711 and 740, because
	 * the scan stops at the first bound above the amount.
	 */
	public	float[][] scale6 = new float[][]
	{	{355, 0.0000f, 0},
		{629, 0.1900f, 67.4635f},
		{711, 0.2400f, 98.9471f},
		{740, 0.3777f, 196.9260f},
		{1282, 0.3352f, 165.4425f},
		{1538, 0.3325f, 161.9809f},
		{3461, 0.3775f, 231.2117f},
		{1000000000, 0.4575f, 508.1348f},
	};
	
	/**
	 * Selected by scale 7 through index 6 of each group in scaleTables.
	 */
	public	float[][] scale7 = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{1282, 0.3427f, 165.4424f},
		{1538, 0.3400f, 161.9809f},
		{3461, 0.3850f, 231.2116f},
		{1000000000, 0.4650f, 508.1347f},
	};
	//---- HELP --------
	public float[][] scale1HELP = new float[][]
	{	{45, 0.1900f, 0.1900f},
		{361, 0.2216f, 1.4232f},
		{636, 0.3427f, 45.2055f},
		{749, 0.3827f, 45.2055f},
		{861, 0.3877f, 45.2055f},
		{925, 0.3927f, 45.2055f},
		{932, 0.3977f, 45.2055f},
		{1020, 0.3950f, 42.6890f},
		{1134, 0.4000f, 42.6890f},
		{1188, 0.4050f, 42.6890f},
		{1212, 0.4500f, 96.1698f},
		{1369, 0.4550f, 96.1698f},
		{1482, 0.4600f, 96.1698f},
		{3111, 0.4650f, 96.1698f},
		{1000000000, 0.5450f, 345.0928f},
	};

	/**
	 * Standard rows are split into finer bands here, and each band carries a higher multiplier
	 * with the same subtraction as the row it came from.
	 */
	public	float[][] scale2HELP = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1099, 0.3827f, 165.4424f},
		{1211, 0.3877f, 165.4424f},
		{1275, 0.3927f, 165.4424f},
		{1282, 0.3977f, 165.4424f},
		{1370, 0.3950f, 161.9809f},
		{1484, 0.4000f, 161.9809f},
		{1538, 0.4050f, 161.9809f},
		{1562, 0.4500f, 231.2116f},
		{1719, 0.4550f, 231.2116f},
		{1832, 0.4600f, 231.2116f},
		{3461, 0.4650f, 231.2116f},
		{1000000000, 0.5450f, 508.1347f},
	};
	
	public	float[][] scale3HELP = new float[][]
	{	{986,0.3250f, 0.3250f},
		{1099,0.3650f, 0.3250f},
		{1211,0.3700f, 0.3250f},
		{1275,0.3750f, 0.3250f},
		{1370,0.3800f, 0.3250f},
		{1484,0.3850f, 0.3250f},
		{1538,0.3900f, 0.3250f},
		{1562,0.4350f, 69.2308f},
		{1719,0.4400f, 69.2308f},
		{1832,0.4450f, 69.2308f},
		{3461,0.4500f, 69.2308f},
		{1000000000,0.5300f, 346.1538f},
	};
	
	public	float[][] scale5HELP = new float[][]
	{	{355, 0.0000f, 0},
		{711, 0.1900f, 67.4635f},
		{986, 0.3277f, 165.4423f},
		{1099, 0.3677f, 165.4423f},
		{1211, 0.3727f, 165.4423f},
		{1275, 0.3777f, 165.4423f},
		{1282, 0.3827f, 165.4423f},
		{1370, 0.3800f, 161.9808f},
		{1484, 0.3850f, 161.9808f},
		{1538, 0.3900f, 161.9808f},
		{1562, 0.4350f, 231.2115f},
		{1719, 0.4400f, 231.2115f},
		{1832, 0.4450f, 231.2115f},
		{3461, 0.4500f, 231.2115f},
		{1000000000, 0.5300f, 508.1346f},
	};
	
	public	float[][] scale6HELP = new float[][]
	{	{355, 0.0000f, 0},
		{629, 0.1900f, 67.4635f},
		{711, 0.2400f, 98.9471f},
		{740, 0.3777f, 196.9260f},
		{986, 0.3352f, 165.4425f},
		{1099, 0.3752f, 165.4425f},
		{1211, 0.3802f, 165.4425f},
		{1275, 0.3852f, 165.4425f},
		{1282, 0.3902f, 165.4425f},
		{1370, 0.3875f, 161.9809f},
		{1484, 0.3925f, 161.9809f},
		{1538, 0.3975f, 161.9809f},
		{1562, 0.4425f, 231.2117f},
		{1719, 0.4475f, 231.2117f},
		{1832, 0.4525f, 231.2117f},
		{3461, 0.4575f, 231.2117f},
		{1000000000, 0.5375f, 508.1348f},
	};
	
	public	float[][] scale7HELP = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1099, 0.3827f, 165.4424f},
		{1211, 0.3877f, 165.4424f},
		{1275, 0.3927f, 165.4424f},
		{1282, 0.3977f, 165.4424f},
		{1370, 0.3950f, 161.9809f},
		{1484, 0.4000f, 161.9809f},
		{1538, 0.4050f, 161.9809f},
		{1562, 0.4500f, 231.2116f},
		{1719, 0.4550f, 231.2116f},
		{1832, 0.4600f, 231.2116f},
		{3461, 0.4650f, 231.2116f},
		{1000000000, 0.5450f, 508.1347f},
	};
	
	//--------- FS ----------------------------------------------
	public	float[][] scale1FS = new float[][]
	{	{45, 0.1900f, 0.1900f},
		{361, 0.2216f, 1.4232f},
		{636, 0.3427f, 45.2055f},
		{861, 0.3627f, 45.2055f},
		{932, 0.3727f, 45.2055f},
		{1188, 0.3700f, 42.6890f},
		{1369, 0.4150f, 96.1698f},
		{3111, 0.4250f, 96.1698f},
		{1000000000, 0.5050f, 345.0928f},
	};

	public	float[][] scale2FS = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1211, 0.3627f, 165.4424f},
		{1282, 0.3727f, 165.4424f},
		{1538, 0.3700f, 161.9809f},
		{1719, 0.4150f, 231.2116f},
		{3461, 0.4250f, 231.2116f},
		{1000000000, 0.5050f, 508.1347f},
	};
	
	public float[][] scale3FS = new float[][]
	{	{986,0.3250f, 0.3250f},
		{1211,0.3450f, 0.3250f},
		{1538,0.3550f, 0.3250f},
		{1719,0.4000f, 69.2308f},
		{3461,0.4100f, 69.2308f},
		{1000000000,0.4900f, 346.1538f},
	};
	
	public	float[][] scale5FS = new float[][]
	{	{355, 0.0000f, 0},
		{711, 0.1900f, 67.4635f},
		{986, 0.3277f, 165.4423f},
		{1211, 0.3477f, 165.4423f},
		{1282, 0.3577f, 165.4423f},
		{1538, 0.3550f, 161.9808f},
		{1719, 0.4000f, 231.2115f},
		{3461, 0.4100f, 231.2115f},
		{1000000000, 0.4900f, 508.1346f},
	};
	
	public	float[][] scale6FS = new float[][]
	{	{355, 0.0000f, 0},
		{629, 0.1900f, 67.4635f},
		{711, 0.2400f, 98.9471f},
		{740, 0.3777f, 196.9260f},
		{986, 0.3352f, 165.4425f},
		{1211, 0.3552f, 165.4425f},
		{1282, 0.3652f, 165.4425f},
		{1538, 0.3625f, 161.9809f},
		{1719, 0.4075f, 231.2117f},
		{3461, 0.4175f, 231.2117f},
		{1000000000, 0.4975f, 508.1348f},
	};
	
	public	float[][] scale7FS = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1211, 0.3627f, 165.4424f},
		{1282, 0.3727f, 165.4424f},
		{1538, 0.3700f, 161.9809f},
		{1719, 0.4150f, 231.2116f},
		{3461, 0.4250f, 231.2116f},
		{1000000000, 0.5050f, 508.1347f},
	};
	//---- HELP and FS --------
	public float[][] scale1HELPFS = new float[][]
	{	{45, 0.1900f, 0.1900f},
		{361, 0.2216f, 1.4232f},
		{636, 0.3427f, 45.2055f},
		{749, 0.4027f, 45.2055f},
		{861, 0.4077f, 45.2055f},
		{925, 0.4227f, 45.2055f},
		{932, 0.4277f, 45.2055f},
		{1020, 0.4250f, 42.6890f},
		{1134, 0.4300f, 42.6890f},
		{1188, 0.4350f, 42.6890f},
		{1212, 0.4800f, 96.1698f},
		{1369, 0.4850f, 96.1698f},
		{1482, 0.5000f, 96.1698f},
		{3111, 0.5050f, 96.1698f},
		{1000000000, 0.5850f, 345.0928f},
	};

	public	float[][] scale2HELPFS = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1099, 0.4027f, 165.4424f},
		{1211, 0.4077f, 165.4424f},
		{1275, 0.4227f, 165.4424f},
		{1282, 0.4277f, 165.4424f},
		{1370, 0.4250f, 161.9809f},
		{1484, 0.4300f, 161.9809f},
		{1538, 0.4350f, 161.9809f},
		{1562, 0.4800f, 231.2116f},
		{1719, 0.4850f, 231.2116f},
		{1832, 0.5000f, 231.2116f},
		{3461, 0.5050f, 231.2116f},
		{1000000000, 0.5850f, 508.1347f},
	};
	
	public	float[][] scale3HELPFS = new float[][]
	{	{986,0.3250f, 0.3250f},
		{1099,0.3850f, 0.3250f},
		{1211,0.3900f, 0.3250f},
		{1275,0.4050f, 0.3250f},
		{1370,0.4100f, 0.3250f},
		{1484,0.4150f, 0.3250f},
		{1538,0.4200f, 0.3250f},
		{1562,0.4650f, 69.2308f},
		{1719,0.4700f, 69.2308f},
		{1832,0.4850f, 69.2308f},
		{3461,0.4900f, 69.2308f},
		{1000000000,0.5700f, 346.1538f},
	};
	
	public	float[][] scale5HELPFS = new float[][]
	{	{355, 0.0000f, 0},
		{711, 0.1900f, 67.4635f},
		{986, 0.3277f, 165.4423f},
		{1099, 0.3877f, 165.4423f},
		{1211, 0.3927f, 165.4423f},
		{1275, 0.4077f, 165.4423f},
		{1282, 0.4127f, 165.4423f},
		{1370, 0.4100f, 161.9808f},
		{1484, 0.4150f, 161.9808f},
		{1538, 0.4200f, 161.9808f},
		{1562, 0.4650f, 231.2115f},
		{1719, 0.4700f, 231.2115f},
		{1832, 0.4850f, 231.2115f},
		{3461, 0.4900f, 231.2115f},
		{1000000000, 0.5700f, 508.1346f},
	};
	
	public	float[][] scale6HELPFS = new float[][]
	{	{355, 0.0000f, 0},
		{629, 0.1900f, 67.4635f},
		{711, 0.2400f, 98.9471f},
		{740, 0.3777f, 196.9260f},
		{986, 0.3352f, 165.4425f},
		{1099, 0.3952f, 165.4425f},
		{1211, 0.4002f, 165.4425f},
		{1275, 0.4152f, 165.4425f},
		{1282, 0.4202f, 165.4425f},
		{1370, 0.4175f, 161.9809f},
		{1484, 0.4225f, 161.9809f},
		{1538, 0.4275f, 161.9809f},
		{1562, 0.4725f, 231.2117f},
		{1719, 0.4775f, 231.2117f},
		{1832, 0.4925f, 231.2117f},
		{3461, 0.4975f, 231.2117f},
		{1000000000, 0.5775f, 508.1348f},
	};
	
	public	float[][] scale7HELPFS = new float[][]
	{	{355, 0.0000f, 0},
		{395, 0.1900f, 67.4635f},
		{464, 0.2900f, 106.9673f},
		{711, 0.2050f, 67.4636f},
		{986, 0.3427f, 165.4424f},
		{1099, 0.4027f, 165.4424f},
		{1211, 0.4077f, 165.4424f},
		{1275, 0.4227f, 165.4424f},
		{1282, 0.4277f, 165.4424f},
		{1370, 0.4250f, 161.9809f},
		{1484, 0.4300f, 161.9809f},
		{1538, 0.4350f, 161.9809f},
		{1562, 0.4800f, 231.2116f},
		{1719, 0.4850f, 231.2116f},
		{1832, 0.5000f, 231.2116f},
		{3461, 0.5050f, 231.2116f},
		{1000000000, 0.5850f, 508.1347f},
	};
	
	//scaleTables[table][scale - 1]
	//table may be 0 - standard, 1 - HELP, 2 - FS, 3 - HELP and FS
	//scale 4 has no table, it uses a flat rate
	float[][][][] scaleTables = new float[][][][]{	{scale1,scale2,scale3,null,scale5,scale6, scale7},
										{scale1HELP,scale2HELP,scale3HELP,null,scale5HELP,scale6HELP, scale7HELP},
										{scale1FS,scale2FS,scale3FS,null,scale5FS,scale6FS, scale7FS},
										{scale1HELPFS,scale2HELPFS,scale3HELPFS,null,scale5HELPFS,scale6HELPFS, scale7HELPFS},
										};


	/**
	 * Rows are {exclusive earnings bound, extra amount}; getExtraWeekWithholding returns the
	 * amount of the first row whose bound exceeds the earnings.
	 */
	public int[][] week53 = new int[][]
	{	{700,0},
		{1550, 3},
		{3450, 4},
		{100000000, 9}
	};
	/**
	 * Same layout as week53 and read by getExtraFortnightlyWithholding.
	 */
	public	int[][] fortnite27 =new int[][]
	{	{1390,0},
		{3000, 12},
		{6800, 16},
		{100000000, 36}
	};
	
	/**
	 * For example, earnings of 2000 are not below 1390 but are below 3000, so the result is 12.
	 */
	@Override
	public	int getExtraFortnightlyWithholding(float earnings)
	{
		// The comparison is strict, so earnings of exactly 1390 move to the second row.
		for ( int i = 0; i < fortnite27.length; ++i)
			if (earnings < fortnite27[i][0])
			{
				return fortnite27[i][1];
			}

		// Reached only when earnings are at or above the last bound, or are NaN, since no
		// comparison with NaN is true.
		return fortnite27[fortnite27.length-1][1];
	}
	
	/**
	 * For example, earnings of 1000 miss the 700 row and match the 1550 row, giving 3.
	 */
	@Override
	public	int getExtraWeekWithholding(float earnings)
	{
		for ( int i = 0; i < week53.length; ++i)
			if (earnings < week53[i][0])
				return week53[i][1];

		return week53[week53.length-1][1];
	}
	
	/**
	 * Uses borrower status 0, so the standard scale 3 table is chosen.
	 */
	public	int getForeignResidentWeeklyWithhold( float earnings, float tfAmount, int scale)
	{
		return getForeignResidentWeeklyWithhold(earnings, tfAmount, scale, 0);
	}
	/**
	 * Accepts only scales 3 and 4; any other scale throws ERPRuntimeException before a table is
	 * read.
	 */
	@Override
	public	int getForeignResidentWeeklyWithhold( float earnings, float tfAmount, int scale, int borrowerStatus)
	{
		// The int cast drops the fraction (toward zero) and saturates at the int range, so 500.40
		// and 500.90 both become 500.99.
		float taxableAmount = (int) ( earnings + tfAmount) + 0.99f;
		// Scale 4 ignores borrowerStatus and the tables, applying topTaxRate with half-up
		// rounding; 1000.99 * 0.45 + 0.5 truncates to 450.
		if (scale == 4)
			return (int)(taxableAmount * topTaxRate + 0.5f);

		if ( scale == 3)
		{
			// An invalid borrower status throws ArrayIndexOutOfBoundsException, not
			// ERPRuntimeException.
			return getWeeklyWithholdingAmount( taxableAmount, scaleTables[borrowerStatus][scale-1]);
		}
		// Scales 1, 2, 5, 6 and 7 are rejected here even though tables exist for them.
		throw new ERPRuntimeException( "Scale " + scale + " is not applicable to the Foreign Resident Withholding.");
	}
	
	/**
	 * Defaults the borrower status to 0, the standard tables.
	 */
	public	int getResidentWeeklyWithhold( float earnings, float tfAmount, int scale)
	{
		return getResidentWeeklyWithhold( earnings, tfAmount, scale, 0);
	}
	/**
	 * Accepts scales 1, 2, 4, 5, 6 and 7; scale 3 and unknown scales throw ERPRuntimeException.
	 */
	@Override
	public	int getResidentWeeklyWithhold( float earnings, float tfAmount, int scale, int borrowerStatus)
	{
		// Same rounding as the foreign method: 44.7 becomes 44.99, which is still below the first
		// scale1 bound of 45.
		float taxableAmount = (int) ( earnings + tfAmount) + 0.99f;
		// Scale 3 is left out here, so its table is never used for resident earnings.
		if ( scale == 1 || scale == 2 || scale == 5 || scale == 6 || scale == 7) 
		{
			// scale-1 turns the scale number into the column index in scaleTables; scale 4 never
			// gets here, so the null entry at index 3 is not passed on.
			return getWeeklyWithholdingAmount( taxableAmount, scaleTables[borrowerStatus][scale-1]);
		}
		else if (scale == 4)
			return (int)(taxableAmount * topTaxRateWithMedicalLevy + 0.5f);
		// Also reached for scale 3, which is valid only in the foreign-resident method.
		throw new ERPRuntimeException( "Scale " + scale + " is not applicable to the Resident Withholding.");
	}

	
	/**
	 * Returns the shared array entry, so a caller that changed taxOffsetRate sees the new value.
	 */
	@Override
	public	float	getTaxOffsetRate( int pinterval)
	{
		// The interval must be 0 to 3. Any other value throws ArrayIndexOutOfBoundsException.
		return taxOffsetRate[pinterval];
	}
	
	/**
	 * Evaluates amount * multiplier - subtraction for the first row whose bound exceeds
	 * taxableAmount, then adds 0.5 and truncates toward zero, which rounds non-negative results
	 * half up.
	 */
	public int	getWeeklyWithholdingAmount( float taxableAmount, float[][] table)
	{
		// Rows are checked in order, so a row placed after a larger bound could never be chosen.
		for ( int i = 0; i < table.length; ++i)
			if ( taxableAmount < table[i][0])
			{
				// A negative product minus the subtraction is truncated toward zero rather than
				// rounded down, so -0.3 + 0.5 gives 0 and -1.2 + 0.5 gives 0.
				return (int) ( taxableAmount * table[i][1] - table[i][2] + 0.5f);
			}
		// Applies the last row again when the amount is at or above every bound, so very large
		// earnings keep the top multiplier.
		return (int)( taxableAmount*table[table.length-1][1] - table[table.length-1][2] + 0.5f); 
	}
	
}
