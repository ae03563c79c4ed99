package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

/**
 * The weekly scale tables and extra withholding tables are held as public arrays and are looked up
 * by upper bound.
 */
public class WithholdUtil_2020 implements WithholdUtil {

    /**
     * These four values are read only through getTaxOffsetRate by index.
     */
    public float taxOffsetRate[] = {0.019f, 0.038f, 0.083f, 0.25f};
    /**
     * This is the flat rate for foreign resident scale 4.
     */
    public float topTaxRate = 0.450f;
    /**
     * This is the flat rate for resident scale 4.
     */
    public float topTaxRateWithMedicalLevy = 0.47f;

    // Each row: {upper bound of the weekly earnings, extra amount withheld}
    public int week53[][] = { {  725,    0},
                       {1700,     3},
                       {3500,     4},
                       {100000000,9}
    };

    // Each row: {upper bound of the fortnightly earnings, extra amount withheld}
    public int fortnite27[][] = { {  1400,    0},
                           {3400,     12},
                           {6900,     17},
                           {100000000,37}
    };

    // Weekly scale tables. Each row: {upper bound of the weekly earnings, rate, amount subtracted}.
    // The amount withheld is earnings * rate - amount subtracted, for the first row whose bound exceeds the earnings.

    // Scale 1

    public float scale1[][] = { {     72, 0.19f,   0.19f},
                           {    361, 0.2342f,  3.2130f},
                           {    932, 0.3477f,  44.2476f},
                           {   1380, 0.3450f,  41.7311f},
                           {   3111, 0.3900f,  103.8657f},
                           {   1000000000, 0.4700f,  352.7888f}
    };


    // Scale 2

    public float scale2[][]  = {{    355, 0.0000f,    0.0000f},
                           {  422 , 0.1900f,  67.4635f},
                           {  528 , 0.2900f,  109.7327f},
                           {  711 , 0.2100f,  67.4635f},
                           {    1282, 0.3477f,  165.4423f},
                           {    1730, 0.3450f,  161.9808f},
                           {    3461, 0.3900f,  239.8654f},
                           {1000000000, 0.4700f,  516.7885f}
    };

    // Scale 3
    // For foreign residents

    public float scale3[][] = { {    1730, 0.3250f,    0.3250f},
                           {    3461, 0.3700f,   77.8846f},
                           {    1000000000, 0.4500f,  354.8077f}
    };


    // Scale 5

    public float scale5[][]  = {{    355, 0.0000f,    0.0000f},
                           {  711 , 0.1900f,  67.4635f},
                           {  1282 , 0.3277f,  165.4423f},
                           {    1730,0.3250f,  161.9808f},
                           {    3461, 0.3700f,  239.8654f},
                           {    1000000000, 0.4500f,  516.7885f}
    };


    // Scale 6

    public float scale6[][]  = {{    355, 0.0000f,    0.0000f},
                           {  711 , 0.1900f,  67.4635f},
                           {  713 , 0.3277f,  165.4423f},
                           {  891 ,0.3777f,  201.1048f},
                           {    1282, 0.3377f,  165.4425f},
                           {    1730,0.3350f,  161.9810f},
                           {    3461, 0.3800f,  239.8656f},
                           {    1000000000, 0.4600f,  516.7887f}
    };

    // Scale 7


    public float scale7[][]  = {{    355, 0.0000f,    0.0000f},
                           {  422 , 0.1900f,  67.4635f},
                           {  528 , 0.2900f,  109.7327f},
                           {  711 , 0.2100f,  67.4635f},
                           {    1282, 0.3477f,  165.4423f},
                           {    1730,0.3450f,  161.9808f},
                           {    3461, 0.3900f,  239.8654f},
                           {    1000000000, 0.4700f,  516.7885f}
    };

    // Scale 1 - STSL

    public float scale1STSL[][] = { {     72, 0.19f,   0.19f},
                           {    361, 0.2342f,  3.2130f},
                           {    532, 0.3477f,  44.2476f},
                           {   668, 0.3577f,   44.2476f},
                           {   729, 0.3677f,   44.2476f},
                           {   794, 0.3727f,   44.2476f},
                           {   863, 0.3777f,   44.2476f},
                           {   932, 0.3827f,   44.2476f},

                           {   936, 0.3800f,   41.7311f},
                           {   1013, 0.3850f,  41.7311f},
                           {   1095, 0.3900f,   41.7311f},
                           {   1181, 0.3950f,   41.7311f},
                           {   1273, 0.4000f,   41.7311f},
                           {   1371, 0.4050f,   41.7311f},
                           {  1380, 0.4100f,   41.7311f},


                          {   1474, 0.4550f,  103.8657f},
                          {   1583, 0.4600f,  103.8657f},
                          {   1699, 0.4650f,  103.8657f},
                          {   1822, 0.4700f,  103.8657f},
                          {   1953, 0.4750f,  103.8657f},
                          {   2091, 0.4800f,  103.8657f},
                          {   2237, 0.4850f,  103.8657f},
                          {   3111, 0.4900f,  103.8657f},

                           {    1000000000, 0.5700f,  352.7888f}
    };


