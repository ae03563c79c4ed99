/*
 * Computes whole-number withholding amounts from earnings using tables held in public instance
 * fields. The resident and foreign-resident methods truncate earnings plus allowance to a whole
 * number and add 0.99. Scale 4 then applies a flat rate. The other accepted scales pass the value
 * to getWeeklyWithholdingAmount with a table chosen from scaleTables by borrower status and scale.
 * That helper finds the first row whose threshold exceeds the earnings and returns rate times
 * earnings minus a constant, rounded half up. The two extra-withholding methods do a similar
 * first-match lookup in two-column integer tables, and none of the methods writes to any field.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

/**
 * Every field below is an instance field with an array initializer, so each instance builds its
 * own set of tables when constructed, and changing one instance's arrays does not touch another's.
 */
public class WithholdUtil_2019 implements WithholdUtil {

    /**
     * The rows of week53 must stay in ascending threshold order, because the first row with a
     * larger threshold wins and later rows are never checked. An empty week53 would throw
     * ArrayIndexOutOfBoundsException at the final return.
     */
    @Override
    public int getExtraWeekWithholding(float weeklyEarnings)
    {
        // Returns the amount from the first row whose threshold is strictly above the earnings. For example,
        // 724.99 gives 0, while 725 gives 3.
        for (int i = 0; i < week53.length; i++)
        {
            if (weeklyEarnings < week53[i][0])
            {
                return week53[i][1];
            }
        }
        // Reached only when the earnings are at or above the last threshold, and then the last
        // row's amount is used.
        return week53[week53.length-1][1];
    }

    /**
     * Works like getExtraWeekWithholding over fortnite27, again with a strict comparison: 1399.99
     * gives 0, 1400 gives 12, 6899 gives 17, and 6900 or more gives 37.
     */
    @Override
    public int getExtraFortnightlyWithholding(float fortnightlyEarnings)
    {
        for (int i = 0; i < fortnite27.length; i++)
        {
            if (fortnightlyEarnings < fortnite27[i][0])
            {
                return fortnite27[i][1];
            }
        }
        // Reached only when the earnings are at or above the last threshold, and then the last
        // row's amount is used.
        return fortnite27[fortnite27.length-1][1];
    }

    /**
     * Scale 4 never reads the borrower status, so for scale 4 this returns the same as any
     * four-argument call.
     */
    public int getResidentWeeklyWithhold(float earnings, float allowance, int taxationScale)
    {
        // Borrower status 0 selects the first row of scaleTables.
        return getResidentWeeklyWithhold(earnings, allowance, taxationScale, 0);
    }

    /**
     * Only scales 3 and 4 are accepted; any other scale throws ERPRuntimeException from the
     * four-argument method.
     */
    public int getForeignResidentWeeklyWithhold(float earnings, float allowance, int taxationScale)
    {
        // Borrower status 0 selects the first row of scaleTables.
        return getForeignResidentWeeklyWithhold(earnings, allowance, taxationScale, 0);
    }


    @Override
    public int getForeignResidentWeeklyWithhold(float earnings, float allowance, int taxationScale, int borrowerStatus)
    {
        // The int cast drops the fraction before the result is stored back as a float, so 500.70
        // becomes 500. It also truncates toward zero for negative sums, saturates at
        // Integer.MAX_VALUE for very large ones, and turns NaN into 0.
        float adjustedEarnings = (int)(earnings + allowance);
        // Scale 3 is accepted here but not by getResidentWeeklyWithhold, and scales 1, 2, 5, 6 and
        // 7 are accepted there but not here.
        if (taxationScale == 3) {
            // Adding 0.99 makes every amount within the same whole number compare alike against
            // the thresholds. For example, 354.50 becomes 354.99 and stays below 355, while 355.00
            // becomes 355.99 and moves to the next row. Traced for scale 3: 1000 becomes 1000.99,
            // which is below 1730, so 0.325 × 1000.99 − 0.325 + 0.5 = 325.50 gives 325.
            adjustedEarnings += 0.99f;
            // The borrower status picks the row of scaleTables, and only 0 to 3 exist. Any other throws
            // ArrayIndexOutOfBoundsException. Scale 3 maps to index 2.
            return getWeeklyWithholdingAmount(adjustedEarnings, scaleTables[borrowerStatus][taxationScale-1]);
        }
        else if (taxationScale == 4) {
            // For scale 4 the adjustment is the same as in the table path; the borrower status is
            // not used.
            adjustedEarnings += 0.99f;
            // Adding 0.5 before the int cast rounds half up for non-negative values. For example,
            // 1000 becomes 1000.99, and 1000.99 × 0.45 + 0.5 = 450.95 gives 450.
            return (int)((adjustedEarnings * topTaxRate) + 0.5f);
        }
        // Reached for every scale other than 3 or 4, including 0 and negative values.
        throw new ERPRuntimeException("Scale "+taxationScale+" is not applicable to the Foreign Resident Withholding.");
    }


