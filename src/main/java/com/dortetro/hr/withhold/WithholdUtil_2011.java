/*
 * Computes whole-dollar weekly withholding amounts from bracket tables, and fixed extra amounts
 * for pay years with an extra weekly or fortnightly pay. Each table row is {upper bound, rate a,
 * constant b}. getWeeklyWithholdingAmount picks the first row whose bound exceeds the wage and
 * returns wage times a minus b, rounded. The resident and foreign resident methods first reduce
 * wage plus allowances to whole dollars plus 0.99. They then either apply a flat top rate for
 * scale 4 or look the wage up in scaleTables by borrower status and scale. All tables are public,
 * mutable instance fields read by the methods of the same instance.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class WithholdUtil_2011 implements WithholdUtil {

    // Main tax scales for 2011, rows are {weekly wage upper bound, rate a, constant b}
    public float[][] scale1 = {{259,0.1650f,0.1650f}, {394,0.2204f,14.3827f}, {980,0.3350f,59.5615f}, {1221,0.3150f,39.9462f},
            {3144,0.3850f,125.4269f}, {1000000000,0.4650f,376.9654f}};

    /**
     * The first row has zero rate and zero constant, so any rounded wage below 205 withholds 0. In
     * this and every other table, rows must ascend by bound, because the lookup stops at the first
     * bound greater than the wage.
     */
    public float[][] scale2 = {{205,0.0f,0.0f}, {352,0.1513f,31.1538f}, {414,0.2522f,66.7077f}, {571,0.1664f,31.1548f},
            {705,0.1866f,42.6933f}, {1291,0.3350f,147.3625f}, {1532,0.3150f,121.5240f}, {3455,0.3850f,228.7856f},
            {1000000000,0.4650f,505.2163f}};

    /**
     * Reached only through getForeignResidentWeeklyWithhold with scale 3; the resident method
     * rejects scale 3 before any table lookup.
     */
    public float[][] scale3 = {{711,0.2900f,0.2900f}, {1538,0.3000f,7.1154f}, {3461,0.3700f,114.8077f}, {1000000000,0.4500f,391.7308f}};

    /**
     * Sits at index 4 of each scaleTables row, after the null slot for scale 4, so scale - 1 still
     * indexes it correctly.
     */
    public float[][] scale5 = {{205,0.0f,0.0f}, {571,0.1513f,31.1538f}, {705,0.1715f,42.6923f}, {1291,0.3200f,147.4538f},
            {1532,0.3000f,121.6154f}, {3455,0.3700f,228.8769f}, {1000000000,0.4500f,505.3077f}};

    public float[][] scale6 = {{205,0.0f,0.0f}, {571,0.1513f,31.1538f}, {594,0.1715f,42.6923f}, {699,0.2219f,72.6885f},
            {705,0.1790f,42.6925f}, {1291,0.3275f,147.4078f}, {1532,0.3075f,121.5694f}, {3455,0.3775f,228.8309f},
            {1000000000,0.4575f,505.2617f}};

    public float[][] scale7 = {{207,0.0f,0.0f}, {355,0.1500f,31.1538f}, {418,0.2500f,66.7077f}, {576,0.1650f,31.1548f},
            {711,0.1850f,42.6933f}, {1298,0.3350f,149.4240f}, {1538,0.3150f,123.4625f}, {3461,0.3850f,231.1548f},
            {1000000000,0.4650f,508.0779f}};

    /**
     *  HELP variants of the scales.
     */
    public float[][] scale1HELP = {{259,0.165f,0.165f}, {394,0.2204f,14.3827f}, {546,0.3350f,59.5615f}, {644,0.3750f,59.5615f},
                                    {743,0.3800f,59.5615f}, {798,0.3850f,59.5615f},{882,0.3900f,59.5615f},{980,0.3950f,59.5615f},
                                    {982,0.3750f,39.9462f}, {1050,0.3800f,39.9462f}, {1187,0.3850f,39.9462f}, {1221,0.3900f,39.9462f},
                                    {1286,0.4600f,125.4269f}, {3144,0.4650f,125.4269f}, {1000000000,0.5450f,376.9654f}};
    /**
     * Its first five rows repeat scale2 exactly. From 705 upward the bands are split more finely,
     * and the constant b stays fixed within each group of rows while only the rate changes.
     */
    public float[][] scale2HELP = {{205,0.0000f,0f}, {352,0.1513f,31.1538f}, {414,0.2522f,66.7077f}, {571,0.1664f,31.1548f},
                                    {705,0.1866f,42.6933f}, {863,0.3350f,147.3625f}, {962,0.3750f,147.3625f}, {1060,0.3800f,147.3625f},
                                    {1116,0.3850f,147.3625f}, {1199,0.3900f,147.3625f}, {1291,0.3950f,147.3625f}, {1299,0.3750f,121.5240f},
                                    {1367,0.3800f,121.5240f}, {1505,0.3850f,121.5240f}, {1532,0.3900f,121.5240f}, {1604,0.4600f,228.7856f},
                                    {3455,0.4650f,228.7856f}, {1000000000,0.5450f,505.2163f}};
    public float[][] scale3HELP = {{711,0.2900f,0.2900f}, {863,0.3000f,7.1154f}, {962,0.3400f,7.1154f}, {1060,0.3450f,7.1154f},
                                    {1116,0.3500f,7.1154f}, {1199,0.3550f,7.1154f}, {1299,0.3600f,7.1154f}, {1367,0.3650f,7.1154f},
                                    {1505,0.3700f,7.1154f}, {1538,0.3750f,7.1154f}, {1604,0.4450f,114.8077f}, {3461,0.4500f,114.8077f},
                                    {1000000000,0.5300f,391.7308f}};
    public float[][] scale5HELP = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {705,0.1715f,42.6923f}, {863,0.3200f,147.4538f},
                                    {962,0.3600f,147.4538f}, {1060,0.3650f,147.4538f}, {1116,0.3700f,147.4538f}, {1199,0.3750f,147.4538f},
                                    {1291,0.3800f,147.4538f}, {1299,0.3600f,121.6154f}, {1367,0.3650f,121.6154f}, {1505,0.3700f,121.6154f},
                                    {1532,0.3750f,121.6154f}, {1604,0.4450f,228.8769f}, {3455,0.4500f,228.8769f}, {1000000000,0.5300f,505.3077f}};
    public float[][] scale6HELP = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {594,0.1715f,42.6923f}, {699,0.2219f,72.6885f},
                                    {705,0.1790f,42.6925f}, {863,0.3275f,147.4078f}, {962,0.3675f,147.4078f}, {1060,0.3725f,147.4078f},
                                    {1116,0.3775f,147.4078f}, {1199,0.3825f,147.4078f}, {1291,0.3875f,147.4078f}, {1299,0.3675f,121.5694f},
                                    {1367,0.3725f,121.5694f}, {1505,0.3775f,121.5694f}, {1532,0.3825f,121.5694f}, {1604,0.4525f,228.8309f},
                                    {3455,0.4575f,228.8309f}, {1000000000,0.5375f,505.2617f}};          
    public float[][] scale7HELP = {{207,0.0000f,0f}, {355,0.1500f,31.1538f}, {418,0.2500f,66.7077f}, {576,0.1650f,31.1548f},
                                    {711,0.1850f,42.6933f}, {863,0.3350f,149.4240f}, {962,0.3750f,149.4240f}, {1060,0.3800f,149.4240f},
                                    {1116,0.3850f,149.4240f}, {1199,0.3900f,149.4240f}, {1298,0.3950f,149.4240f}, {1299,0.3750f,123.4625f},
                                    {1367,0.3800f,123.4625f}, {1505,0.3850f,123.4625f}, {1538,0.3900f,123.4625f}, {1604,0.4600f,231.1548f},
                                    {3461,0.4650f,231.1548f}, {1000000000,0.5450f,508.0779f}};      
    /**
     *  FS variants of the scales.
     */
    public float[][] scale1FS = {{259,0.165f,0.165f}, {394,0.2204f,14.3827f}, {546,0.3350f,59.5615f}, {743,0.3550f,59.5615f},
                                    {980,0.3650f,59.5615f}, {1187,0.3450f,39.9462f}, {1221,0.3550f,39.9462f}, {3144,0.4250f,125.4269f},
                                    {1000000000,0.5050f,376.9654f}};
    /**
     * The trailing comma before the closing brace is allowed by Java and adds no row; the same
     * holds for the other FS tables.
     */
    public float[][] scale2FS = {{205,0.0000f,0f}, {352,0.1513f,31.1538f}, {414,0.2522f,66.7077f}, {571,0.1664f,31.1548f},
                                    {705,0.1866f,42.6933f}, {863,0.3350f,147.3625f}, {1060,0.3550f,147.3625f}, {1291,0.3650f,147.3625f},
                                    {1505,0.3450f,121.5240f}, {1532,0.3550f,121.5240f}, {3455,0.4250f,228.7856f}, {1000000000,0.5050f,505.2163f},};
    public float[][] scale3FS = {{711,0.2900f,0.2900f}, {863,0.3000f,7.1154f}, {1060,0.3200f,7.1154f}, {1505,0.3300f,7.1154f},
                                    {1538,0.3400f,7.1154f}, {3461,0.4100f,114.8077f}, {1000000000,0.4900f,391.7308f},};
    public float[][] scale5FS = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {705,0.1715f,42.6923f}, {863,0.3200f,147.4538f},
                                    {1060,0.3400f,147.4538f}, {1291,0.3500f,147.4538f}, {1505,0.3300f,121.6154f}, {1532,0.3400f,121.6154f},
                                    {3455,0.4100f,228.8769f}, {1000000000,0.4900f,505.3077f},};
    public float[][] scale6FS = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {594,0.1715f,42.6923f}, {699,0.2219f,72.6885f},
                                    {705,0.1790f,42.6925f}, {863,0.3275f,147.4078f}, {1060,0.3475f,147.4078f}, {1291,0.3575f,147.4078f},
                                    {1505,0.3375f,121.5694f}, {1532,0.3475f,121.5694f}, {3455,0.4175f,228.8309f}, {1000000000,0.4975f,505.2617f},};          
    public float[][] scale7FS = {{207,0.0000f,0f}, {355,0.1500f,31.1538f}, {418,0.2500f,66.7077f}, {576,0.1650f,31.1548f},
                                    {711,0.1850f,42.6933f}, {863,0.3350f,149.4240f}, {1060,0.3550f,149.4240f}, {1298,0.3650f,149.4240f},
                                    {1505,0.3450f,123.4625f}, {1538,0.3550f,123.4625f}, {3461,0.4250f,231.1548f}, {1000000000,0.5050f,508.0779f},};      
    /**
     *  HELP and FS variants of the scales.
     */
    public float[][] scale1HELPFS = {{259,0.165f,0.165f}, {394,0.2204f,14.3827f}, {546,0.3350f,59.5615f}, {644,0.3950f,59.5615f},
                                    {743,0.4000f,59.5615f}, {798,0.4150f,59.5615f}, {882,0.4200f,59.5615f}, {980,0.4250f,59.5615f},
                                    {982,0.4050f,39.9462f}, {1050,0.4100f,39.9462f}, {1187,0.4150f,39.9462f}, {1221,0.4300f,39.9462f},
                                    {1286,0.5000f,125.4269f}, {3144,0.5050f,125.4269f}, {1000000000,0.5850f,376.9654f}};
    public float[][] scale2HELPFS = {{205,0.0000f,0f}, {352,0.1513f,31.1538f}, {414,0.2522f,66.7077f}, {571,0.1664f,31.1548f},
                                    {705,0.1866f,42.6933f}, {863,0.3350f,147.3625f}, {962,0.3950f,147.3625f}, {1060,0.4000f,147.3625f},
                                    {1116,0.4150f,147.3625f}, {1199,0.4200f,147.3625f}, {1291,0.4250f,147.3625f}, {1299,0.4050f,121.5240f},
                                    {1367,0.4100f,121.5240f}, {1505,0.4150f,121.5240f}, {1532,0.4300f,121.5240f}, {1604,0.5000f,228.7856f},
                                    {3455,0.5050f,228.7856f}, {1000000000,0.5850f,505.2163f}};
    public float[][] scale3HELPFS = {{711,0.2900f,0.2900f}, {863,0.3000f,7.1154f}, {962,0.3600f,7.1154f}, {1060,0.3650f,7.1154f},
                                    {1116,0.3800f,7.1154f}, {1199,0.3850f,7.1154f}, {1299,0.3900f,7.1154f}, {1367,0.3950f,7.1154f},
                                    {1505,0.4000f,7.1154f}, {1538,0.4150f,7.1154f}, {1604,0.4850f,114.8077f}, {3461,0.4900f,114.8077f},
                                    {1000000000,0.5700f,391.7308f}};
    public float[][] scale5HELPFS = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {705,0.1715f,42.6923f}, {863,0.3200f,147.4538f},
                                    {962,0.3800f,147.4538f}, {1060,0.3850f,147.4538f}, {1116,0.4000f,147.4538f}, {1199,0.4050f,147.4538f},
                                    {1291,0.4100f,147.4538f}, {1299,0.3900f,121.6154f}, {1367,0.3950f,121.6154f}, {1505,0.4000f,121.6154f},
                                    {1532,0.4150f,121.6154f}, {1604,0.4850f,228.8769f}, {3455,0.4900f,228.8769f}, {1000000000,0.5700f,505.3077f}};
    public float[][] scale6HELPFS = {{205,0.0000f,0f}, {571,0.1513f,31.1538f}, {594,0.1715f,42.6923f}, {699,0.2219f,72.6885f},
                                    {705,0.1790f,42.6925f}, {863,0.3275f,147.4078f}, {962,0.3875f,147.4078f}, {1060,0.3925f,147.4078f},
                                    {1116,0.4075f,147.4078f}, {1199,0.4125f,147.4078f}, {1291,0.4175f,147.4078f}, {1299,0.3975f,121.5694f},
                                    {1367,0.4025f,121.5694f}, {1505,0.4075f,121.5694f}, {1532,0.4225f,121.5694f}, {1604,0.4925f,228.8309f},
                                    {3455,0.4975f,228.8309f}, {1000000000,0.5775f,505.2617f}};          
    /**
     * Must stay declared above scaleTables. Instance field initializers run in textual order, so a
     * scale array declared after scaleTables would still be null when scaleTables captures it.
     * scaleTables holds references to these arrays, so a field later reassigned to a new array is
     * not seen by the lookups.
     */
    public float[][] scale7HELPFS = {{207,0.0000f,0f}, {355,0.1500f,31.1538f}, {418,0.2500f,66.7077f}, {576,0.1650f,31.1548f},
                                    {711,0.1850f,42.6933f}, {863,0.3350f,149.4240f}, {962,0.3950f,149.4240f}, {1060,0.4000f,149.4240f},
                                    {1116,0.4150f,149.4240f}, {1199,0.4200f,149.4240f}, {1298,0.4250f,149.4240f}, {1299,0.4050f,123.4625f},
                                    {1367,0.4100f,123.4625f}, {1505,0.4150f,123.4625f}, {1538,0.4300f,123.4625f}, {1604,0.5000f,231.1548f},
                                    {3461,0.5050f,231.1548f}, {1000000000,0.5850f,508.0779f}};      

    // Indexed by [variant][scale - 1]; scale 4 has no table
    float[][][][] scaleTables = {{scale1, scale2, scale3, null, scale5, scale6, scale7},
                                 {scale1HELP, scale2HELP, scale3HELP, null, scale5HELP, scale6HELP, scale7HELP},
                                 {scale1FS, scale2FS, scale3FS, null, scale5FS, scale6FS, scale7FS},
                                 {scale1HELPFS, scale2HELPFS, scale3HELPFS, null, scale5HELPFS, scale6HELPFS, scale7HELPFS}};

    /**
     *  Extra withholding for years with 53 weekly or 27 fortnightly pays.
     *  Rows are {wage upper bound, extra amount}.
     */
    public int[][] week53 = {{675,0}, {1550,2}, {3450,4}, {100000000,9}};
    /**
     * Same layout as week53 and scanned the same way by getExtraFortnightlyWithholding; the bounds
     * must ascend because the first bound greater than the wage wins.
     */
    public int[][] fortnite27 = {{1390,0}, {3050,10}, {6850,17}, {100000000,37}};

    /**
     * Returns the extra amount from the first fortnite27 row whose bound is strictly greater than
     * the wage. A wage of exactly 1390 is not below 1390 but is below 3050, so it gets 10; 1389.50
     * gets 0.
     */
    @Override
    public int getExtraFortnightlyWithholding( float fortnightlyWage ) {
        for( int i=0; i<fortnite27.length; i++) {
            if( fortnightlyWage < fortnite27[i][0] ) return fortnite27[i][1];
        }
        // Reached only for wages at or above 100000000, and returns the last row's amount, the
        // same value that row would give inside the loop.
        return fortnite27[fortnite27.length-1][1];
    }

    /**
     * Scans week53 in the same way. For a weekly wage of 1000, 675 is not exceeded but 1550 is, so
     * the extra is 2; a wage at or above the last bound falls through to the last row's 9.
     */
    @Override
    public int getExtraWeekWithholding( float weeklyWage ) {
        for( int i=0; i<week53.length; i++) {
            if( weeklyWage < week53[i][0] ) return week53[i][1];
        }
        return week53[week53.length-1][1];
    }

    /**
     * Passes borrowerStatus 0, so only the base scale tables are used.
     */
    public int getForeignResidentWeeklyWithhold( float weeklyWage, float weeklyAllowances, int scale ) {
        return getForeignResidentWeeklyWithhold(weeklyWage, weeklyAllowances, scale, 0);
    }

    @Override
    public int getForeignResidentWeeklyWithhold( float weeklyWage, float weeklyAllowances, int scale, int borrowerStatus ) {
        // Truncates wage plus allowances to whole dollars and then adds 0.99, so 300.40 plus 20.00
        // and 320.00 plus 0 both become 320.99. Reassigning the parameter affects only this call.
        weeklyWage = (int)(weeklyWage+weeklyAllowances)+ 0.99f; // Rounding up the combined weekly amount

        // Scale 4 uses neither borrowerStatus nor the tables, so an out-of-range status does not
        // throw there. Only scale 3 indexes scaleTables, where a status outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException. Example for scale 3: 500.99 is below 711, giving 500.99
        // × 0.29 − 0.29 + 0.5 = 145.497, returned as 145.
        if( scale == 4 )  // Top Tax scale
            return (int) (weeklyWage * topTaxRate + 0.5f);
        else if( scale == 3 )
            return getWeeklyWithholdingAmount( weeklyWage, scaleTables[borrowerStatus][scale-1] );
        // No other scale is applicable for this withholding category
        throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Foreign Resident Withholding.");
    }

    /**
     * Passes borrowerStatus 0, so only the base scale tables are used.
     */
    public int getResidentWeeklyWithhold( float weeklyWage, float weeklyAllowances, int scale ) {
        return getResidentWeeklyWithhold(weeklyWage, weeklyAllowances, scale, 0);
    }

    @Override
    public int getResidentWeeklyWithhold( float weeklyWage, float weeklyAllowances, int scale, int borrowerStatus ) {
        // Example for scale 2 with wage 300.40 and allowances 20: the amount becomes 320.99, which
        // is below 352. The lookup then gives 320.99 × 0.1513 − 31.1538 + 0.5 = 17.91, returned as
        // 17.
        weeklyWage = (int)(weeklyWage+weeklyAllowances)+ 0.99f; // Rounding up the combined weekly amount

        // borrowerStatus selects the variant row of scaleTables: 0 is the base scales, 1 HELP, 2 FS
        // and 3 HELP plus FS. Any other value throws ArrayIndexOutOfBoundsException. Scale 4
        // never reaches the table lookup, so its null entry is not read.
        if( scale == 1 || scale == 2 )
            return getWeeklyWithholdingAmount( weeklyWage, scaleTables[borrowerStatus][scale-1] );
        else if( scale == 4 )  // Top Tax scale
            return (int)(weeklyWage * topTaxRateWithMedicalLevy + 0.5f);
        else if( scale == 5 || scale == 6 || scale == 7 )
            return getWeeklyWithholdingAmount( weeklyWage, scaleTables[borrowerStatus][scale-1] );
        else      // No other scale is applicable for this withholding category
            throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Resident Withholding.");
    }

    /**
     * Indexed by pay interval, so valid intervals are 0 to 3. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public float[] taxOffsetRate = {0.0190f, 0.0380f, 0.0830f, 0.2500f};
    /**
     * Flat rate for foreign resident scale 4. For 2000.99 it gives 2000.99 × 0.45 + 0.5 = 900.95,
     * truncated to 900.
     */
    public float topTaxRate = 0.4500f;
    /**
     * Flat rate for resident scale 4. For 2000.99 it gives 2000.99 × 0.465 + 0.5 = 930.96,
     * truncated to 930.
     */
    public float topTaxRateWithMedicalLevy = 0.4650f;
    @Override
    public float getTaxOffsetRate(int pinterval) {
        return taxOffsetRate[pinterval];
    }

    /**
     * Returns (int)(wage × a − b + 0.5) for the first row whose bound is strictly greater than the
     * wage, so a wage equal to a bound uses the next row. The cast truncates, so for non-negative
     * results this rounds to the nearest whole amount with halves going up. Example with scale1:
     * 300.99 is not below 259 but is below 394, giving 300.99 × 0.2204 − 14.3827 + 0.5 = 52.46,
     * returned as 52. An empty table skips the loop and the fallback then throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getWeeklyWithholdingAmount( float taxableWage, float[][] table ) {
        for( int i=0; i<table.length; i++ ) {
            if( taxableWage < table[i][0] ) {
                return (int) (taxableWage * table[i][1] - table[i][2] + 0.5f);
            }
        }
        // Reached only when the wage is not below the last bound, which is 1000000000 in every
        // table here. The last row's formula is then applied unchanged.
        int len = table.length-1;
        return (int) (taxableWage * table[len][1] - table[len][2] + 0.5f);
    }
}
