/*
 * Computes weekly withholding amounts from banded tables and flat rates, plus small
 * extra-withholding amounts looked up by earnings band, as an implementation of WithholdUtil. The
 * resident and foreign-resident methods turn earnings plus allowance into a whole dollar plus
 * 0.99. They then pick a table from scaleTables by borrower status and scale number and pass it to
 * getWeeklyWithholdingAmount, which applies the first row whose bound exceeds the earnings. Scale
 * 4 skips the tables and uses a flat rate. All data lives in public instance fields that the
 * methods only read, and scaleTables takes the scale arrays once, at construction.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class WithholdUtil_2012 implements WithholdUtil
{
	/**
	 * Read by getTaxOffsetRate, which indexes it directly, so valid intervals are 0 to 3.
	 */
	public float[] taxOffsetRate = {0.019F, 0.038F, 0.083F, 0.25F};
	/**
	 * Flat rate for scale 4 in getForeignResidentWeeklyWithhold.
	 */
	public float topTaxRate = 0.45F;
	/**
	 * Flat rate for scale 4 in getResidentWeeklyWithhold.
	 */
	public float topTaxRateWithMedicalLevy = 0.465F;

	/**
	 * Each row is {exclusive upper bound on earnings, rate, amount subtracted}, and the
	 * withholding is earnings times rate minus the subtracted amount. Rows must stay in ascending
	 * bound order because the lookup takes the first bound greater than the earnings. The final
	 * 1E09 bound catches every realistic amount.
	 */
	public float[][] scale1 =
		{
			{259,0.165F,0.165F},
			{394,0.2284F,16.4596F},
			{644,0.343F,61.6385F},
			{980,0.348F,64.8596F},
			{1221,0.32F,37.3981F},
			{1605,0.39F,122.8788F},
			{3144,0.395F,130.9077F},
			{1E09F,0.475F,382.4462F}
		};

	/**
	 * Status 0, scale 2. The zero first row makes earnings below 244 withhold nothing.
	 */
	public float[][] scale2 =
		{
			{244,0.0F,0.0F},
			{359,0.1513F,36.9231F},
			{422,0.2522F,73.1519F},
			{571,0.1664F,36.9239F},
			{705,0.1947F,53.0778F},
			{955,0.343F,157.6978F},
			{1291,0.348F,162.4747F},
			{1532,0.32F,126.3009F},
			{1916,0.39F,233.5624F},
			{3455,0.395F,243.1470F},
			{1E09F,0.475F,519.5778F}
		};

	/**
	 * Status 0, scale 3. In this class only getForeignResidentWeeklyWithhold reads scale 3 tables.
	 */
	public float[][] scale3 =
		{
			{711,0.29F,0.29F},
			{961,0.3F,7.1154F},
			{1538,0.305F,11.9231F},
			{1923,0.375F,119.6154F},
			{3461,0.38F,129.2308F},
			{1E09F,0.46F,406.1538F}
		};

	public float[][] scale5 =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{705,0.1796F,53.0769F},
			{955,0.328F,157.7892F},
			{1291,0.333F,162.5662F},
			{1532,0.305F,126.3923F},
			{1916,0.375F,233.6538F},
			{3455,0.38F,243.2385F},
			{1E09F,0.46F,519.6692F}
		};

	public float[][] scale6 =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{606,0.1796F,53.0769F},
			{705,0.23F,83.6433F},
			{713,0.378F,188.0479F},
			{955,0.3355F,157.7438F},
			{1291,0.3405F,162.5207F},
			{1532,0.3125F,126.3468F},
			{1916,0.3825F,233.6084F},
			{3455,0.3875F,243.1930F},
			{1E09F,0.4675F,519.6238F}
		};

	public float[][] scale7 =
		{
			{246,0.0F,0.0F},
			{362,0.15F,36.9231F},
			{426,0.25F,73.1519F},
			{576,0.165F,36.9239F},
			{711,0.193F,53.0778F},
			{961,0.343F,159.8086F},
			{1298,0.348F,164.6163F},
			{1538,0.32F,128.2701F},
			{1923,0.39F,235.9624F},
			{3461,0.395F,245.5778F},
			{1E09F,0.475F,522.5009F}
		};

	/**
	 * Status 1 variant of scale1, read through the second row of scaleTables. It has the same
	 * layout with more bands, and consecutive rows often share the subtracted amount while the
	 * rate steps up.
	 */
	public float[][] scale1HELP =
		{
			{259,0.165F,0.165F},
			{394,0.2284F,16.4596F},
			{590,0.343F,61.6385F},
			{644,0.383F,61.6385F},
			{693,0.388F,64.8596F},
			{797,0.393F,64.8596F},
			{855,0.398F,64.8596F},
			{943,0.403F,64.8596F},
			{980,0.408F,64.8596F},
			{1048,0.38F,37.3981F},
			{1120,0.385F,37.3981F},
			{1221,0.390F,37.3981F},
			{1264,0.460F,122.8788F},
			{1368,0.465F,122.8788F},
			{1605,0.470F,122.8788F},
			{3144,0.475F,130.9077F},
			{1E09F,0.555F,382.4462F}
		};

	public float[][] scale2HELP =
		{
			{244,0.0F,0.0F},
			{359,0.1513F,36.9231F},
			{422,0.2522F,73.1519F},
			{571,0.1664F,36.9239F},
			{705,0.1947F,53.0778F},
			{907,0.343F,157.6978F},
			{955,0.383F,157.6978F},
			{1011,0.388F,162.4747F},
			{1114,0.393F,162.4747F},
			{1172,0.398F,162.4747F},
			{1260,0.403F,162.4747F},
			{1291,0.408F,162.4747F},
			{1365,0.38F,126.3009F},
			{1437,0.385F,126.3009F},
			{1532,0.390F,126.3009F},
			{1581,0.460F,233.5624F},
			{1685,0.465F,233.5624F},
			{1916,0.470F,233.5624F},
			{3455,0.475F,243.1470F},
			{1E09F,0.555F,519.5778F}
		};

	public float[][] scale3HELP =
		{
			{711,0.29F,0.29F},
			{907,0.3F,7.1154F},
			{961,0.34F,7.1154F},
			{1011,0.345F,11.9231F},
			{1114,0.35F,11.9231F},
			{1172,0.355F,11.9231F},
			{1260,0.36F,11.9231F},
			{1365,0.365F,11.9231F},
			{1437,0.37F,11.9231F},
			{1538,0.375F,11.9231F},
			{1581,0.445F,119.6154F},
			{1685,0.450F,119.6154F},
			{1923,0.455F,119.6154F},
			{3461,0.460F,129.2308F},
			{1E09F,0.540F,406.1538F}
		};

	public float[][] scale5HELP =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{705,0.1796F,53.0769F},
			{907,0.328F,157.7892F},
			{955,0.368F,157.7892F},
			{1011,0.373F,162.5662F},
			{1114,0.378F,162.5662F},
			{1172,0.383F,162.5662F},
			{1260,0.388F,162.5662F},
			{1291,0.393F,162.5662F},
			{1365,0.365F,126.3923F},
			{1437,0.370F,126.3923F},
			{1532,0.375F,126.3923F},
			{1581,0.445F,233.6538F},
			{1685,0.450F,233.6538F},
			{1916,0.455F,233.6538F},
			{3455,0.460F,243.2385F},
			{1E09F,0.540F,519.6692F}
		};

	public float[][] scale6HELP =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{606,0.1796F,53.0769F},
			{705,0.230F,83.6433F},
			{713,0.378F,188.0479F},
			{907,0.3355F,157.7438F},
			{955,0.3755F,157.7438F},
			{1011,0.3805F,162.5207F},
			{1114,0.3855F,162.5207F},
			{1172,0.3905F,162.5207F},
			{1260,0.3955F,162.5207F},
			{1291,0.4005F,162.5207F},
			{1365,0.3725F,126.3468F},
			{1437,0.3775F,126.3468F},
			{1532,0.3825F,126.3468F},
			{1581,0.4525F,233.6084F},
			{1685,0.4575F,233.6084F},
			{1916,0.4625F,233.6084F},
			{3455,0.4675F,243.1930F},
			{1E09F,0.5475F,519.6238F}
		};

	public float[][] scale7HELP =
		{
			{246,0.0F,0.0F},
			{362,0.15F,36.9231F},
			{426,0.25F,73.1519F},
			{576,0.165F,36.9239F},
			{711,0.193F,53.0778F},
			{907,0.343F,159.8086F},
			{961,0.383F,159.8086F},
			{1011,0.388F,164.6163F},
			{1114,0.393F,164.6163F},
			{1172,0.398F,164.6163F},
			{1260,0.403F,164.6163F},
			{1298,0.408F,164.6163F},
			{1365,0.380F,128.2701F},
			{1437,0.385F,128.2701F},
			{1538,0.390F,128.2701F},
			{1581,0.460F,235.9624F},
			{1685,0.465F,235.9624F},
			{1923,0.470F,235.9624F},
			{3461,0.475F,245.5778F},
			{1E09F,0.555F,522.5009F}
		};

	/**
	 * Status 2 variant of scale1, read through the third row of scaleTables.
	 */
	public float[][] scale1FS =
		{
			{259,0.165F,0.165F},
			{394,0.2284F,16.4596F},
			{590,0.3430F,61.6385F},
			{644,0.3630F,61.6385F},
			{797,0.3680F,64.8596F},
			{980,0.3780F,64.8596F},
			{1221,0.3500F,37.3981F},
			{1264,0.4200F,122.8788F},
			{1605,0.4300F,122.8788F},
			{3144,0.435F,130.9077F},
			{1E09F,0.5150F,382.4462F}
		};

	public float[][] scale2FS =
		{
			{244,0.0F,0.0F},
			{359,0.1513F,36.9231F},
			{422,0.2522F,73.1519F},
			{571,0.1664F,36.9239F},
			{705,0.1947F,53.0778F},
			{907,0.3430F,157.6978F},
			{955,0.3630F,157.6978F},
			{1114,0.3680F,162.4747F},
			{1291,0.3780F,162.4747F},
			{1532,0.3500F,126.3009F},
			{1581,0.4200F,233.5624F},
			{1916,0.4300F,233.5624F},
			{3455,0.435F,243.1470F},
			{1E09F,0.5150F,519.5778F}
		};

	public float[][] scale3FS =
		{
			{711,0.29F,0.29F},
			{907,0.3F,7.1154F},
			{961,0.32F,7.1154F},
			{1114,0.325F,11.9231F},
			{1538,0.335F,11.9231F},
			{1581,0.405F,119.6154F},
			{1923,0.415F,119.6154F},
			{3461,0.420F,129.2308F},
			{1E09F,0.5F,406.1538F}
		};

	public float[][] scale5FS =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{705,0.1796F,53.0769F},
			{907,0.328F,157.7892F},
			{955,0.348F,157.7892F},
			{1114,0.353F,162.5662F},
			{1291,0.363F,162.5662F},
			{1532,0.335F,126.3923F},
			{1581,0.405F,233.6538F},
			{1916,0.415F,233.6538F},
			{3455,0.420F,243.2385F},
			{1E09F,0.5F,519.6692F}
		};

	public float[][] scale6FS =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{606,0.1796F,53.0769F},
			{705,0.230F,83.6433F},
			{713,0.378F,188.0479F},
			{907,0.3355F,157.7438F},
			{955,0.3555F,157.7438F},
			{1114,0.3605F,162.5207F},
			{1291,0.3705F,162.5207F},
			{1532,0.3425F,126.3468F},
			{1581,0.4125F,233.6084F},
			{1916,0.4225F,233.6084F},
			{3455,0.4275F,243.1930F},
			{1E09F,0.5075F,519.6238F}
		};

	public float[][] scale7FS =
		{
			{246,0.0F,0.0F},
			{362,0.15F,36.9231F},
			{426,0.25F,73.1519F},
			{576,0.165F,36.9239F},
			{711,0.193F,53.0778F},
			{907,0.343F,159.8086F},
			{961,0.363F,159.8086F},
			{1114,0.368F,164.6163F},
			{1298,0.378F,164.6163F},
			{1538,0.35F,128.2701F},
			{1581,0.42F,235.9624F},
			{1923,0.430F,235.9624F},
			{3461,0.435F,245.5778F},
			{1E09F,0.515F,522.5009F}
		};

	/**
	 * Status 3 variant of scale1, read through the fourth row of scaleTables.
	 */
	public float[][] scale1HELPFS =
		{
			{259,0.165F,0.165F},
			{394,0.2284F,16.4596F},
			{590,0.343F,61.6385F},
			{644,0.403F,61.6385F},
			{693,0.408F,64.8596F},
			{797,0.413F,64.8596F},
			{855,0.428F,64.8596F},
			{943,0.433F,64.8596F},
			{980,0.438F,64.8596F},
			{1048,0.410F,37.3981F},
			{1120,0.415F,37.3981F},
			{1221,0.420F,37.3981F},
			{1264,0.490F,122.8788F},
			{1368,0.505F,122.8788F},
			{1605,0.510F,122.8788F},
			{3144,0.515F,130.9077F},
			{1E09F,0.595F,382.4462F}
		};

	public float[][] scale2HELPFS =
		{
			{244,0.0F,0.0F},
			{359,0.1513F,36.9231F},
			{422,0.2522F,73.1519F},
			{571,0.1664F,36.9239F},
			{705,0.1947F,53.0778F},
			{907,0.343F,157.6978F},
			{955,0.403F,157.6978F},
			{1011,0.408F,162.4747F},
			{1114,0.413F,162.4747F},
			{1172,0.428F,162.4747F},
			{1260,0.433F,162.4747F},
			{1291,0.438F,162.4747F},
			{1365,0.410F,126.3009F},
			{1437,0.415F,126.3009F},
			{1532,0.420F,126.3009F},
			{1581,0.490F,233.5624F},
			{1685,0.505F,233.5624F},
			{1916,0.510F,233.5624F},
			{3455,0.515F,243.1470F},
			{1E09F,0.595F,519.5778F}
		};

	public float[][] scale3HELPFS =
		{
			{711,0.29F,0.29F},
			{907,0.3F,7.1154F},
			{961,0.36F,7.1154F},
			{1011,0.365F,11.9231F},
			{1114,0.37F,11.9231F},
			{1172,0.385F,11.9231F},
			{1260,0.39F,11.9231F},
			{1365,0.395F,11.9231F},
			{1437,0.4F,11.9231F},
			{1538,0.405F,11.9231F},
			{1581,0.475F,119.6154F},
			{1685,0.49F,119.6154F},
			{1923,0.495F,119.6154F},
			{3461,0.5F,129.2308F},
			{1E09F,0.580F,406.1538F}
		};

	public float[][] scale5HELPFS =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{705,0.1796F,53.0769F},
			{907,0.328F,157.7892F},
			{955,0.388F,157.7892F},
			{1011,0.393F,162.5662F},
			{1114,0.398F,162.5662F},
			{1172,0.413F,162.5662F},
			{1260,0.418F,162.5662F},
			{1291,0.423F,162.5662F},
			{1365,0.395F,126.3923F},
			{1437,0.400F,126.3923F},
			{1532,0.405F,126.3923F},
			{1581,0.475F,233.6538F},
			{1685,0.490F,233.6538F},
			{1916,0.495F,233.6538F},
			{3455,0.500F,243.2385F},
			{1E09F,0.580F,519.6692F}
		};

	public float[][] scale6HELPFS =
		{
			{244,0.0F,0.0F},
			{571,0.1513F,36.9231F},
			{606,0.1796F,53.0769F},
			{705,0.230F,83.6433F},
			{713,0.378F,188.0479F},
			{907,0.3355F,157.7438F},
			{955,0.3955F,157.7438F},
			{1011,0.4005F,162.5207F},
			{1114,0.4055F,162.5207F},
			{1172,0.4205F,162.5207F},
			{1260,0.4255F,162.5207F},
			{1291,0.4305F,162.5207F},
			{1365,0.4025F,126.3468F},
			{1437,0.4075F,126.3468F},
			{1532,0.4125F,126.3468F},
			{1581,0.4825F,233.6084F},
			{1685,0.4975F,233.6084F},
			{1916,0.5025F,233.6084F},
			{3455,0.5075F,243.1930F},
			{1E09F,0.5875F,519.6238F}
		};

	public float[][] scale7HELPFS =
		{
			{246,0.0F,0.0F},
			{362,0.15F,36.9231F},
			{426,0.25F,73.1519F},
			{576,0.165F,36.9239F},
			{711,0.193F,53.0778F},
			{907,0.343F,159.8086F},
			{961,0.403F,159.8086F},
			{1011,0.408F,164.6163F},
			{1114,0.413F,164.6163F},
			{1172,0.428F,164.6163F},
			{1260,0.433F,164.6163F},
			{1298,0.438F,164.6163F},
			{1365,0.410F,128.2701F},
			{1437,0.415F,128.2701F},
			{1538,0.420F,128.2701F},
			{1581,0.490F,235.9624F},
			{1685,0.505F,235.9624F},
			{1923,0.510F,235.9624F},
			{3461,0.515F,245.5778F},
			{1E09F,0.595F,522.5009F}
		};

	/**
	 * Each scale array is looked up as scaleTables[borrowerStatus][scale - 1], so the status runs 0
	 * to 3 in the row order below, and any other value throws ArrayIndexOutOfBoundsException. Slot
	 * 3 is null because scale 4 never reads a table; it uses a flat rate instead. This field must
	 * stay below the scale arrays: instance initializers run in textual order, and placed earlier
	 * it would capture nulls. It holds the arrays themselves, so assigning a new array to a public
	 * scaleN field after construction leaves this table unchanged.
	 */
	float[][][][] scaleTables =
		{
			{scale1,scale2,scale3,null,scale5,scale6,scale7},
			{scale1HELP,scale2HELP,scale3HELP,null,scale5HELP,scale6HELP,scale7HELP},
			{scale1FS,scale2FS,scale3FS,null,scale5FS,scale6FS,scale7FS},
			{scale1HELPFS,scale2HELPFS,scale3HELPFS,null,scale5HELPFS,scale6HELPFS,scale7HELPFS},
		};

	/**
	 * Pairs of {exclusive earnings bound, extra dollars}, searched in ascending order by
	 * getExtraWeekWithholding.
	 */
	public int[][] week53 = { {725,0}, {1550,3}, {3450,4}, {100000000,9} };

	/**
	 * Same layout as week53, searched by getExtraFortnightlyWithholding.
	 */
	public int[][] fortnite27 = { {1390,0}, {3050,11}, {6850,18}, {100000000,37} };

	/**
	 * Returns the extra amount of the first band whose bound exceeds the earnings. For example,
	 * 2000 is not below 1390 but is below 3050, so the result is 11.
	 */
	@Override
	public int getExtraFortnightlyWithholding(float earnings)
	{
		for(int i=0;i<fortnite27.length;i++)
		{
			if(earnings < fortnite27[i][0])
			{
				return fortnite27[i][1];
			}
		}

		// Reached only when earnings are at least 100000000 or NaN, since every comparison with
		// NaN is false. In either case the top band's amount applies.
		return fortnite27[fortnite27.length-1][1];
	}

	/**
	 * Same first-bound search as the fortnightly method, over week53. For example, 1000 falls
	 * below 1550 and gives 3.
	 */
	@Override
	public int getExtraWeekWithholding(float earnings)
	{
		for(int i = 0; i < week53.length; i++)
		{
			if(earnings < week53[i][0])
			{
				return week53[i][1];
			}
		}

		return week53[week53.length - 1][1];
	}

	public int getForeignResidentWeeklyWithhold(float earnings, float allowance, int scale)
	{
		// Uses borrower status 0, the first row of scaleTables.
		return getForeignResidentWeeklyWithhold(earnings, allowance, scale, 0);
	}

	/**
	 * borrowerStatus picks the row of scaleTables and only matters for scale 3. Scale 4 ignores
	 * it, so an out-of-range status does not fail there.
	 */
	@Override
	public int getForeignResidentWeeklyWithhold(float earnings, float allowance, int scale, int borrowerStatus)
	{
		// Drops the cents of earnings plus allowance, then adds 0.99, so every amount within the
		// same whole dollar gives the same result. For example, 500.40 with no allowance becomes
		// 500.99.
		earnings = (int)(earnings + allowance) + 0.99F;

		if(scale == 3)
		{
			// Worked example: status 0 and 800.99 fall in the second row of scale3, giving 800.99
			// × 0.3 − 7.1154 = 233.18, which becomes 233 after rounding.
			return getWeeklyWithholdingAmount(earnings, scaleTables[borrowerStatus][scale - 1]);
		}
		else if(scale == 4)
		{
			// Adding 0.5 before the int cast rounds to the nearest dollar for non-negative
			// amounts. For example, 500.99 × 0.45 = 225.45, which gives 225.
			return (int)(earnings * topTaxRate + 0.5F);
		}
		else
		{
			// Scales 1, 2, 5, 6, 7 and any other number are rejected here, even where scaleTables
			// holds a table.
			throw new ERPRuntimeException("Scale "+scale+" is not applicable to the Foreign Resident Withholding.");
		}
	}

	public int getResidentWeeklyWithhold(float earnings, float allowance, int scale)
	{
		// Uses borrower status 0, the first row of scaleTables.
		return getResidentWeeklyWithhold(earnings, allowance, scale, 0);
	}

	/**
	 * Same flow as the foreign-resident method, but with the table scales 1, 2, 5, 6 and 7 and a
	 * different flat rate for scale 4.
	 */
	@Override
	public int getResidentWeeklyWithhold(float earnings, float allowance, int scale, int borrowerStatus)
	{
		// Because the value always ends in .99, an earnings figure of whole dollar N is compared
		// against the bounds as N.99. So a bound of 259 covers dollars 0 to 258.
		earnings = (int)(earnings + allowance) + 0.99F;

		if(scale == 1 || scale == 2 || scale == 5 || scale == 6 || scale == 7)
		{
			// Worked example: status 0, scale 1, 500.40 with no allowance gives 500.99. That is
			// below 644 but not 394, so the result is 500.99 × 0.343 − 61.6385 = 110.20, rounded
			// to 110.
			return getWeeklyWithholdingAmount(earnings, scaleTables[borrowerStatus][scale - 1]);
		}
		else if(scale == 4)
		{
			// For example, 500.99 × 0.465 = 232.96, and adding 0.5 and truncating gives 233.
			// borrowerStatus is not used on this path.
			return (int)(earnings * topTaxRateWithMedicalLevy + 0.5F);
		}
		else
		{
			// Scale 3 is rejected here even though scaleTables holds scale 3 tables; those are
			// reached only through the foreign-resident method.
			throw new ERPRuntimeException("Scale "+scale+" is not applicable to the Resident Withholding.");
		}
	}

	/**
	 * Direct array read with no range check: pinterval outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public float getTaxOffsetRate(int pinterval)
	{
		return taxOffsetRate[pinterval];
	}

	/**
	 * Public, so callers can pass raw earnings without the .99 adjustment the withhold methods
	 * apply, and any table with the {bound, rate, subtracted amount} row layout. A null or empty
	 * table throws at the fallback lines after the loop.
	 */
	public int getWeeklyWithholdingAmount(float earnings, float[][] table)
	{
		for(int i=0;i<table.length;i++)
		{
			if(earnings < table[i][0])
			{
				// Rate times earnings minus the row's fixed amount. With scale2 at 300.99 this is
				// 300.99 × 0.1513 − 36.9231 = 8.62.
				float ret = earnings*table[i][1] - table[i][2];
				// The int cast truncates toward zero, so this rounds half up only for non-negative
				// results. A result such as −0.3 becomes 0.
				ret += 0.5F;
				return (int)ret;
			}
		}

		// Used only when no bound exceeds the earnings, such as at or above the last bound or with
		// NaN. It then applies the last row's rate and amount.
		float ret = earnings*table[table.length-1][1] - table[table.length-1][2];
		ret += 0.5F;
		return (int)ret;
	}
}