    @Override
    public int getResidentWeeklyWithhold(float earnings, float allowance, int taxationScale, int borrowerStatus)
    {
        // Same truncation as the foreign-resident path: fractions are dropped before the 0.99 is
        // added.
        float adjustedEarnings = (int)(earnings + allowance);

        // Scale 3 is not listed, so for residents it falls through to the exception below. Traced
        // for scale 2: 500.70 becomes 500.99, which is below 528, so 0.29 × 500.99 − 109.7327 +
        // 0.5 = 36.05 gives 36.
        if (taxationScale == 1 || taxationScale == 2 || taxationScale == 5 || taxationScale == 6 || taxationScale == 7) {
            adjustedEarnings += 0.99f;
            // Any borrower status outside 0 to 3 throws ArrayIndexOutOfBoundsException. Index 3,
            // scale 4, holds null, but scale 4 is handled below and never reaches this lookup.
            return getWeeklyWithholdingAmount(adjustedEarnings, scaleTables[borrowerStatus][taxationScale-1]);
        }
        else if (taxationScale == 4) {
            // As in the table path, the 0.99 is added after truncation, so the flat rate applies
            // to a whole number plus 0.99.
            adjustedEarnings += 0.99f;
            // Resident scale 4 uses the 0.47 field instead of the 0.45 one. For example, 1000
            // becomes 1000.99, and 1000.99 × 0.47 + 0.5 = 470.97 gives 470.
            return (int)((adjustedEarnings * topTaxRateWithMedicalLevy) + 0.5f);
        }

        // Covers scales 0 and 3, anything above 7 and negative scales; each gets the scale number
        // in the message.
        throw new ERPRuntimeException("Scale "+taxationScale+" is not applicable to the Resident Withholding.");
    }


    /**
     * Reads the public taxOffsetRate array at call time, so a change made to that array is seen by
     * the next call.
     */
    @Override
    public float getTaxOffsetRate(int pinterval)
    {
        // Valid intervals are 0 to 3. Any other interval throws ArrayIndexOutOfBoundsException.
        return taxOffsetRate[pinterval];
    }

    /**
     * Each row is {upper threshold, rate, amount subtracted}, and rows must be in ascending
     * threshold order, because the first match wins. A null table throws NullPointerException at
     * table.length, and an empty table throws ArrayIndexOutOfBoundsException at the final return.
     */
    public int getWeeklyWithholdingAmount(float adjustedEarnings, float[][] table)
    {
        for (int i = 0 ; i < table.length; i++)
        {
            // The comparison is strict, so earnings equal to a threshold use the next row. Because
            // callers add 0.99, a threshold such as 361 is passed only from 361.99 upward.
            if (adjustedEarnings < table[i][0]) {
                // Rate times earnings minus the row's constant, plus 0.5 and truncated, rounds
                // half up when the value is non-negative. Traced for scale 1 with 100.99: 0.2342 ×
                // 100.99 − 3.2130 + 0.5 = 20.94 gives 20.
                return (int) (adjustedEarnings * table[i][1] - table[i][2] + 0.5f);
            }
        }
        // Used only when the earnings are at or above the last threshold; the last row's rate and
        // constant are then applied to the full amount.
        return (int) (adjustedEarnings * table[table.length-1][1] - table[table.length-1][2] + 0.5f);
    }


    /**
     * Each row is {upper threshold, fixed amount}, read by getExtraWeekWithholding; the amounts
     * are returned as they are, with no rate applied.
     */
    public int[][] week53 =
            {
                    { 725, 0 },
                    { 1700, 3 },
                    { 3500, 4 },
                    { 100000000, 9 },
            };