    // Scale 2 - STSL

    public float scale2STSL[][]  = {{    355, 0.0000f,    0.0000f},
                           {  422 , 0.1900f,  67.4635f},
                           {  528 , 0.2900f,  109.7327f},
                           {  711 , 0.2100f,  67.4635f},
                           {   882, 0.3477f,   165.4423f},
                           {   1018, 0.3577f,  165.4423f},
                           {   1079, 0.3677f,   165.4423f},
                           {   1144, 0.3727f,   165.4423f},
                           {   1213, 0.3777f,   165.4423f},
                           {   1282, 0.3827f,   165.4423f},

                           {   1286, 0.3800f,   161.9808f},
                           {   1363, 0.3850f,   161.9808f},
                           {   1445, 0.3900f,   161.9808f},
                           {   1531, 0.3950f,   161.9808f},
                           {   1623, 0.4000f,   161.9808f},
                           {   1721, 0.4050f,   161.9808f},
                           {  1730, 0.4100f,   161.9808f},


                          {   1824, 0.4550f,  239.8654f},
                          {   1933, 0.4600f,  239.8654f},
                          {   2049, 0.4650f,  239.8654f},
                          {   2172, 0.4700f,  239.8654f},
                          {   2303, 0.4750f,  239.8654f},
                          {   2441, 0.4800f,  239.8654f},
                          {   2587, 0.4850f,  239.8654f},
                          {   3461, 0.4900f,  239.8654f},

                          {    1000000000, 0.5700f,  516.7885f}

    };

    // Scale 3 - STSL
    // For foreign residents

    public float scale3STSL[][] = { {    882, 0.3250f,    0.3250f},
                           {    1018,0.3350f,  0.3250f},
                           {    1079, 0.3450f,   0.3250f},
                           {    1144, 0.3500f,   0.3250f},
                           {    1213, 0.3550f,   0.3250f},
                           {    1286, 0.3600f,   0.3250f},
                           {   1363, 0.3650f,    0.3250f},
                           {   1445, 0.3700f,    0.3250f},
                           {   1531, 0.3750f,    0.3250f},
                           {   1623, 0.3800f,    0.3250f},
                           {   1721, 0.3850f,    0.3250f},
                           {   1730, 0.3900f,    0.3250f},
                          {   1824, 0.4350f,  77.8846f},
                          {   1933, 0.4400f,  77.8846f},
                          {   2049, 0.4450f,  77.8846f},
                          {   2172, 0.4500f,  77.8846f},
                          {   2303, 0.4550f,  77.8846f},
                          {   2441, 0.4600f,  77.8846f},
                          {   2587, 0.4650f,  77.8846f},
                           {   3461, 0.4700f,  77.8846f},
                           {    1000000000, 0.5500f,  354.8077f}
    };



    // Scale 5 - STSL

    public float scale5STSL[][]  = {{    355, 0.0000f,    0.0000f},
                           {  711 , 0.1900f,  67.4635f},
                           {  882 , 0.3277f,  165.4423f},
                           {    1018,0.3377f,  165.4423f},
                           {    1079, 0.3477f,  165.4423f},
                           {    1144, 0.3527f,   165.4423f},
                           {    1213, 0.3577f,   165.4423f},
                           {    1282, 0.3627f,   165.4423f},

                           {   1286, 0.3600f,   161.9808f},
                           {   1363, 0.3650f,   161.9808f},
                           {   1445, 0.3700f,   161.9808f},
                           {   1531, 0.3750f,   161.9808f},
                           {   1623, 0.3800f,   161.9808f},
                           {   1721, 0.3850f,   161.9808f},
                           {  1730, 0.3900f,   161.9808f},


                          {   1824, 0.4350f,  239.8654f},
                          {   1933, 0.4400f,  239.8654f},
                          {   2049, 0.4450f,  239.8654f},
                          {   2172, 0.4500f,  239.8654f},
                          {   2303, 0.4550f,  239.8654f},
                          {   2441, 0.4600f,  239.8654f},
                          {   2587, 0.4650f,  239.8654f},
                          {   3461, 0.4700f,  239.8654f},

                           {    1000000000, 0.5500f,  516.7885f}

    };


    // Scale 6 - STSL

