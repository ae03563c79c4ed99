/*
 * Maps an int date to a rate using superGC rows of {exclusive upper bound, rate}.
 */
package com.dortetro.hr.withhold;

public class SuperGCUtil
{
	@SuppressWarnings("boxing")
	public static float [][] superGC = {{2003, 0f}, {2014, 9f}, {2015, 9.25f}, {2022, 9.5f}, {2023, 10f}, {2024, 10.5f}, {2025, 11f}, {2026, 11.5f}, {100000000, 12f}};


	public static float getRate (final int date)
	{
		for (int i=0; i<superGC.length; i++)
		{
			// The first row whose bound exceeds date wins, so 2013 gives 9 and 2022 gives 10.
			if (date<superGC[i][0])
				return superGC[i][1];
		}

		return superGC[superGC.length-1][1];

	}

}