    /**
     * Same two-column layout as week53, read by getExtraFortnightlyWithholding; each threshold and
     * amount here is larger than the matching week53 value.
     */
    public int[][]fortnite27 =
            {
                    { 1400, 0 },
                    { 3400, 12 },
                    { 6900, 17 },
                    { 100000000, 37 },
            };


    /**
     * Four entries, so getTaxOffsetRate accepts intervals 0 to 3 only.
     */
    public float[]taxOffsetRate = { 0.0190f, 0.0380f, 0.0830f, 0.25f };

    /**
     * Used only for foreign-resident scale 4.
     */
    public float topTaxRate = 0.45f;

    /**
     * Used only for resident scale 4.
     */
    public float topTaxRateWithMedicalLevy = 0.47f;


    /**
     * Each row is {upper threshold, rate, amount subtracted}, read by getWeeklyWithholdingAmount.
     * This table serves scale 1 at borrower status 0. Traced at 1000: 1000.99 first falls below
     * 1380, so 0.345 × 1000.99 − 41.7311 + 0.5 = 304.11 gives 304.
     */
    public float[][] scale1 =
            {
                    { 72, 0.19F , 0.190f  },
                    { 361, 0.2342F , 3.2130F  },
                    { 932, 0.3477F , 44.2476F  },
                    { 1380, 0.345F , 41.7311F  },
                    { 3111, 0.39F , 103.8657F  },
                    { 1000000000, 0.47F , 352.7888F  },
            };

    /**
     * The first row has rate 0 and constant 0, so any adjusted earnings below 355 give (int)0.5 =
     * 0. For example, 300 becomes 300.99 and returns 0.
     */
    public float[][] scale2 =
            {
                    { 355, 0.0F , 0.0f  },
                    { 422, 0.19F , 67.4635f  },
                    { 528, 0.29F , 109.7327f  },
                    { 711, 0.21F , 67.4635f  },
                    { 1282, 0.3477F , 165.4423f  },
                    { 1730, 0.345F , 161.9808f  },
                    { 3461, 0.39F , 239.8654f  },
                    { 1000000000, 0.47F , 516.7885f  },
            };

    /**
     * Reached only from getForeignResidentWeeklyWithhold with scale 3. Traced at 2000: 2000.99
     * falls below 3461, so 0.37 × 2000.99 − 77.8846 + 0.5 = 662.98 gives 662.
     */
    public float[][] scale3 =
            {
                    { 1730, 0.325F , 0.325f  },
                    { 3461, 0.37F , 77.8846f  },
                    { 1000000000, 0.45F , 354.8077f  },
            };

    /**
     * Traced at 500: 500.99 falls below 711, so 0.19 × 500.99 − 67.4635 + 0.5 = 28.22 gives 28.
     */
    public float[][] scale5 =
            {
                    { 355, 0.0F , 0.0f  },
                    { 711, 0.19F , 67.4635f  },
                    { 1282, 0.3277F , 165.4423f  },
                    { 1730, 0.325F , 161.9808f  },
                    { 3461, 0.37F , 239.8654f  },
                    { 1000000000, 0.45F , 516.7885f  },
            };

    /**
     * The 711 to 713 row covers earnings of 711 and 712 only, since 713 itself becomes 713.99.
     * Traced at 712: 0.3277 × 712.99 − 165.4423 + 0.5 = 68.70 gives 68.
     */
    public float[][] scale6 =
            {
                    { 355, 0.0F , 0.0f  },
                    { 711, 0.19F , 67.4635f  },
                    { 713, 0.3277F , 165.4423f  },
                    { 891, 0.3777F , 201.1048f  },
                    { 1282, 0.3377F , 165.4425f  },
                    { 1730, 0.335F , 161.9810f  },
                    { 3461, 0.38F , 239.8656f  },
                    { 1000000000, 0.46F , 516.7887f  },
            };