    public float scale6STSL[][]  = {{    355, 0.0000f,    0.0000f},
                           {  711 , 0.1900f,  67.4635f},
                           {  713 , 0.3277f,  165.4423f},
                           {  882 ,0.3777f,  201.1048f},
                           {   891, 0.3877f,   201.1048f},

                           {    1018,0.3477f,  165.4425f},
                           {    1079, 0.3577f,  165.4425f},
                           {    1144, 0.3627f,   165.4425f},
                           {    1213, 0.3677f,   165.4425f},
                           {    1282, 0.3727f,   165.4425f},

                           {    1286,0.3700f,  161.9810f},
                           {   1363, 0.3750f,   161.9810f},
                           {   1445, 0.3800f,   161.9810f},
                           {   1531, 0.3850f,   161.9810f},
                           {   1623, 0.3900f,   161.9810f},
                           {   1721, 0.3950f,   161.9810f},
                          {  1730, 0.4000f,   161.9810f},


                          {   1824, 0.4450f,  239.8656f},
                          {   1933, 0.4500f,  239.8656f},
                          {   2049, 0.4550f,  239.8656f},
                          {   2172, 0.4600f,  239.8656f},
                          {   2303, 0.4650f,  239.8656f},
                          {   2441, 0.4700f,  239.8656f},
                          {   2587, 0.4750f,  239.8656f},
                          {   3461, 0.4800f,  239.8656f},

                          {   1000000000, 0.5600f,  516.7887f}

    };


    // Scale 7 - STSL

    public float scale7STSL[][]  = {{    355, 0.0000f,    0.0000f},
                           {  422 , 0.1900f,  67.4635f},
                           {  528 , 0.2900f,  109.7327f},
                           {  711 , 0.2100f,  67.4635f},
                           {   882, 0.3477f,   165.4423f},
                           {   1018, 0.3577f,  165.4423f},
                           {   1079, 0.3677f,   165.4423f},
                           {   1144, 0.3727f,   165.4423f},
                           {   1213, 0.3777f,   165.4423f},
                           {   1282, 0.3827f,   165.4423f},

                           {   1286, 0.3800f,   161.9808f},
                           {   1363, 0.3850f,   161.9808f},
                           {   1445, 0.3900f,   161.9808f},
                           {   1531, 0.3950f,   161.9808f},
                           {   1623, 0.4000f,   161.9808f},
                           {   1721, 0.4050f,   161.9808f},
                          {  1730, 0.4100f,   161.9808f},


                          {   1824, 0.4550f,  239.8654f},
                          {   1933, 0.4600f,  239.8654f},
                          {   2049, 0.4650f,  239.8654f},
                          {   2172, 0.4700f,  239.8654f},
                          {   2303, 0.4750f,  239.8654f},
                          {   2441, 0.4800f,  239.8654f},
                          {   2587, 0.4850f,  239.8654f},
                          {   3461, 0.4900f,  239.8654f},

                          {   1000000000, 0.5700f,  516.7885f}

    };


    // Indexed by borrower status, then by scale - 1; scale 4 has no table.
    float[][][][] weeklyScaleTables;

    /**
     * The array holds references to the public scale arrays, so later edits to their rows also
     * change the lookups. Assigning a new array to one of those fields afterwards does not.
     */
    public WithholdUtil_2020 () {


        // Borrower status 0 selects the plain tables, and 1 to 3 all select the STSL tables. Any
        // other status throws ArrayIndexOutOfBoundsException. The null entry in the fourth slot
        // keeps position scale - 1 aligned with the scale number, since scale 4 uses a flat rate
        // instead of a table.
        weeklyScaleTables=new float [][][][] {{scale1,scale2,scale3,null,scale5,scale6,scale7},
       {scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale7STSL},
       {scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale7STSL},
       {scale1STSL,scale2STSL,scale3STSL,null,scale5STSL,scale6STSL,scale7STSL},
    };

   }


   @Override
   public int getExtraFortnightlyWithholding(float fortnightlyEarnings){
      // returns the extra amount withheld for fortnightly payments

       for (int i=0 ; i<fortnite27.length; i++){
           // The bound check is strict, so fortnightly earnings of exactly 1400 return 12, not 0.
           if (fortnightlyEarnings < fortnite27[i][0]){
               return fortnite27[i][1];
           }
       }
       // This is reached only for earnings of 100000000 or more, or NaN, and it returns the top extra
       // amount.
       return fortnite27[fortnite27.length-1][1];


   }

   @Override
   public  int getExtraWeekWithholding(float weeklyEarnings){
      // returns the extra amount withheld for weekly payments

       for (int i=0 ; i<week53.length; i++){
           // The bound check is strict, so weekly earnings of exactly 725 return 3.
           if (weeklyEarnings < week53[i][0]){
               return week53[i][1];
           }
       }
       // This is reached only for earnings of 100000000 or more, or NaN.
       return week53[week53.length-1][1];


   }





   /**
    * This overload uses borrower status 0, which selects the non-STSL tables.
    */
   public int getForeignResidentWeeklyWithhold(float earnings,float allowance,int scale){
       return getForeignResidentWeeklyWithhold(earnings,allowance,scale,0);

   }



