/*
 * Computes whole-dollar withholding amounts from a weekly amount using banded tables, where each
 * row gives an upper bound, a multiplier and an amount to subtract. The resident and
 * foreign-resident methods first add the allowance and round the amount. For scale 4 they then
 * apply a flat multiplier; otherwise they pick a table from scaleTables by borrower status and
 * scale and pass it to getWeeklyWithholdingAmount. Two small tables give a fixed extra amount for
 * a gross weekly or fortnightly figure, and a short array gives an offset rate by index. All
 * tables are public mutable instance fields, and scaleTables holds references to the same array
 * objects.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class WithholdUtil_2021 implements WithholdUtil {

    /**
     * Flat multiplier for scale 4 in the foreign-resident calculation; the product is rounded half
     * up to a whole number.
     */
    public float topTaxRate = 0.45f;

    /**
     * Flat multiplier for scale 4 in the resident calculation, used in place of any table.
     */
    public float topTaxRateWithMedicalLevy = 0.47f;

    /**
     * getTaxOffsetRate returns an element of this array by position, so its length sets the range
     * of valid intervals.
     */
    public float[] taxOffsetRate = {0.019f,0.038f,0.083f,0.25f};

    // each row: {gross amount upper bound, extra withholding}
    public int[][] week53 = {{725,0},{1700,3},{3500,4},{100000000,9}};
    /**
     * Same row layout as week53. Both are scanned from the top for the first bound strictly
     * greater than the amount, so bounds must stay in ascending order, and an amount equal to a
     * bound falls into the next row.
     */
    public int[][] fortnite27 = {{1400,0},{3400,12},{6900,17},{100000000,37}};

    // each row: {weekly amount upper bound, rate, amount subtracted}
    public float[][] scale1 = new float[][]{
            {72f,0.19f,0.19f},
            {361f,0.2342f,3.213f},
            {932f,0.3477f,44.2476f},
            {1380f,0.345f,41.7311f},
            {3111f,0.39f,103.8657f},
            {1000000000f,0.47f,352.7888f},
    };


    /**
     * Scale 7 for borrower status 0 is a copy of these rows. Keep the two in step.
     */
    public float[][] scale2 = new float[][]{
            {355f,0,0},
            {422f,0.19f,67.4635f},
            {528f,0.29f,109.7327f},
            {711f,0.21f,67.4635f},
            {1282f,0.3477f,165.4423f},
            {1730f,0.345f,161.9808f},
            {3461f,0.39f,239.8654f},
            {1000000000f,0.47f,516.7885f},
    };


    /**
     * No zero-rate first row, so any positive amount below 1730 is multiplied by 0.325; for
     * example 100.99 gives 100.99 × 0.325 − 0.325 + 0.5 ≈ 32.99, truncated to 32.
     */
    public float[][] scale3 = new float[][]{
            {1730f,0.325f,0.325f},
            {3461f,0.37f,77.8846f},
            {1000000000f,0.45f,354.8077f},
    };

    public float[][] scale5 = new float[][]{
            {355f,0,0},
            {711f,0.19f,67.4635f},
            {1282f,0.3277f,165.4423f},
            {1730f,0.325f,161.9808f},
            {3461f,0.37f,239.8654f},
            {1000000000f,0.45f,516.7885f},
    };

    public float[][] scale6 = new float[][]{
            {355f,0,0},
            {711f,0.19f,67.4635f},
            {713f,0.3277f,165.4423f},
            {891f,0.3777f,201.1048f},
            {1282f,0.3377f,165.4425f},
            {1730f,0.335f,161.9810f},
            {3461f,0.38f,239.8656f},
            {1000000000f,0.46f,516.7887f},
    };

    /**
     * A separate array from scale2, so editing elements of one leaves the other unchanged.
     * scaleTables is built from these fields at construction, after the arrays above are
     * initialised in declaration order; replacing a field with a new array afterwards does not
     * change what scaleTables holds.
     */
    public float[][] scale7 = new float[][]{
            {355f,0,0},
            {422f,0.19f,67.4635f},
            {528f,0.29f,109.7327f},
            {711f,0.21f,67.4635f},
            {1282f,0.3477f,165.4423f},
            {1730f,0.345f,161.9808f},
            {3461f,0.39f,239.8654f},
            {1000000000f,0.47f,516.7885f},
    };

    // STSL scale 1
    public float[][] scale1STSL = {
            {72f,0.19f,0.19f},
            {361f,0.2342f,3.213f},
            {546f,0.3477f,44.2476f},
            {685f,0.3577f,44.2476f},
            {747f,0.3677f,44.2476f},
            {813f,0.3727f,44.2476f},
            {882f,0.3777f,44.2476f},
            {932f,0.3827f,44.2476f},
            {956f,0.3800f,41.7311f},
            {1035f,0.3850f,41.7311f},
            {1118f,0.3900f,41.7311f},
            {1206f,0.3950f,41.7311f},
            {1299f,0.4000f,41.7311f},
            {1380f,0.4050f,41.7311f},
            {1398f,0.4500f,103.8657f},
            {1503f,0.4550f,103.8657f},
            {1615f,0.4600f,103.8657f},
            {1732f,0.4650f,103.8657f},
            {1855f,0.4700f,103.8657f},
            {1990f,0.4750f,103.8657f},
            {2130f,0.4800f,103.8657f},
            {2279f,0.4850f,103.8657f},
            {3111f,0.4900f,103.8657f},
            {1000000000f,0.5700f,352.7888f},
    };
    // STSL scale 2
    public float[][] scale2STSL = {
            {355,0,0},
            {422,0.1900f,67.4635f},
            {528,0.2900f,109.7327f},
            {711,0.2100f,67.4635f},
            {896,0.3477f,165.4423f},
            {1035,0.3577f,165.4423f},
            {1097,0.3677f,165.4423f},
            {1163,0.3727f,165.4423f},
            {1232,0.3777f,165.4423f},
            {1282,0.3827f,165.4423f},
            {1306,0.3800f,161.9808f},
            {1385,0.3850f,161.9808f},
            {1468,0.3900f,161.9808f},
            {1556,0.3950f,161.9808f},
            {1649,0.4000f,161.9808f},
            {1730,0.4050f,161.9808f},
            {1748,0.4500f,239.8654f},
            {1853,0.4550f,239.8654f},
            {1965,0.4600f,239.8654f},
            {2082,0.4650f,239.8654f},
            {2205,0.4700f,239.8654f},
            {2340,0.4750f,239.8654f},
            {2480,0.4800f,239.8654f},
            {2629,0.4850f,239.8654f},
            {3461,0.4900f,239.8654f},
            {1000000000f,0.5700f,516.7885f},



    };

    // STSL scale 3
    public float[][] scale3STSL = {
            {896,0.3250f,0.3250f},
            {1035,0.3350f,0.3250f},
            {1097,0.3450f,0.3250f},
            {1163,0.3500f,0.3250f},
            {1232,0.3550f,0.3250f},
            {1306,0.3600f,0.3250f},
            {1385,0.3650f,0.3250f},
            {1468,0.3700f,0.3250f},
            {1556,0.3750f,0.3250f},
            {1649,0.3800f,0.3250f},
            {1730,0.3850f,0.3250f},
            {1748,0.4300f,77.8846f},
            {1853,0.4350f,77.8846f},
            {1965,0.4400f,77.8846f},
            {2082,0.4450f,77.8846f},
            {2205,0.4500f,77.8846f},
            {2340,0.4550f,77.8846f},
            {2480,0.4600f,77.8846f},
            {2629,0.4650f,77.8846f},
            {3461,0.4700f,77.8846f},
            {1000000000f,0.5500f,354.8077f},

    };

    // STSL scale 5
    public float[][] scale5STSL = {
            {355,0f,0f},
            {711,0.1900f,67.4635f},
            {896,0.3277f,165.4423f},
            {1035,0.3377f,165.4423f},
            {1097,0.3477f,165.4423f},
            {1163,0.3527f,165.4423f},
            {1232,0.3577f,165.4423f},
            {1282,0.3627f,165.4423f},
            {1306,0.3600f,161.9808f},
            {1385,0.3650f,161.9808f},
            {1468,0.3700f,161.9808f},
            {1556,0.3750f,161.9808f},
            {1649,0.3800f,161.9808f},
            {1730,0.3850f,161.9808f},
            {1748,0.4300f,239.8654f},
            {1853,0.4350f,239.8654f},
            {1965,0.4400f,239.8654f},
            {2082,0.4450f,239.8654f},
            {2205,0.4500f,239.8654f},
            {2340,0.4550f,239.8654f},
            {2480,0.4600f,239.8654f},
            {2629,0.4650f,239.8654f},
            {3461,0.4700f,239.8654f},
            {1000000000f,0.5500f,516.7885f},

    };

    // STSL scale 6
    public float[][] scale6STSL = {
            {355,0f,0f},
            {711,0.1900f,67.4635f},
            {713,0.3277f,165.4423f},
            {891,0.3777f,201.1048f},
            {896,0.3377f,165.4425f},
            {1035,0.3477f,165.4425f},
            {1097,0.3577f,165.4425f},
            {1163,0.3627f,165.4425f},
            {1232,0.3677f,165.4425f},
            {1282,0.3727f,165.4425f},
            {1306,0.3700f,161.9810f},
            {1385,0.3750f,161.9810f},
            {1468,0.3800f,161.9810f},
            {1556,0.3850f,161.9810f},
            {1649,0.3900f,161.9810f},
            {1730,0.3950f,161.9810f},
            {1748,0.4400f,239.8656f},
            {1853,0.4450f,239.8656f},
            {1965,0.4500f,239.8656f},
            {2082,0.4550f,239.8656f},
            {2205,0.4600f,239.8656f},
            {2340,0.4650f,239.8656f},
            {2480,0.4700f,239.8656f},
            {2629,0.4750f,239.8656f},
            {3461,0.4800f,239.8656f},
            {1000000000f,0.5600f,516.7887f},

    };

    // STSL scale 7 = same as STSL scale 2
    public float[][] scale7STSL = scale2STSL;

    // indexed by [borrowerStatus][scale - 1]; scale 4 uses a flat rate and has no table
    float[][][][] scaleTables = {
        {scale1,scale2,scale3,null,scale5,scale6,scale7}
            ,{scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale2STSL}
            ,{scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale2STSL}
            ,{scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale2STSL}
    };

    /**
     * Returns the extra amount for the first fortnite27 row whose bound exceeds the gross figure.
     * For example, 2000 is not below 1400 but is below 3400, so it returns 12.
     */
    @Override
    public int getExtraFortnightlyWithholding(float grossFortnightly) {

        for (int i = 0; i < fortnite27.length; i++) {
            if (grossFortnightly < fortnite27[i][0]) {
                return fortnite27[i][1];
            }
        }
        // Reached only when the amount is at or above the final bound, so the top row's value
        // covers everything higher.
        return fortnite27[fortnite27.length - 1][1];

    }

    /**
     * Same scan over week53: a gross weekly amount of 1000 passes 725 and stops at 1700, returning
     * 3, and an amount of exactly 725 also returns 3.
     */
    @Override
    public int getExtraWeekWithholding(float grossWeekly) {

        for (int i = 0; i < week53.length; i++) {
            if (grossWeekly < week53[i][0]) {
                return week53[i][1];
            }
        }
        return week53[week53.length - 1][1];


    }

    /**
     * Accepts the same scales as the four-argument form, 3 and 4, with any other scale throwing
     * ERPRuntimeException.
     */
    public int getForeignResidentWeeklyWithhold(float weeklyAmount, float allowance, int scale) {
        // Defaults to borrower status 0, which uses the base scales without STSL.
        return getForeignResidentWeeklyWithhold(weeklyAmount,allowance,scale,0);
    }

    /**
     * The borrower status indexes scaleTables and must be 0 to 3. Status 0 uses the base scales and 1 to
     * 3 use the STSL scales.
     */
    @Override
    public int getForeignResidentWeeklyWithhold(float weeklyAmount, float allowance, int scale, int borrowerStatus) {

        // Drops the cents of the combined amount and adds 0.99, so each figure is taken as the top
        // of its whole dollar; 500.40 with no allowance becomes 500.99, and 500.00 also becomes
        // 500.99.
        weeklyAmount = (int) (weeklyAmount + allowance) + 0.99f;

        if (scale == 4) {
            // Half-up rounding: 1000.99 × 0.45 = 450.4455, plus 0.5, truncates to 450. The
            // borrower status is not read on this path, so an out-of-range status does not fail
            // here.
            return (int) (weeklyAmount * topTaxRate + 0.5f);
        }

        if (scale == 3) {
            // Only scale 3 reaches a table here. scaleTables[borrowerStatus][2] is scale3 for
            // status 0 and scale3STSL for 1 to 3, and a status outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return getWeeklyWithholdingAmount(weeklyAmount,scaleTables[borrowerStatus][scale - 1]);
        } else {
            throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Foreign Resident Withholding.");
        }

    }



    public int getResidentWeeklyWithhold(float weeklyAmount, float allowance, int scale) {

        // Defaults to borrower status 0, which uses the base scales without STSL.
        return getResidentWeeklyWithhold(weeklyAmount,allowance,scale,0);
    }

    @Override
    public int getResidentWeeklyWithhold(float weeklyAmount, float allowance, int scale, int borrowerStatus) {
        // Same whole-dollar rounding as the foreign-resident method, done before the scale checks
        // so the table and flat-rate paths both see the adjusted amount.
        weeklyAmount = (int) (weeklyAmount + allowance) + 0.99f;

        // Scale 3 is excluded here and throws below. With a borrower status of 1 to 3, scale 7 looks up
        // scale2STSL.
        if (scale == 1 || scale == 2 || scale == 5 || scale == 6 || scale == 7) {
            // The table index is scale − 1, and 4 is not in the accepted set, so scale 4's null
            // entry is never read. Example: scale 1, status 0 and an adjusted 500.99 fall in
            // scale1's 932 row, giving 500.99 × 0.3477 − 44.2476 + 0.5 ≈ 130.45, truncated to 130.
            return getWeeklyWithholdingAmount(weeklyAmount,scaleTables[borrowerStatus][scale - 1]);
        }

        if (scale == 4) {
            // 1000.99 × 0.47 = 470.4653, plus 0.5, truncates to 470.
            return (int)(weeklyAmount * topTaxRateWithMedicalLevy + 0.5f);
        } else {
            // Scale 3, zero, negative scales and scales above 7 all end here.
            throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Resident Withholding.");
        }


    }

    @Override
    public float getTaxOffsetRate(int pinterval) {
        // The interval is used directly as the array index, so only 0 to 3 are accepted. Any other
        // value throws ArrayIndexOutOfBoundsException.
        return taxOffsetRate[pinterval];
    }

    /**
     * Finds the first row whose bound is strictly greater than the amount and returns amount ×
     * rate − subtraction, rounded half up by adding 0.5 before the int cast. Rows must be sorted
     * by ascending bound. A null table throws NullPointerException, and an empty one skips the
     * loop and throws ArrayIndexOutOfBoundsException on the fallback line.
     */
    public int getWeeklyWithholdingAmount(float weeklyAmount, float[][] scaleSet) {

        int result = 0;

        for (int i = 0; i < scaleSet.length; i++) {
            if (weeklyAmount < scaleSet[i][0]) {
                result = (int) (weeklyAmount * scaleSet[i][1] - scaleSet[i][2]+ 0.5f);
                return result;
            }
        }

        // Applies the top row to amounts at or above its bound; with the 1000000000 bounds in the
        // shown tables, amounts below that always return from the loop instead.
        result = (int) (weeklyAmount * scaleSet[scaleSet.length - 1][1] - scaleSet[scaleSet.length - 1][2]+ 0.5f);

        return result;

    }

}