    /**
     * Holds the same rows as scale2, so scales 2 and 7 give equal results at borrower status 0.
     */
    public float[][] scale7 =
            {
                    { 355, 0.0F , 0.0f  },
                    { 422, 0.19F , 67.4635f  },
                    { 528, 0.29F , 109.7327f  },
                    { 711, 0.21F , 67.4635f  },
                    { 1282, 0.3477F , 165.4423f  },
                    { 1730, 0.345F , 161.9808f  },
                    { 3461, 0.39F , 239.8654f  },
                    { 1000000000, 0.47F , 516.7885f  },
            };



    /**
     * Same three-column layout as scale1. This table is reached with borrower status 1.
     */
    public float[][] scale1HELP =
            {
                    { 66, 0.19F , 0.190f  },
                    { 361, 0.2337F , 2.9035f  },
                    { 649, 0.3477F , 44.1189f  },
                    { 760, 0.3677F , 44.1189f  },
                    { 886, 0.3877F , 44.1189f  },
                    { 932, 0.3927F , 44.1189f  },
                    { 1013, 0.39F , 41.6024f  },
                    { 1084, 0.395F , 41.6024f  },
                    { 1192, 0.4F , 41.6024f  },
                    { 1320, 0.405F , 41.6024f  },
                    { 1323, 0.41F , 41.6024f  },
                    { 1408, 0.455F , 101.1408f  },
                    { 1584, 0.46F , 101.1408f  },
                    { 1711, 0.465F , 101.1408f  },
                    { 3111, 0.47F , 101.1408f  },
                    { 1000000000, 0.55F , 350.0639f  },
            };