    @Override
    public int getForeignResidentWeeklyWithhold(float earnings,float allowance,int scale,int borrowerStatus){
        // returns the amount that should be withheld for a particular weekly payment
        // applies only to foreign residents

	    float adjustedEarnings = ((int)(earnings+allowance));
        float withholding;
        // Adding 0.99 after truncating to whole dollars sets the earnings to the whole dollar plus 99
        // cents before the table lookup. For example, earnings 500.40 plus allowance 100.25 gives
        // 600.65, truncated to 600, so 600.99 is used. On scale 3 that gives 600.99 * 0.325 -
        // 0.325 = 194.997, which rounds to 195.
        adjustedEarnings = adjustedEarnings + 0.99f;

        // Scale 4 applies topTaxRate to the whole adjusted earnings with no table, rounded half up.
        // For example, 600.99 * 0.45 = 270.45, plus 0.5 gives 270.95, which becomes 270.
        if (scale==4){
            withholding=adjustedEarnings*topTaxRate;
            withholding=withholding+.5f;
            return (int) withholding;

       }else if (scale ==3){
            return  getWeeklyWithholdingAmount(adjustedEarnings, weeklyScaleTables[borrowerStatus] [scale-1]);

        }else {

            // Only scales 3 and 4 are accepted here, and any other scale throws.
            throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Foreign Resident Withholding.");
        }


    }


    /**
     * This overload uses borrower status 0, which selects the non-STSL tables.
     */
    public int getResidentWeeklyWithhold(float earnings,float allowance,int scale){
       return getResidentWeeklyWithhold(earnings,allowance,scale,0);

   }






    @Override
    public int getResidentWeeklyWithhold(float earnings,float allowance,int scale,int borrowerStatus){
     // returns the amount that should be withheld for a particular weekly payment

         float adjustedEarnings = ((int)(earnings+allowance));
         float withholding;

       // As in the foreign resident method, cents are dropped and then 0.99 is added, so 600.65
       // becomes 600.99.
       adjustedEarnings = adjustedEarnings + 0.99f;


        if ((scale==1) || (scale==2) ){


          // Scale 1 reads index 0 and scale 2 reads index 1 of the chosen map row.
          return  getWeeklyWithholdingAmount(adjustedEarnings, weeklyScaleTables[borrowerStatus] [scale-1]);

       } else if (scale==4){
            // The resident scale 4 uses the 0.47 rate instead. For example, 600.99 * 0.47 =
            // 282.47, which becomes 282.
            withholding=adjustedEarnings*topTaxRateWithMedicalLevy;
            withholding=withholding+.5f;
            return (int) withholding;

        } else if ((scale==5) || (scale==6) || (scale==7) ){
            // Scales 5 to 7 read indexes 4 to 6. Index 3 is never read because scale 4 returns
            // above.
            return getWeeklyWithholdingAmount(adjustedEarnings, weeklyScaleTables[borrowerStatus] [scale-1]);


       }else {

            // Scale 3 is rejected here even though it has a table, as are 0 and values above 7.
            throw new ERPRuntimeException("Scale " + scale + " is not applicable to the Resident Withholding.");
        }


    }


   @Override
   public float getTaxOffsetRate(int pinterval){
      // returns the tax offset rate for the given index
       return taxOffsetRate[pinterval];
   }


    /**
     * Each row must hold at least three values, {bound, rate, amount subtracted}, with bounds
     * ascending. The result is earnings * rate - amount, rounded.
     */
    public int getWeeklyWithholdingAmount(float earnings, float table[][]) {
       // returns a figure that is a computation of the rate minus a tax offset, using table.
        float product;
        float subtraction;
        int withholding;

        int j;

        // The rows must be in ascending order of bound, because the first row whose bound is
        // strictly greater than the earnings wins. Earnings exactly equal to a bound use the next row.
        // For example, 72 on scale 1 uses the 0.2342 row.
        for (j = 0; j < table.length; j++) {
            if (earnings < table[j][0]) {
                product = earnings * table[j][1];
                subtraction = table[j][2];
                // Adding 0.5 before the int cast rounds half up for non-negative results. The cast
                // truncates toward zero, so any result between -0.5 and 0.5 becomes 0.
                withholding = (int) (product - subtraction + 0.5f);
                return withholding;

            }
        }

        {
            // This is reached only when the earnings are not below the last bound, or are NaN, and it
            // applies the last row. An empty table throws ArrayIndexOutOfBoundsException here, and
            // a null table has already thrown NullPointerException at table.length.
            product = earnings * table[table.length - 1][1];
            subtraction = table[table.length - 1][2];
            withholding = (int) (product - subtraction + 0.5f);
            return withholding;
        }

    }

}
