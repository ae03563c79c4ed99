package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

/**
 * Withholding tables for tax year 2015 (2014-15).
 */
public class WithholdUtil_2015 implements WithholdUtil {
	 /**
	 * The extra weekly withholding amount for each income range.
	 */
	public int[][] week53 = new int[][] { { 725, 0 }, { 1525, 3 }, { 3450, 4 },
			{ 100000000, 10 } };
	
	/**
	 * The extra fortnightly withholding amount for each income range.
	 */
	public int[][] fortnite27 = new int[][] { { 1400, 0 }, { 3050, 12 },
			{ 6800, 17 }, { 100000000, 42 } };
	
	/**
	 * The top bracket tax rate without medicare levy.
	 */
	public float topTaxRate = 0.47F;

	/**
	 * The top bracket tax rate including medicare levy.
	 */
	public float topTaxRateWithMedicalLevy = 0.49F;

	/**
	 * The following table provides the weekly rate of offset for each income
	 * range.
	 */
	public float[] taxOffsetRate = new float[] { 0.019F, 0.038F, 0.083F, 0.25F };

	// --------------------------DO NOT EDIT BELOW----------------------------
	/**
	 * Each row is { upper earnings bound, multiplier, subtracted amount }; the
	 * withholding is earnings * multiplier - subtracted amount.
	 */
	public float[][] scale1 = new float[][] { { 45F, 0.19F, 0.19F }, { 361F, 0.2321F, 1.8961F },
			{ 932F, 0.3477F, 43.69F }, { 1188F, 0.345F, 41.1734F },
			{ 3111F, 0.39F, 94.6542F }, { 1000000000F, 0.49F, 405.808F } };
	public float[][] scale2 = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1282F, 0.3477F, 165.4431F }, { 1538F, 0.345F, 161.9815F },
			{ 3461F, 0.39F, 231.2123F }, { 1000000000F, 0.49F, 577.3662F } };
	public float[][] scale3 = new float[][] { { 1538F, 0.325F, 0.325F }, { 3461F, 0.37F, 69.2308F },
			{ 1000000000F, 0.47F, 415.3846F } };
	public float[][] scale5 = new float[][] { { 355F, 0F, 0F }, { 711F, 0.19F, 67.4635F },
			{ 1282F, 0.3277F, 165.4423F }, { 1538F, 0.325F, 161.9808F },
			{ 3461F, 0.37F, 231.2115F }, { 1000000000F, 0.47F, 577.3654F } };
	public float[][] scale6 = new float[][] { { 355F, 0F, 0F }, { 660F, 0.19F, 67.4635F },
			{ 711F, 0.24F, 100.5087F }, { 826F, 0.3777F, 198.4875F },
			{ 1282F, 0.3377F, 165.4429F }, { 1538F, 0.335F, 161.9813F },
			{ 3461F, 0.38F, 231.2121F }, { 1000000000F, 0.48F, 577.366F } };
	public float[][] scale7 = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1282F, 0.3477F, 165.4431F }, { 1538F, 0.345F, 161.9815F },
			{ 3461F, 0.39F, 231.2123F }, { 1000000000F, 0.49F, 577.3662F } };

	public float[][] scale1HELP = new float[][] { { 45F, 0.19F, 0.19F }, { 361F, 0.2321F, 1.8961F },
			{ 675F, 0.3477F, 43.69F }, { 792F, 0.3877F, 43.69F },
			{ 909F, 0.3927F, 43.69F }, { 932F, 0.3977F, 43.69F },
			{ 975F, 0.395F, 41.1734F }, { 1075F, 0.4F, 41.1734F },
			{ 1188F, 0.405F, 41.1734F }, { 1193F, 0.45F, 94.6542F },
			{ 1274F, 0.455F, 94.6542F }, { 1437F, 0.46F, 94.6542F },
			{ 1555F, 0.465F, 94.6542F }, { 3111F, 0.47F, 94.6542F },
			{ 1000000000F, 0.57F, 405.808F } };
	public float[][] scale2HELP = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1142F, 0.3877F, 165.4431F },
			{ 1259F, 0.3927F, 165.4431F }, { 1282F, 0.3977F, 165.4431F },
			{ 1325F, 0.395F, 161.9815F }, { 1425F, 0.4F, 161.9815F },
			{ 1538F, 0.405F, 161.9815F }, { 1543F, 0.45F, 231.2123F },
			{ 1624F, 0.455F, 231.2123F }, { 1787F, 0.46F, 231.2123F },
			{ 1905F, 0.465F, 231.2123F }, { 3461F, 0.47F, 231.2123F },
			{ 1000000000F, 0.57F, 577.3662F } };
	public float[][] scale3HELP = new float[][] { { 1025F, 0.325F, 0.325F }, { 1142F, 0.365F, 0.325F },
			{ 1259F, 0.37F, 0.325F }, { 1325F, 0.375F, 0.325F },
			{ 1425F, 0.38F, 0.325F }, { 1538F, 0.385F, 0.325F },
			{ 1543F, 0.43F, 69.2308F }, { 1624F, 0.435F, 69.2308F },
			{ 1787F, 0.44F, 69.2308F }, { 1905F, 0.445F, 69.2308F },
			{ 3461F, 0.45F, 69.2308F }, { 1000000000F, 0.55F, 415.3846F } };
	public float[][] scale5HELP = new float[][] { { 355F, 0F, 0F }, { 711F, 0.19F, 67.4635F },
			{ 1025F, 0.3277F, 165.4423F }, { 1142F, 0.3677F, 165.4423F },
			{ 1259F, 0.3727F, 165.4423F }, { 1282F, 0.3777F, 165.4423F },
			{ 1325F, 0.375F, 161.9808F }, { 1425F, 0.38F, 161.9808F },
			{ 1538F, 0.385F, 161.9808F }, { 1543F, 0.43F, 231.2115F },
			{ 1624F, 0.435F, 231.2115F }, { 1787F, 0.44F, 231.2115F },
			{ 1905F, 0.445F, 231.2115F }, { 3461F, 0.45F, 231.2115F },
			{ 1000000000F, 0.55F, 577.3654F } };
	public float[][] scale6HELP = new float[][] { { 355F, 0F, 0F }, { 660F, 0.19F, 67.4635F },
			{ 711F, 0.24F, 100.5087F }, { 826F, 0.3777F, 198.4875F },
			{ 1025F, 0.3377F, 165.4429F }, { 1142F, 0.3777F, 165.4429F },
			{ 1259F, 0.3827F, 165.4429F }, { 1282F, 0.3877F, 165.4429F },
			{ 1325F, 0.385F, 161.9813F }, { 1425F, 0.39F, 161.9813F },
			{ 1538F, 0.395F, 161.9813F }, { 1543F, 0.44F, 231.2121F },
			{ 1624F, 0.445F, 231.2121F }, { 1787F, 0.45F, 231.2121F },
			{ 1905F, 0.455F, 231.2121F }, { 3461F, 0.46F, 231.2121F },
			{ 1000000000F, 0.56F, 577.366F } };
	public float[][] scale7HELP = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1142F, 0.3877F, 165.4431F },
			{ 1259F, 0.3927F, 165.4431F }, { 1282F, 0.3977F, 165.4431F },
			{ 1325F, 0.395F, 161.9815F }, { 1425F, 0.4F, 161.9815F },
			{ 1538F, 0.405F, 161.9815F }, { 1543F, 0.45F, 231.2123F },
			{ 1624F, 0.455F, 231.2123F }, { 1787F, 0.46F, 231.2123F },
			{ 1905F, 0.465F, 231.2123F }, { 3461F, 0.47F, 231.2123F },
			{ 1000000000F, 0.57F, 577.3662F } };

	public float[][] scale1FS = new float[][] { { 45F, 0.19F, 0.19F }, { 361F, 0.2321F, 1.8961F },
			{ 675F, 0.3477F, 43.69F }, { 909F, 0.3677F, 43.69F },
			{ 932F, 0.3777F, 43.69F }, { 1188F, 0.375F, 41.1734F },
			{ 1437F, 0.42F, 94.6542F }, { 3111F, 0.43F, 94.6542F },
			{ 1000000000F, 0.53F, 405.808F } };
	public float[][] scale2FS = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1259F, 0.3677F, 165.4431F },
			{ 1282F, 0.3777F, 165.4431F }, { 1538F, 0.375F, 161.9815F },
			{ 1787F, 0.42F, 231.2123F }, { 3461F, 0.43F, 231.2123F },
			{ 1000000000F, 0.53F, 577.3662F } };
	public float[][] scale3FS = new float[][] { { 1025F, 0.325F, 0.325F }, { 1259F, 0.345F, 0.325F },
			{ 1538F, 0.355F, 0.325F }, { 1787F, 0.4F, 69.2308F },
			{ 3461F, 0.41F, 69.2308F }, { 1000000000F, 0.51F, 415.3846F } };
	public float[][] scale5FS = new float[][] { { 355F, 0F, 0F }, { 711F, 0.19F, 67.4635F },
			{ 1025F, 0.3277F, 165.4423F }, { 1259F, 0.3477F, 165.4423F },
			{ 1282F, 0.3577F, 165.4423F }, { 1538F, 0.355F, 161.9808F },
			{ 1787F, 0.4F, 231.2115F }, { 3461F, 0.41F, 231.2115F },
			{ 1000000000F, 0.51F, 577.3654F } };
	public float[][] scale6FS = new float[][] { { 355F, 0F, 0F }, { 660F, 0.19F, 67.4635F },
			{ 711F, 0.24F, 100.5087F }, { 826F, 0.3777F, 198.4875F },
			{ 1025F, 0.3377F, 165.4429F }, { 1259F, 0.3577F, 165.4429F },
			{ 1282F, 0.3677F, 165.4429F }, { 1538F, 0.365F, 161.9813F },
			{ 1787F, 0.41F, 231.2121F }, { 3461F, 0.42F, 231.2121F },
			{ 1000000000F, 0.52F, 577.366F } };
	public float[][] scale7FS = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1259F, 0.3677F, 165.4431F },
			{ 1282F, 0.3777F, 165.4431F }, { 1538F, 0.375F, 161.9815F },
			{ 1787F, 0.42F, 231.2123F }, { 3461F, 0.43F, 231.2123F },
			{ 1000000000F, 0.53F, 577.3662F } };

	public float[][] scale1HELPFS = new float[][] { { 45F, 0.19F, 0.19F }, { 361F, 0.2321F, 1.8961F },
			{ 675F, 0.3477F, 43.69F }, { 792F, 0.4077F, 43.69F },
			{ 909F, 0.4127F, 43.69F }, { 932F, 0.4277F, 43.69F },
			{ 975F, 0.425F, 41.1734F }, { 1075F, 0.43F, 41.1734F },
			{ 1188F, 0.435F, 41.1734F }, { 1193F, 0.48F, 94.6542F },
			{ 1274F, 0.485F, 94.6542F }, { 1437F, 0.49F, 94.6542F },
			{ 1555F, 0.505F, 94.6542F }, { 3111F, 0.51F, 94.6542F },
			{ 1000000000F, 0.61F, 405.808F } };
	public float[][] scale2HELPFS = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1142F, 0.4077F, 165.4431F },
			{ 1259F, 0.4127F, 165.4431F }, { 1282F, 0.4277F, 165.4431F },
			{ 1325F, 0.425F, 161.9815F }, { 1425F, 0.43F, 161.9815F },
			{ 1538F, 0.435F, 161.9815F }, { 1543F, 0.48F, 231.2123F },
			{ 1624F, 0.485F, 231.2123F }, { 1787F, 0.49F, 231.2123F },
			{ 1905F, 0.505F, 231.2123F }, { 3461F, 0.51F, 231.2123F },
			{ 1000000000F, 0.61F, 577.3662F } };
	public float[][] scale3HELPFS = new float[][] { { 1025F, 0.325F, 0.325F }, { 1142F, 0.385F, 0.325F },
			{ 1259F, 0.39F, 0.325F }, { 1325F, 0.405F, 0.325F },
			{ 1425F, 0.41F, 0.325F }, { 1538F, 0.415F, 0.325F },
			{ 1543F, 0.46F, 69.2308F }, { 1624F, 0.465F, 69.2308F },
			{ 1787F, 0.47F, 69.2308F }, { 1905F, 0.485F, 69.2308F },
			{ 3461F, 0.49F, 69.2308F }, { 1000000000F, 0.59F, 415.3846F } };
	public float[][] scale5HELPFS = new float[][] { { 355F, 0F, 0F }, { 711F, 0.19F, 67.4635F },
			{ 1025F, 0.3277F, 165.4423F }, { 1142F, 0.3877F, 165.4423F },
			{ 1259F, 0.3927F, 165.4423F }, { 1282F, 0.4077F, 165.4423F },
			{ 1325F, 0.405F, 161.9808F }, { 1425F, 0.41F, 161.9808F },
			{ 1538F, 0.415F, 161.9808F }, { 1543F, 0.46F, 231.2115F },
			{ 1624F, 0.465F, 231.2115F }, { 1787F, 0.47F, 231.2115F },
			{ 1905F, 0.485F, 231.2115F }, { 3461F, 0.49F, 231.2115F },
			{ 1000000000F, 0.59F, 577.3654F } };
	public float[][] scale6HELPFS = new float[][] { { 355F, 0F, 0F }, { 660F, 0.19F, 67.4635F },
			{ 711F, 0.24F, 100.5087F }, { 826F, 0.3777F, 198.4875F },
			{ 1025F, 0.3377F, 165.4429F }, { 1142F, 0.3977F, 165.4429F },
			{ 1259F, 0.4027F, 165.4429F }, { 1282F, 0.4177F, 165.4429F },
			{ 1325F, 0.415F, 161.9813F }, { 1425F, 0.42F, 161.9813F },
			{ 1538F, 0.425F, 161.9813F }, { 1543F, 0.47F, 231.2121F },
			{ 1624F, 0.475F, 231.2121F }, { 1787F, 0.48F, 231.2121F },
			{ 1905F, 0.495F, 231.2121F }, { 3461F, 0.5F, 231.2121F },
			{ 1000000000F, 0.6F, 577.366F } };
	public float[][] scale7HELPFS = new float[][] { { 355F, 0F, 0F }, { 395F, 0.19F, 67.4635F },
			{ 493F, 0.29F, 106.9673F }, { 711F, 0.21F, 67.4642F },
			{ 1025F, 0.3477F, 165.4431F }, { 1142F, 0.4077F, 165.4431F },
			{ 1259F, 0.4127F, 165.4431F }, { 1282F, 0.4277F, 165.4431F },
			{ 1325F, 0.425F, 161.9815F }, { 1425F, 0.43F, 161.9815F },
			{ 1538F, 0.435F, 161.9815F }, { 1543F, 0.48F, 231.2123F },
			{ 1624F, 0.485F, 231.2123F }, { 1787F, 0.49F, 231.2123F },
			{ 1905F, 0.505F, 231.2123F }, { 3461F, 0.51F, 231.2123F },
			{ 1000000000F, 0.61F, 577.3662F } };

	float[][][][] scaleTables = new float[][][][] { new float[][][] { scale1,
			scale2, scale3, null, scale5, scale6, scale7 },
			new float[][][] { scale1HELP, scale2HELP, scale3HELP, null,
					scale5HELP, scale6HELP, scale7HELP },
			new float[][][] { scale1FS, scale2FS, scale3FS, null, scale5FS,
					scale6FS, scale7FS },
			new float[][][] { scale1HELPFS, scale2HELPFS, scale3HELPFS, null,
					scale5HELPFS, scale6HELPFS, scale7HELPFS } };

	@Override
	public int getExtraFortnightlyWithholding(float fortnightlyAmt) {
		for (int i = 0; i < fortnite27.length; i++) {
			if (fortnightlyAmt < fortnite27[i][0])
				return fortnite27[i][1];
		}

		return fortnite27[fortnite27.length - 1][1];
	}

	/**
	 * Get the extra withholding amount for the given weekly amount.
	 * 
	 * @param weeklyAmt
	 */
	@Override
	public int getExtraWeekWithholding(float weeklyAmt) {
		for (int i = 0; i < week53.length; i++) {
			if (weeklyAmt < week53[i][0])
				return week53[i][1];
		}

		return week53[week53.length - 1][1];
	}

	public int getForeignResidentWeeklyWithhold(float earnings, float allowance,
			int scale) {
		return getForeignResidentWeeklyWithhold(earnings, allowance, scale, 0);
	}

	@Override
	public int getForeignResidentWeeklyWithhold(float earnings, float allowance,
			int scale, int borrowerStatus) {
		earnings += allowance;
		earnings = (int) earnings + 0.99f;
		switch (scale) {
		case 3:
			return getWeeklyWithholdingAmount(earnings,
					scaleTables[borrowerStatus][scale - 1]);

		case 4:
			return (int) (earnings * this.topTaxRate + 0.5f);

		default:
			throw new ERPRuntimeException("Scale "
					+ scale
					+ " is not applicable to the Foreign Resident Withholding.");
		}
	}

	public int getResidentWeeklyWithhold(float earnings, float allowance,
			int scale) {
		return getResidentWeeklyWithhold(earnings, allowance, scale, 0);
	}

	@Override
	public int getResidentWeeklyWithhold(float earnings, float allowance,
			int scale, int borrowerStatus) {
		earnings += allowance;
		earnings = (int) earnings + 0.99f;
		switch (scale) {
		case 1:
		case 2:
		case 5:
		case 6:
		case 7:
			return getWeeklyWithholdingAmount(earnings,
					scaleTables[borrowerStatus][scale - 1]);

		case 4:
			return (int) (earnings * this.topTaxRateWithMedicalLevy + 0.5f);

		default:
			throw new ERPRuntimeException("Scale " + scale
					+ " is not applicable to the Resident Withholding.");
		}
	}

	@Override
	public float getTaxOffsetRate(int pinterval) {
		return this.taxOffsetRate[pinterval];
	}

	public int getWeeklyWithholdingAmount(float adjustedEarnings,
			float[][] table) {
		for (int i = 0; i < table.length; i++) {
			if (adjustedEarnings < table[i][0])
				return (int) (adjustedEarnings * table[i][1] - table[i][2] + 0.5F);
		}

		return (int) (adjustedEarnings * table[table.length - 1][1] - table[table.length - 1][2] + 0.5F);
	}
}