    /**
     * Scale 2 at borrower status 1. Traced at 1000: 1000.99 first falls below 1110, so 0.3677 ×
     * 1000.99 − 165.4435 + 0.5 = 203.12 gives 203.
     */
    public float[][] scale2HELP =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1110, 0.3677F , 165.4435f  },
                    { 1236, 0.3877F , 165.4435f  },
                    { 1282, 0.3927F , 165.4435f  },
                    { 1363, 0.39F , 161.9819f  },
                    { 1434, 0.395F , 161.9819f  },
                    { 1542, 0.4F , 161.9819f  },
                    { 1670, 0.405F , 161.9819f  },
                    { 1673, 0.41F , 161.9819f  },
                    { 1758, 0.455F , 237.2704f  },
                    { 1934, 0.46F , 237.2704f  },
                    { 2061, 0.465F , 237.2704f  },
                    { 3461, 0.47F , 237.2704f  },
                    { 1000000000, 0.55F , 514.1935f  },
            };

    /**
     * Scale 3 at borrower status 1, reached only by foreign residents. Traced at 1000: 1000.99
     * falls below 1110, so 0.345 × 1000.99 − 0.325 + 0.5 = 345.52 gives 345.
     */
    public float[][] scale3HELP =
            {
                    { 999, 0.325F , 0.325f  },
                    { 1110, 0.345F , 0.325f  },
                    { 1236, 0.365F , 0.325f  },
                    { 1363, 0.37F , 0.325f  },
                    { 1434, 0.375F , 0.325f  },
                    { 1542, 0.38F , 0.325f  },
                    { 1670, 0.385F , 0.325f  },
                    { 1673, 0.39F , 0.325f  },
                    { 1758, 0.435F , 75.2885f  },
                    { 1934, 0.44F , 75.2885f  },
                    { 2061, 0.445F , 75.2885f  },
                    { 3461, 0.45F , 75.2885f  },
                    { 1000000000, 0.53F , 352.2115f  },
            };


    /**
     * Scale 5 at borrower status 1; rows below 711 match scale5, and the added bands start at 999.
     */
    public float[][] scale5HELP =
            {
                    { 355, 0.0F , 0.0f  },
                    { 711, 0.19F , 67.4635f  },
                    { 999, 0.3277F , 165.4423f  },
                    { 1110, 0.3477F , 165.4423f  },
                    { 1236, 0.3677F , 165.4423f  },
                    { 1282, 0.3727F , 165.4423f  },
                    { 1363, 0.37F , 161.9808f  },
                    { 1434, 0.375F , 161.9808f  },
                    { 1542, 0.38F , 161.9808f  },
                    { 1670, 0.385F , 161.9808f  },
                    { 1673, 0.39F , 161.9808f  },
                    { 1758, 0.435F , 237.2692f  },
                    { 1934, 0.44F , 237.2692f  },
                    { 2061, 0.445F , 237.2692f  },
                    { 3461, 0.45F , 237.2692f  },
                    { 1000000000, 0.53F , 514.1923f  },
            };

    /**
     * Scale 6 at borrower status 1; the lower bands end at 702 and 711 here instead of 711 and 713
     * in scale6.
     */
    public float[][] scale6HELP =
            {
                    { 355, 0.0F , 0.0f  },
                    { 702, 0.19F , 67.4635f  },
                    { 711, 0.24F , 102.5990f  },
                    { 878, 0.3777F , 200.5779f  },
                    { 999, 0.3377F , 165.4425f  },
                    { 1110, 0.3577F , 165.4425f  },
                    { 1236, 0.3777F , 165.4425f  },
                    { 1282, 0.3827F , 165.4425f  },
                    { 1363, 0.38F , 161.9810f  },
                    { 1434, 0.385F , 161.9810f  },
                    { 1542, 0.39F , 161.9810f  },
                    { 1670, 0.395F , 161.9810f  },
                    { 1673, 0.4F , 161.9810f  },
                    { 1758, 0.445F , 237.2694f  },
                    { 1934, 0.45F , 237.2694f  },
                    { 2061, 0.455F , 237.2694f  },
                    { 3461, 0.46F , 237.2694f  },
                    { 1000000000, 0.54F , 514.1925f  },
            };

    /**
     * Holds the same rows as scale2HELP, so scales 2 and 7 give equal results at borrower status
     * 1.
     */
    public float[][] scale7HELP =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1110, 0.3677F , 165.4435f  },
                    { 1236, 0.3877F , 165.4435f  },
                    { 1282, 0.3927F , 165.4435f  },
                    { 1363, 0.39F , 161.9819f  },
                    { 1434, 0.395F , 161.9819f  },
                    { 1542, 0.4F , 161.9819f  },
                    { 1670, 0.405F , 161.9819f  },
                    { 1673, 0.41F , 161.9819f  },
                    { 1758, 0.455F , 237.2704f  },
                    { 1934, 0.46F , 237.2704f  },
                    { 2061, 0.465F , 237.2704f  },
                    { 3461, 0.47F , 237.2704f  },
                    { 1000000000, 0.55F , 514.1935f  },
            };


    /**
     * Same three-column layout as scale1. This table is reached with borrower status 2.
     */
    public float[][] scale1FS =
            {
                    { 66, 0.19F , 0.190f  },
                    { 361, 0.2337F , 2.9035f  },
                    { 649, 0.3477F , 44.1189f  },
                    { 886, 0.3677F , 44.1189f  },
                    { 932, 0.3777F , 44.1189f  },
                    { 1323, 0.375F , 41.6024f  },
                    { 1408, 0.42F , 101.1408f  },
                    { 3111, 0.43F , 101.1408f  },
                    { 1000000000, 0.51F , 350.0639f  },
            };


    /**
     * Scale 2 at borrower status 2, with fewer bands than scale2HELP. Scale 1 under this status
     * gives 334 at 1000, against 304 for scale1 and 349 for scale1HELP.
     */
    public float[][] scale2FS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1236, 0.3677F , 165.4435f  },
                    { 1282, 0.3777F , 165.4435f  },
                    { 1673, 0.375F , 161.9819f  },
                    { 1758, 0.42F , 237.2704f  },
                    { 3461, 0.43F , 237.2704f  },
                    { 1000000000, 0.51F , 514.1935f  },
            };


    /**
     * Scale 3 at borrower status 2, reached only by foreign residents; the first three rows share
     * the 0.325 constant.
     */
    public float[][] scale3FS =
            {
                    { 999, 0.325F , 0.325f  },
                    { 1236, 0.345F , 0.325f  },
                    { 1673, 0.355F , 0.325f  },
                    { 1758, 0.4F , 75.2885f  },
                    { 3461, 0.41F , 75.2885f  },
                    { 1000000000, 0.49F , 352.2115f  },
            };


    /**
     * Scale 5 at borrower status 2; it uses the same constants as scale5HELP with its own set of
     * bands.
     */
    public float[][] scale5FS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 711, 0.19F , 67.4635f  },
                    { 999, 0.3277F , 165.4423f  },
                    { 1236, 0.3477F , 165.4423f  },
                    { 1282, 0.3577F , 165.4423f  },
                    { 1673, 0.355F , 161.9808f  },
                    { 1758, 0.4F , 237.2692f  },
                    { 3461, 0.41F , 237.2692f  },
                    { 1000000000, 0.49F , 514.1923f  },
            };


    /**
     * Scale 6 at borrower status 2; the rows up to 878 match scale6HELP.
     */
    public float[][] scale6FS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 702, 0.19F , 67.4635f  },
                    { 711, 0.24F , 102.5990f  },
                    { 878, 0.3777F , 200.5779f  },
                    { 999, 0.3377F , 165.4425f  },
                    { 1236, 0.3577F , 165.4425f  },
                    { 1282, 0.3677F , 165.4425f  },
                    { 1673, 0.365F , 161.9810f  },
                    { 1758, 0.41F , 237.2694f  },
                    { 3461, 0.42F , 237.2694f  },
                    { 1000000000, 0.5F , 514.1925f  },
            };


    /**
     * Holds the same rows as scale2FS, so scales 2 and 7 give equal results at borrower status 2.
     */
    public float[][] scale7FS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1236, 0.3677F , 165.4435f  },
                    { 1282, 0.3777F , 165.4435f  },
                    { 1673, 0.375F , 161.9819f  },
                    { 1758, 0.42F , 237.2704f  },
                    { 3461, 0.43F , 237.2704f  },
                    { 1000000000, 0.51F , 514.1935f  },
            };


    /**
     * Same three-column layout as scale1. This table is reached with borrower status 3.
     */
    public float[][] scale1HELPFS =
            {
                    { 66, 0.19F , 0.190f  },
                    { 361, 0.2337F , 2.9035f  },
                    { 649, 0.3477F , 44.1189f  },
                    { 760, 0.3877F , 44.1189f  },
                    { 886, 0.4077F , 44.1189f  },
                    { 932, 0.4227F , 44.1189f  },
                    { 1013, 0.42F , 41.6024f  },
                    { 1084, 0.425F , 41.6024f  },
                    { 1192, 0.43F , 41.6024f  },
                    { 1320, 0.435F , 41.6024f  },
                    { 1323, 0.44F , 41.6024f  },
                    { 1408, 0.485F , 101.1408f  },
                    { 1584, 0.5F , 101.1408f  },
                    { 1711, 0.505F , 101.1408f  },
                    { 3111, 0.51F , 101.1408f  },
                    { 1000000000, 0.59F , 350.0639f  },
            };


    /**
     * Scale 2 at borrower status 3. Scale 1 under this status gives 379 at 1000: 0.42 × 1000.99 −
     * 41.6024 + 0.5 = 379.31.
     */
    public float[][] scale2HELPFS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1110, 0.3877F , 165.4435f  },
                    { 1236, 0.4077F , 165.4435f  },
                    { 1282, 0.4227F , 165.4435f  },
                    { 1363, 0.42F , 161.9819f  },
                    { 1434, 0.425F , 161.9819f  },
                    { 1542, 0.43F , 161.9819f  },
                    { 1670, 0.435F , 161.9819f  },
                    { 1673, 0.44F , 161.9819f  },
                    { 1758, 0.485F , 237.2704f  },
                    { 1934, 0.5F , 237.2704f  },
                    { 2061, 0.505F , 237.2704f  },
                    { 3461, 0.51F , 237.2704f  },
                    { 1000000000, 0.59F , 514.1935f  },
            };

    /**
     * Scale 3 at borrower status 3, reached only by foreign residents; the 1673 to 1758 band
     * switches from the 0.325 constant to 75.2885.
     */
    public float[][] scale3HELPFS =
            {
                    { 999, 0.325F , 0.325f  },
                    { 1110, 0.365F , 0.325f  },
                    { 1236, 0.385F , 0.325f  },
                    { 1363, 0.4F , 0.325f  },
                    { 1434, 0.405F , 0.325f  },
                    { 1542, 0.41F , 0.325f  },
                    { 1670, 0.415F , 0.325f  },
                    { 1673, 0.42F , 0.325f  },
                    { 1758, 0.465F , 75.2885f  },
                    { 1934, 0.48F , 75.2885f  },
                    { 2061, 0.485F , 75.2885f  },
                    { 3461, 0.49F , 75.2885f  },
                    { 1000000000, 0.57F , 352.2115f  },
            };


    /**
     * Scale 5 at borrower status 3; it has the same thresholds as scale5HELP with higher rates
     * from 999 upward.
     */
    public float[][] scale5HELPFS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 711, 0.19F , 67.4635f  },
                    { 999, 0.3277F , 165.4423f  },
                    { 1110, 0.3677F , 165.4423f  },
                    { 1236, 0.3877F , 165.4423f  },
                    { 1282, 0.4027F , 165.4423f  },
                    { 1363, 0.4F , 161.9808f  },
                    { 1434, 0.405F , 161.9808f  },
                    { 1542, 0.41F , 161.9808f  },
                    { 1670, 0.415F , 161.9808f  },
                    { 1673, 0.42F , 161.9808f  },
                    { 1758, 0.465F , 237.2692f  },
                    { 1934, 0.48F , 237.2692f  },
                    { 2061, 0.485F , 237.2692f  },
                    { 3461, 0.49F , 237.2692f  },
                    { 1000000000, 0.57F , 514.1923f  },
            };


    /**
     * Scale 6 at borrower status 3; several constants here end in 29 where scale6HELP has 25.
     */
    public float[][] scale6HELPFS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 702, 0.19F , 67.4635f  },
                    { 711, 0.24F , 102.5990f  },
                    { 878, 0.3777F , 200.5779f  },
                    { 999, 0.3377F , 165.4429f  },
                    { 1110, 0.3777F , 165.4429f  },
                    { 1236, 0.3977F , 165.4429f  },
                    { 1282, 0.4127F , 165.4429f  },
                    { 1363, 0.41F , 161.9810f  },
                    { 1434, 0.415F , 161.9810f  },
                    { 1542, 0.42F , 161.9810f  },
                    { 1670, 0.425F , 161.9810f  },
                    { 1673, 0.43F , 161.9810f  },
                    { 1758, 0.475F , 237.2694f  },
                    { 1934, 0.49F , 237.2694f  },
                    { 2061, 0.495F , 237.2694f  },
                    { 3461, 0.5F , 237.2694f  },
                    { 1000000000, 0.58F , 514.1925f  },
            };

    /**
     * Holds the same rows as scale2HELPFS. scaleTables below stores references to these arrays
     * when the instance is built, and field initializers run in textual order. So each table must
     * be declared above scaleTables, or its slot would hold null. Reassigning a table field later
     * leaves scaleTables pointing at the earlier array.
     */
    public float[][] scale7HELPFS =
            {
                    { 355, 0.0F , 0.0f  },
                    { 416, 0.19F , 67.4635f  },
                    { 520, 0.29F , 109.1077f  },
                    { 711, 0.21F , 67.4646f  },
                    { 999, 0.3477F , 165.4435f  },
                    { 1110, 0.3877F , 165.4435f  },
                    { 1236, 0.4077F , 165.4435f  },
                    { 1282, 0.4227F , 165.4435f  },
                    { 1363, 0.42F , 161.9819f  },
                    { 1434, 0.425F , 161.9819f  },
                    { 1542, 0.43F , 161.9819f  },
                    { 1670, 0.435F , 161.9819f  },
                    { 1673, 0.44F , 161.9819f  },
                    { 1758, 0.485F , 237.2704f  },
                    { 1934, 0.5F , 237.2704f  },
                    { 2061, 0.505F , 237.2704f  },
                    { 3461, 0.51F , 237.2704f  },
                    { 1000000000, 0.59F , 514.1935f  },
            };


    /** Indexed by borrower status, then by taxation scale - 1; scale 4 uses a flat rate and has no table. */
    float[][][][] scaleTables = { { scale1, scale2, scale3, null, scale5, scale6, scale7,  },
                                  { scale1HELP, scale2HELP, scale3HELP, null, scale5HELP, scale6HELP, scale7HELP,  },
                                  { scale1FS, scale2FS, scale3FS, null, scale5FS, scale6FS, scale7FS,  },
    		                      { scale1HELPFS, scale2HELPFS, scale3HELPFS, null, scale5HELPFS, scale6HELPFS, scale7HELPFS,  }};

}
