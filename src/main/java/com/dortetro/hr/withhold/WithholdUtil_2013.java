/*
 * Computes whole-dollar weekly withholding amounts, plus extra withholding for a 53rd week or 27th
 * fortnight and a tax offset rate lookup. The resident and foreign-resident entry points add the
 * allowance to the amount paid, cut the sum to whole dollars plus 0.99, check the scale, and then
 * either apply a flat top rate for scale 4 or pick a banded table from weeklyScaleTables by
 * borrower status and scale. getWeeklyWithholdingAmount then finds the first band whose threshold
 * exceeds the earnings and applies rate times earnings minus a fixed amount, rounded. All rates
 * and tables are public mutable instance fields, so changes made to them alter later results on
 * the same instance.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

/**
 * weeklyScaleTables is declared after the scale fields, so its initializer captures the arrays
 * they hold at construction; if it were moved above them it would hold nulls. Reassigning a public
 * scale field later does not update weeklyScaleTables, but changing an element of one of those
 * arrays does.
 */
public class WithholdUtil_2013 implements WithholdUtil {
    /**
     * Four rates, read only through getTaxOffsetRate by index 0 to 3.
     */
    public float[] taxOffsetRate = {.019f, .038f, .083f, .25f};
    /**
     * Flat rate used only for foreign-resident scale 4.
     */
    public float topTaxRate = .45f;
    /**
     * Flat rate used only for resident scale 4.
     */
    public float topTaxRateWithMedicalLevy = 0.465f;
    //FW2.1
    public float[][] scale1 = {
            {45f, .19f, .19f},
            {361f, .2216f, 1.4232f},
            {932f, .3427f, 45.2055f},
            {1188f, .34f, 42.689f},
            {3111f, .385f, 96.1698f},
            {1000000000f, .465f, 345.0928f}};
    //FW2.2
    public float[][] scale2 = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {1282f, .3427f, 165.4424f},
            {1538f, .34f, 161.9809f},
            {3461f, .385f, 231.2116f},
            {1000000000f, .465f, 508.1347f}};
    //FW2.3
    public float[][] scale3 = {{1538f, .325f, .325f},
            {3461f, .37f, 69.2308f},
            {1000000000f, .45f, 346.1538f}};
    //FW2.5
    public float[][] scale5 = {{355f, 0f, 0f},
            {711f, .19f, 67.4635f},
            {1282f, .3277f, 165.4423f},
            {1538f, .325f, 161.9808f},
            {3461f, .37f, 231.2115f},
            {1000000000f, .45f, 508.1346f}};
    //FW2.6
    public float[][] scale6 = {{355f, 0f, 0f},
            {629f, .19f, 67.4635f},
            {711f, .24f, 98.9471f},
            {740f, .3777f, 196.9260f},
            {1282f, .3352f, 165.4425f},
            {1538f, .3325f, 161.9809f},
            {3461f, .3775f, 231.2117f},
            {1000000000f, .4575f, 508.1348f}};
    //FW2.7
    public float[][] scale7 = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {1282f, .3427f, 165.4424f},
            {1538f, .34f, 161.9809f},
            {3461f, .385f, 231.2116f},
            {1000000000f, .465f, 508.1347f}};

    //FW2.1 HELP
    public float[][] scale1HELP = {{45f, .19f, .19f},
            {361f, .2216f, 1.4232f},
            {594f, .3427f, 45.2055f},
            {701f, .3827f, 45.2055f},
            {809f, .3877f, 45.2055f},
            {870f, .3927f, 45.2055f},
            {932f, .3977f, 45.2055f},
            {961f, .395f, 42.6890f},
            {1070f, .4f, 42.6890f},
            {1145f, .405f, 42.6890f},
            {1188f, .41f, 42.6890f},
            {1295f, .455f, 96.1698f},
            {1403f, .46f, 96.1698f},
            {3111f, .465f, 96.1698f},
            {1000000000f, .545f, 345.0928f}};
    //FW2.2 HELP
    public float[][] scale2HELP = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1051f, .3827f, 165.4424f},
            {1159f, .3877f, 165.4424f},
            {1220f, .3927f, 165.4424f},
            {1282f, .3977f, 165.4424f},
            {1311f, .395f, 161.9809f},
            {1420f, .4f, 161.9809f},
            {1495f, .405f, 161.9809f},
            {1538f, .41f, 161.9809f},
            {1645f, .455f, 231.2116f},
            {1753f, .46f, 231.2116f},
            {3461f, .465f, 231.2116f},
            {1000000000f, .545f, 508.1347f}};
    //FW2.3 HELP
    public float[][] scale3HELP = {{944f, .325f, .325f},
            {1051f, .365f, .325f},
            {1159f, .37f, .325f},
            {1220f, .375f, .325f},
            {1311f, .38f, .325f},
            {1420f, .385f, .325f},
            {1495f, .39f, .325f},
            {1538f, .395f, .325f},
            {1645f, .44f, 69.2308f},
            {1753f, .445f, 69.2308f},
            {3461f, .45f, 69.2308f},
            {1000000000f, .53f, 346.1538f}};
    //FW2.5 HELP
    public float[][] scale5HELP = {{355f, 0f, 0f},
            {711f, .19f, 67.4635f},
            {944f, .3277f, 165.4423f},
            {1051f, .3677f, 165.4423f},
            {1159f, .3727f, 165.4423f},
            {1220f, .3777f, 165.4423f},
            {1282f, .3827f, 165.4423f},
            {1311f, .38f, 161.9808f},
            {1420f, .385f, 161.9808f},
            {1495f, .39f, 161.9808f},
            {1538f, .395f, 161.9808f},
            {1645f, .44f, 231.2115f},
            {1753f, .445f, 231.2115f},
            {3461f, .45f, 231.2115f},
            {1000000000f, .53f, 508.1346f}};

    //FW2.6 HELP
    public float[][] scale6HELP = {{355f, 0f, 0f},
            {629f, .19f, 67.4635f},
            {711f, .24f, 98.9471f},
            {740f, .3777f, 196.9260f},
            {944f, .3352f, 165.4425f},
            {1051f, .3752f, 165.4425f},
            {1159f, .3802f, 165.4425f},
            {1220f, .3852f, 165.4425f},
            {1282f, .3902f, 165.4425f},
            {1311f, .3875f, 161.9809f},
            {1420f, .3925f, 161.9809f},
            {1495f, .3975f, 161.9809f},
            {1538f, .4025f, 161.9809f},
            {1645f, .4475f, 231.2117f},
            {1753f, .4525f, 231.2117f},
            {3461f, .4575f, 231.2117f},
            {1000000000f, .5375f, 508.1348f}};
    //FW2.7 HELP
    public float[][] scale7HELP = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1051f, .3827f, 165.4424f},
            {1159f, .3877f, 165.4424f},
            {1220f, .3927f, 165.4424f},
            {1282f, .3977f, 165.4424f},
            {1311f, .395f, 161.9809f},
            {1420f, .4f, 161.9809f},
            {1495f, .405f, 161.9809f},
            {1538f, .41f, 161.9809f},
            {1645f, .455f, 231.2116f},
            {1753f, .46f, 231.2116f},
            {3461f, .465f, 231.2116f},
            {1000000000f, .545f, 508.1347f}};


    //FW2.1 Financial supplement
    public float[][] scale1FS = {{45f, .19f, .19f},
            {361f, .2216f, 1.4232f},
            {594f, .3427f, 45.2055f},
            {809f, .3627f, 45.2055f},
            {932f, .3727f, 45.2055f},
            {1188f, .37f, 42.6890f},
            {1295f, .415f, 96.1698f},
            {3111f, .425f, 96.1698f},
            {1000000000f, .505f, 345.0928f}};
    //FW2.2 Financial supplement
    public float[][] scale2FS = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1159f, .3627f, 165.4424f},
            {1282f, .3727f, 165.4424f},
            {1538f, .37f, 161.9809f},
            {1645f, .415f, 231.2116f},
            {3461f, .425f, 231.2116f},
            {1000000000f, .505f, 508.1347f}};
    //FW2.3 Financial supplement
    public float[][] scale3FS = {{944f, .325f, .325f},
            {1159f, .345f, .325f},
            {1538f, .355f, .325f},
            {1645f, .4f, 69.2308f},
            {3461f, .41f, 69.2308f},
            {1000000000f, .49f, 346.1538f}};
    //FW2.5 Financial supplement
    public float[][] scale5FS = {{355f, 0f, 0f},
            {711f, .19f, 67.4635f},
            {944f, .3277f, 165.4423f},
            {1159f, .3477f, 165.4423f},
            {1282f, .3577f, 165.4423f},
            {1538f, .355f, 161.9808f},
            {1645f, .4f, 231.2115f},
            {3461f, .41f, 231.2115f},
            {1000000000f, .49f, 508.1346f}};
    //FW2.6 Financial supplement
    public float[][] scale6FS = {{355f, 0f, 0f},
            {629f, .19f, 67.4635f},
            {711f, .24f, 98.9471f},
            {740f, .3777f, 196.9260f},
            {944f, .3352f, 165.4425f},
            {1159f, .3552f, 165.4425f},
            {1282f, .3652f, 165.4425f},
            {1538f, .3625f, 161.9809f},
            {1645f, .4075f, 231.2117f},
            {3461f, .4175f, 231.2117f},
            {1000000000f, .4975f, 508.1348f}};
    //FW2.7 Financial supplement
    public float[][] scale7FS = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1159f, .3627f, 165.4424f},
            {1282f, .3727f, 165.4424f},
            {1538f, .37f, 161.9809f},
            {1645f, .415f, 231.2116f},
            {3461f, .425f, 231.2116f},
            {1000000000f, .505f, 508.1347f}};

    //FW2.1 HELP & Financial Supplement
    public float[][] scale1HELPFS = {{45f, .19f, .19f},
            {361f, .2216f, 1.4232f},
            {594f, .3427f, 45.2055f},
            {701f, .4027f, 45.2055f},
            {809f, .4077f, 45.2055f},
            {870f, .4227f, 45.2055f},
            {932f, .4277f, 45.2055f},
            {961f, .425f, 42.6890f},
            {1070f, .43f, 42.6890f},
            {1145f, .435f, 42.6890f},
            {1188f, .44f, 42.6890f},
            {1295f, .485f, 96.1698f},
            {1403f, .5f, 96.1698f},
            {3111f, .505f, 96.1698f},
            {1000000000f, .585f, 345.0928f}};
    //FW2.2 HELP & Financial Supplement
    public float[][] scale2HELPFS = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1051f, .4027f, 165.4424f},
            {1159f, .4077f, 165.4424f},
            {1220f, .4227f, 165.4424f},
            {1282f, .4277f, 165.4424f},
            {1311f, .425f, 161.9809f},
            {1420f, .43f, 161.9809f},
            {1495f, .435f, 161.9809f},
            {1538f, .44f, 161.9809f},
            {1645f, .485f, 231.2116f},
            {1753f, .5f, 231.2116f},
            {3461f, .505f, 231.2116f},
            {1000000000f, .585f, 508.1347f}};
    //FW2.3 HELP & Financial Supplement
    public float[][] scale3HELPFS = {{944f, .325f, .325f},
            {1051f, .385f, .325f},
            {1159f, .39f, .325f},
            {1220f, .405f, .325f},
            {1311f, .41f, .325f},
            {1420f, .415f, .325f},
            {1495f, .42f, .325f},
            {1538f, .425f, .325f},
            {1645f, .47f, 69.2308f},
            {1753f, .485f, 69.2308f},
            {3461f, .49f, 69.2308f},
            {1000000000f, .57f, 346.1538f}};

    //FW2.5 HELP & Financial Supplement
    public float[][] scale5HELPFS = {{355f, 0f, 0f},
            {711f, .19f, 67.4635f},
            {944f, .3277f, 165.4423f},
            {1051f, .3877f, 165.4423f},
            {1159f, .3927f, 165.4423f},
            {1220f, .4077f, 165.4423f},
            {1282f, .4127f, 165.4423f},
            {1311f, .41f, 161.9808f},
            {1420f, .415f, 161.9808f},
            {1495f, .42f, 161.9808f},
            {1538f, .425f, 161.9808f},
            {1645f, .47f, 231.2115f},
            {1753f, .485f, 231.2115f},
            {3461f, .49f, 231.2115f},
            {1000000000f, .57f, 508.1346f}};

    //FW2.6 HELP & Financial Supplement
    public float[][] scale6HELPFS = {{355f, 0f, 0f},
            {629f, .19f, 67.4635f},
            {711f, .24f, 98.9471f},
            {740f, .3777f, 196.9260f},
            {944f, .3352f, 165.4425f},
            {1051f, .3952f, 165.4425f},
            {1159f, .4002f, 165.4425f},
            {1220f, .4152f, 165.4425f},
            {1282f, .4202f, 165.4425f},
            {1311f, .4175f, 161.9809f},
            {1420f, .4225f, 161.9809f},
            {1495f, .4275f, 161.9809f},
            {1538f, .4325f, 161.9809f},
            {1645f, .4775f, 231.2117f},
            {1753f, .4925f, 231.2117f},
            {3461f, .4975f, 231.2117f},
            {1000000000f, .5775f, 508.1348f}};
    //FW2.7 HELP & Financial Supplement
    public float[][] scale7HELPFS = {{355f, 0f, 0f},
            {395f, .19f, 67.4635f},
            {464f, .29f, 106.9673f},
            {711f, .205f, 67.4636f},
            {944f, .3427f, 165.4424f},
            {1051f, .4027f, 165.4424f},
            {1159f, .4077f, 165.4424f},
            {1220f, .4227f, 165.4424f},
            {1282f, .4277f, 165.4424f},
            {1311f, .425f, 161.9809f},
            {1420f, .43f, 161.9809f},
            {1495f, .435f, 161.9809f},
            {1538f, .44f, 161.9809f},
            {1645f, .485f, 231.2116f},
            {1753f, .5f, 231.2116f},
            {3461f, .505f, 231.2116f},
            {1000000000f, .585f, 508.1347f}};
    /**
     * Indexed as [borrowerStatus][scale - 1]. borrowerStatus 0 is the base tables, 1 adds HELP,
     * 2 adds Financial Supplement and 3 adds both. Slot 3 is null because scale 4 is always
     * computed from a flat rate and never looked up here. Any borrowerStatus outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    float[][][][] weeklyScaleTables = {
            {scale1, scale2, scale3, null, scale5, scale6, scale7},
            {scale1HELP, scale2HELP, scale3HELP, null, scale5HELP, scale6HELP, scale7HELP},
            {scale1FS, scale2FS, scale3FS, null, scale5FS, scale6FS, scale7FS},
            {scale1HELPFS, scale2HELPFS, scale3HELPFS, null, scale5HELPFS, scale6HELPFS, scale7HELPFS}};

    /**
     * Accepts only scales 3 and 4; any other scale throws ERPRuntimeException.
     */
    @Override
    public int getForeignResidentWeeklyWithhold(float amountPaid, float allowance, int scale, int borrowerStatus) {
        // The cast drops the cents, truncating toward zero, and 0.99 is then added, so every
        // amount within the same whole dollar gives the same result. For example, 500.40 paid plus
        // 0 allowance becomes 500 and then 500.99.
        float adjustedEarnings = (int) (amountPaid + allowance) + 0.99f;
        if (scale == 3) {
            // Scale 3 reads slot 2 of the chosen borrower-status row.
            return getWeeklyWithholdingAmount(adjustedEarnings, weeklyScaleTables[borrowerStatus][scale - 1]);
        } else if (scale == 4) {
            // borrowerStatus is not read here, so an out-of-range status does not fail for scale
            // 4. Example: 1000.99 * 0.45 = 450.4455, plus 0.5 gives 450.9455, which truncates to
            // 450.
            return (int) (adjustedEarnings * topTaxRate + 0.5f);
        }
        // Reached for scales 1, 2, 5, 6 and 7 as well as any unknown value.
        throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Foreign Resident Withholding.");
    }

    /**
     * Uses borrower status 0, the base tables without HELP or Financial Supplement.
     */
    public int getForeignResidentWeeklyWithhold(float amountPaid, float allowance, int scale) {
        return getForeignResidentWeeklyWithhold(amountPaid, allowance, scale, 0);
    }

    /**
     * Accepts scales 1, 2, 4, 5, 6 and 7; scale 3 and any other value throw ERPRuntimeException.
     */
    @Override
    public int getResidentWeeklyWithhold(float amountPaid, float allowance, int scale, int borrowerStatus) {
        // Applies the same whole-dollar-plus-0.99 normalization as the foreign-resident method, so
        // both paths band earnings the same way.
        float adjustedEarnings = (int) (amountPaid + allowance) + 0.99f;
        if (scale == 1
                || scale == 2
                || scale == 5
                || scale == 6
                || scale == 7) {
            // Scale n reads slot n - 1, so scale 5 uses index 4 and scale 7 uses index 6; slot 3
            // is never reached on this path.
            return getWeeklyWithholdingAmount(adjustedEarnings, weeklyScaleTables[borrowerStatus][scale - 1]);
        } else if (scale == 4) {
            // Example: 1000.99 * 0.465 = 465.46035, plus 0.5 gives 465.96, which truncates to 465.
            // borrowerStatus is ignored for this scale.
            return (int) (adjustedEarnings * topTaxRateWithMedicalLevy + 0.5f);
        }
        // Scale 3 reaches this line even though a table exists for it, because only the
        // foreign-resident path accepts it.
        throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Resident Withholding.");
    }

    /**
     * Uses borrower status 0, the base tables.
     */
    public int getResidentWeeklyWithhold(float amountPaid, float allowance, int scale) {
        return getResidentWeeklyWithhold(amountPaid, allowance, scale, 0);
    }

    /**
     * Returns the array element itself; an index outside 0 to 3 raises
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public float getTaxOffsetRate(int pinterval) {
        // Negative intervals or intervals above 3 are out of range.
        return taxOffsetRate[pinterval];
    }

    //Extra withholding for a 53rd pay week, looked up by weekly earnings
    public int[][] week53 = {{700, 0}, {1550, 3}, {3450, 4}, {100000000, 9}};

    /**
     * Rows are [exclusive upper bound, extra amount] and must stay in ascending bound order,
     * because the first matching row wins.
     */
    @Override
    public int getExtraWeekWithholding(float amountPaid) {
        for (int i = 0; i < week53.length; i++) {
            // The comparison is strict, so earnings of exactly 700 fall into the second row and
            // give 3, while 699.99 gives 0.
            if (amountPaid < week53[i][0]) {
                return week53[i][1];
            }
        }
        // Reached only when amountPaid is at least 100000000, or is NaN, since NaN fails every
        // comparison; the last row's amount of 9 is returned.
        return week53[week53.length - 1][1];
    }

    //Extra withholding for a 27th pay fortnight, looked up by fortnightly earnings
    public int[][] fortnite27 = {{1390, 0}, {2999, 12}, {6800, 16}, {100000000, 36}};

    /**
     * Uses the same first-match scan as the weekly version over fortnite27, in ascending bound
     * order. Example: 2000 is not below 1390 but is below 2999, so it returns 12; exactly 2999
     * returns 16.
     */
    @Override
    public int getExtraFortnightlyWithholding(float amountPaid) {
        for (int i = 0; i < fortnite27.length; i++) {
            if (amountPaid < fortnite27[i][0]) {
                return fortnite27[i][1];
            }
        }
        // Reached only for amountPaid of at least 100000000 or NaN, and returns 36.
        return fortnite27[fortnite27.length - 1][1];
    }

    /**
     * Each table row is [exclusive upper bound, rate, amount subtracted], and rows must be in
     * ascending bound order. Callers pass earnings already normalized to whole dollars plus 0.99.
     * A null table, such as slot 3 of weeklyScaleTables, would throw NullPointerException at
     * table.length.
     */
    public int getWeeklyWithholdingAmount(float amountPaid, float[][] table) {
        int withhold;
        for (int i = 0; i < table.length; i++) {
            // The first row whose bound exceeds the earnings decides the band. Example with scale1
            // and 500.99: the value is not below 45 or 361 but is below 932, so the rate is 0.3427
            // and the subtracted amount is 45.2055.
            if (amountPaid < table[i][0]) {
                // Adding 0.5 before the int cast rounds non-negative results to the nearest
                // dollar. Continuing the example: 500.99 * 0.3427 = 171.6893, minus 45.2055 gives
                // 126.4838, plus 0.5 gives 126.98, which truncates to 126.
                withhold = (int) (amountPaid * table[i][1] - table[i][2] + 0.5f);
                return withhold;
            }
        }
        // Reached only when the earnings are at least the last bound of 1000000000 or are NaN. The
        // last row's rate and amount are then applied; for NaN the int cast yields 0.
        withhold = (int) (amountPaid * table[table.length - 1][1] - table[table.length - 1][2] + 0.5f);
        return withhold;
    }
}
