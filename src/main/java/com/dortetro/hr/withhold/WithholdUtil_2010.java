/*
 * Computes weekly withholding amounts from banded rate tables and flat rates, and fixed extra
 * amounts from step tables. The resident and foreign-resident methods reduce income plus allowance
 * to a whole amount plus 0.99. Each then either multiplies that by a flat rate (scale 4) or passes
 * it to getWeeklyWithholdingAmount with a table picked from scaleTables by borrower status and
 * scale. getWeeklyWithholdingAmount finds the first row whose bound exceeds the amount and returns
 * rate times amount minus the row's constant, rounded by adding 0.5 and truncating. The
 * extra-withholding methods and getTaxOffsetRate are plain lookups into week53, fortnite27 and
 * taxOffsetRate.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

public class WithholdUtil_2010 implements WithholdUtil {
  /**
   * Indexed directly by getTaxOffsetRate's pinterval, so only 0 to 3 are valid; any other index
   * throws ArrayIndexOutOfBoundsException.
   */
  public float[] taxOffsetRate = new float[] {
      0.019f, 0.038f, 0.083f, 0.25f};

  /**
   * Each row is {exclusive upper bound, rate, constant}. getWeeklyWithholdingAmount uses the first
   * row whose bound exceeds the amount, so bounds must ascend, and the 1000000000 bound catches
   * every ordinary amount. This table is scaleTables[0][0], reached with scale 1 and borrower
   * status 0.
   */
  public float[][] scale1 = new float[][] {
      {259f, 0.165f, 0.165f}, {355f, 0.2346f, 18.0692f},
      {908f, 0.335f, 53.7885f}, {1221f, 0.315f, 35.6154f},
      {3144f, 0.395f, 133.3077f}, {1000000000f, 0.465f, 353.4038f}
  };

  /**
   * A row with rate 0 and constant 0 yields no withholding: an amount of 150.99 gives (int)(0 - 0
   * + 0.5) = 0.
   */
  public float[][] scale2 = new float[][] {
      {196f, 0.0000f, 0f}, {339f, 0.1514f, 29.7115f},
      {398f, 0.2523f, 63.9308f}, {571f, 0.1665f, 29.7117f},
      {666f, 0.1867f, 41.2502f}, {1219f, 0.3350f, 140.1502f},
      {1532f, 0.3150f, 115.7540f}, {3455f, 0.3950f, 238.3387f},
      {1000000000f, 0.4650f, 480.2156f}
  };

  public float[][] scale3 = new float[][] {
      {673f, 0.29f, 0.29f}, {1538f, 0.3f, 6.7308f}, {3461f, 0.38f, 129.8077f},
      {1000000000f, 0.45f, 372.1154f}
  };

  /**
   * Used only for foreign-resident scale 4, which bypasses the tables: 1000.99 × 0.45 + 0.5 =
   * 450.9455, truncated to 450.
   */
  public float topTaxRate = 0.45f;

  /**
   * Used only for resident scale 4: 1000.99 × 0.465 + 0.5 = 465.96, truncated to 465.
   */
  public float topTaxRateWithMedicalLevy = 0.465f;

  public float[][] scale5 = new float[][] {
      {196f, 0.0000f, 0f}, {571f, 0.1514f, 29.7115f},
      {666f, 0.1716f, 41.2500f}, {1219f, 0.3200f, 140.2423f},
      {1532f, 0.3000f, 115.8462f}, {3455f, 0.3800f, 238.4308f},
      {1000000000f, 0.4500f, 480.3077f}
  };

  public float[][] scale6 = new float[][] {
      {196f, 0.0000f, 0f}, {572f, 0.1514f, 29.7115f},
      {666f, 0.2220f, 70.1202f}, {673f, 0.3700f, 168.8048f},
      {1219f, 0.3275f, 140.1966f}, {1532f, 0.3075f, 115.8004f},
      {3455f, 0.3875f, 238.3850f}, {1000000000f, 0.4575f, 480.2620f}
  };

  public float[][] scale7 = new float[][] {
      {198f, 0.0f, 0f}, {342f, 0.15f, 29.7115f},
      {402f, 0.25f, 63.9308f}, {576f, 0.165f, 29.7117f},
      {673f, 0.185f, 41.2502f}, {1225f, 0.335f, 142.2117f},
      {1538f, 0.315f, 117.6925f}, {3461f, 0.395f, 240.7694f},
      {1000000000f, 0.465f, 483.0771f}
  };

  /**
   * Splits scale1's bands at extra bounds, keeping each original band's constant and changing only
   * the rate. For example, the rows bounded 512 to 908 all subtract 53.7885, the constant of
   * scale1's 908 row. This table sits in scaleTables row 1, chosen by borrower status 1.
   */
  public float[][] scale1HELP = new float[][] {
      {259f, 0.165f, 0.165f}, {355f, 0.2346f, 18.0692f},
      {512f, 0.335f, 53.7885f}, {607f, 0.375f, 53.7885f},
      {701f, 0.380f, 53.7885f}, {755f, 0.385f, 53.7885f},
      {835f, 0.390f, 53.7885f}, {908f, 0.395f, 53.7885f},
      {931f, 0.375f, 35.6154f}, {996f, 0.380f, 35.6154f},
      {1128f, 0.385f, 35.6154f}, {1221f, 0.390f, 35.6154f},
      {1223f, 0.470f, 133.3077f}, {3144f, 0.475f, 133.3077f},
      {1000000000f, 0.545f, 353.4038f}
  };

  public float[][] scale2HELP = new float[][] {
      {196f, 0.0f, 0f}, {339f, 0.1514f, 29.7115f},
      {398f, 0.2523f, 63.9308f}, {571f, 0.1665f, 29.7117f},
      {666f, 0.1867f, 41.2502f}, {829f, 0.335f, 140.1502f},
      {924f, 0.375f, 140.1502f}, {1018f, 0.380f, 140.1502f},
      {1072f, 0.385f, 140.1502f}, {1152f, 0.390f, 140.1502f},
      {1219f, 0.395f, 140.1502f}, {1248f, 0.375f, 115.7540f},
      {1314f, 0.380f, 115.7540f}, {1446f, 0.385f, 115.7540f},
      {1532f, 0.390f, 115.7540f}, {1541f, 0.470f, 238.3387f},
      {3455f, 0.475f, 238.3387f}, {1000000000f, 0.545f, 480.2156f}
  };

  public float[][] scale3HELP = new float[][] {
      {673f, 0.29f, 0.29f}, {829f, 0.3f, 6.7308f},
      {924f, 0.34f, 6.7308f}, {1018f, 0.345f, 6.7308f},
      {1072f, 0.35f, 6.7308f}, {1152f, 0.355f, 6.7308f},
      {1248f, 0.36f, 6.7308f}, {1314f, 0.365f, 6.7308f},
      {1446f, 0.37f, 6.7308f}, {1538f, 0.375f, 6.7308f},
      {1541f, 0.455f, 129.8077f}, {3461f, 0.460f, 129.8077f},
      {1000000000f, 0.530f, 372.1154f}
  };

  public float[][] scale5HELP = new float[][] {
      {196f, 0.0f, 0f}, {571f, 0.1514f, 29.7115f},
      {666f, 0.1716f, 41.2500f}, {829f, 0.3200f, 140.2423f},
      {924f, 0.3600f, 140.2423f}, {1018f, 0.365f, 140.2423f},
      {1072f, 0.370f, 140.2423f}, {1152f, 0.375f, 140.2423f},
      {1219f, 0.380f, 140.2423f}, {1248f, 0.360f, 115.8462f},
      {1314f, 0.365f, 115.8462f}, {1446f, 0.370f, 115.8462f},
      {1532f, 0.375f, 115.8462f}, {1541f, 0.455f, 238.4308f},
      {3455f, 0.460f, 238.4308f}, {1000000000f, 0.530f, 480.3077f}
  };

  public float[][] scale6HELP = new float[][] {
      {196f, 0.0f, 0f}, {572f, 0.1514f, 29.7115f},
      {666f, 0.2220f, 70.1202f}, {673f, 0.370f, 168.8048f},
      {829f, 0.3275f, 140.1966f}, {924f, 0.3675f, 140.1966f},
      {1018f, 0.3725f, 140.1966f}, {1072f, 0.3775f, 140.1966f},
      {1152f, 0.3825f, 140.1966f}, {1219f, 0.3875f, 140.1966f},
      {1248f, 0.3675f, 115.8004f}, {1314f, 0.3725f, 115.8004f},
      {1446f, 0.3775f, 115.8004f}, {1532f, 0.3825f, 115.8004f},
      {1541f, 0.4625f, 238.3850f}, {3455f, 0.4675f, 238.3850f},
      {1000000000f, 0.5375f, 480.2620f}
  };

  public float[][] scale7HELP = new float[][] {
      {198f, 0.0f, 0f}, {342f, 0.15f, 29.7115f},
      {402f, 0.25f, 63.9308f}, {576f, 0.165f, 29.7117f},
      {673f, 0.185f, 41.2502f}, {829f, 0.335f, 142.2117f},
      {924f, 0.375f, 142.2117f}, {1018f, 0.380f, 142.2117f},
      {1072f, 0.385f, 142.2117f}, {1152f, 0.390f, 142.2117f},
      {1225f, 0.395f, 142.2117f}, {1248f, 0.375f, 117.6925f},
      {1314f, 0.380f, 117.6925f}, {1446f, 0.385f, 117.6925f},
      {1538f, 0.390f, 117.6925f}, {1541f, 0.470f, 240.7694f},
      {3461f, 0.475f, 240.7694f}, {1000000000f, 0.545f, 483.0771f}
  };

  /**
   * Like scale1HELP, this reuses scale1's constants for its split bands. It is scaleTables row 2,
   * chosen by borrower status 2.
   */
  public float[][] scale1FS = new float[][] {
      {259f, 0.165f, 0.165f}, {355f, 0.2346f, 18.0692f},
      {512f, 0.335f, 53.7885f}, {701f, 0.355f, 53.7885f},
      {908f, 0.365f, 53.7885f}, {1128f, 0.345f, 35.6154f},
      {1221f, 0.355f, 35.6154f}, {3144f, 0.435f, 133.3077f},
      {1000000000f, 0.505f, 353.4038f}
  };

  public float[][] scale2FS = new float[][] {
      {196f, 0.0f, 0f}, {339f, 0.1514f, 29.7115f},
      {398f, 0.2523f, 63.9308f}, {571f, 0.1665f, 29.7117f},
      {666f, 0.1867f, 41.2502f}, {829f, 0.3350f, 140.1502f},
      {1018f, 0.355f, 140.1502f}, {1219f, 0.365f, 140.1502f},
      {1446f, 0.345f, 115.7540f}, {1532f, 0.355f, 115.7540f},
      {3455f, 0.435f, 238.3387f}, {1000000000f, 0.505f, 480.2156f}
  };

  public float[][] scale3FS = new float[][] {
      {673f, 0.29f, 0.29f}, {829f, 0.3f, 6.7308f},
      {1018f, 0.32f, 6.7308f}, {1446f, 0.33f, 6.7308f},
      {1538f, 0.34f, 6.7308f}, {3461f, 0.42f, 129.8077f},
      {1000000000f, 0.49f, 372.1154f}
  };

  public float[][] scale5FS = new float[][] {
      {196f, 0.0f, 0f}, {571f, 0.1514f, 29.7115f},
      {666f, 0.1716f, 41.2500f}, {829f, 0.3200f, 140.2423f},
      {1018f, 0.340f, 140.2423f}, {1219f, 0.350f, 140.2423f},
      {1446f, 0.330f, 115.8462f}, {1532f, 0.340f, 115.8462f},
      {3455f, 0.420f, 238.4308f}, {1000000000f, 0.490f, 480.3077f}
  };

  public float[][] scale6FS = new float[][] {
      {196f, 0.0f, 0f}, {572f, 0.1514f, 29.7115f},
      {666f, 0.2220f, 70.1202f}, {673f, 0.370f, 168.8048f},
      {829f, 0.3275f, 140.1966f}, {1018f, 0.3475f, 140.1966f},
      {1219f, 0.3575f, 140.1966f}, {1446f, 0.3375f, 115.8004f},
      {1532f, 0.3475f, 115.8004f}, {3455f, 0.4275f, 238.3850f},
      {1000000000f, 0.4975f, 480.2620f}
  };

  public float[][] scale7FS = new float[][] {
      {198f, 0.0f, 0f}, {342f, 0.15f, 29.7115f},
      {402f, 0.25f, 63.9308f}, {576f, 0.165f, 29.7117f},
      {673f, 0.185f, 41.2502f}, {829f, 0.335f, 142.2117f},
      {1018f, 0.355f, 142.2117f}, {1225f, 0.365f, 142.2117f},
      {1446f, 0.345f, 117.6925f}, {1538f, 0.355f, 117.6925f},
      {3461f, 0.435f, 240.7694f}, {1000000000f, 0.505f, 483.0771f}
  };

  /**
   * This is scaleTables row 3, chosen by borrower status 3, with the same row layout and lookup as
   * the other tables.
   */
  public float[][] scale1HELPFS = new float[][] {
      {259f, 0.165f, 0.165f}, {355f, 0.2346f, 18.0692f},
      {512f, 0.335f, 53.7885f}, {607f, 0.395f, 53.7885f},
      {701f, 0.400f, 53.7885f}, {755f, 0.415f, 53.7885f},
      {835f, 0.420f, 53.7885f}, {908f, 0.425f, 53.7885f},
      {931f, 0.405f, 35.6154f}, {996f, 0.410f, 35.6154f},
      {1128f, 0.415f, 35.6154f}, {1221f, 0.430f, 35.6154f},
      {1223f, 0.510f, 133.3077f}, {3144f, 0.515f, 133.3077f},
      {1000000000f, 0.585f, 353.4038f}
  };

  public float[][] scale2HELPFS = new float[][] {
      {196f, 0.0f, 0f}, {339f, 0.1514f, 29.7115f},
      {398f, 0.2523f, 63.9308f}, {571f, 0.1665f, 29.7117f},
      {666f, 0.1867f, 41.2502f}, {829f, 0.335f, 140.1502f},
      {924f, 0.395f, 140.1502f}, {1018f, 0.400f, 140.1502f},
      {1072f, 0.415f, 140.1502f}, {1152f, 0.420f, 140.1502f},
      {1219f, 0.425f, 140.1502f}, {1248f, 0.405f, 115.7540f},
      {1314f, 0.410f, 115.7540f}, {1446f, 0.415f, 115.7540f},
      {1532f, 0.430f, 115.7540f}, {1541f, 0.510f, 238.3387f},
      {3455f, 0.515f, 238.3387f}, {1000000000f, 0.585f, 480.2156f}
  };

  public float[][] scale3HELPFS = new float[][] {
      {673f, 0.29f, 0.29f}, {829f, 0.3f, 6.7308f},
      {924f, 0.36f, 6.7308f}, {1018f, 0.365f, 6.7308f},
      {1072f, 0.38f, 6.7308f}, {1152f, 0.385f, 6.7308f},
      {1248f, 0.39f, 6.7308f}, {1314f, 0.395f, 6.7308f},
      {1446f, 0.400f, 6.7308f}, {1538f, 0.415f, 6.7308f},
      {1541f, 0.495f, 129.8077f}, {3461f, 0.500f, 129.8077f},
      {1000000000f, 0.570f, 372.1154f}
  };

  public float[][] scale5HELPFS = new float[][] {
      {196f, 0.0f, 0f}, {571f, 0.1514f, 29.7115f},
      {666f, 0.1716f, 41.2500f}, {829f, 0.3200f, 140.2423f},
      {924f, 0.3800f, 140.2423f}, {1018f, 0.385f, 140.2423f},
      {1072f, 0.400f, 140.2423f}, {1152f, 0.405f, 140.2423f},
      {1219f, 0.410f, 140.2423f}, {1248f, 0.390f, 115.8462f},
      {1314f, 0.395f, 115.8462f}, {1446f, 0.400f, 115.8462f},
      {1532f, 0.415f, 115.8462f}, {1541f, 0.495f, 238.4308f},
      {3455f, 0.500f, 238.4308f}, {1000000000f, 0.570f, 480.3077f}
  };

  public float[][] scale6HELPFS = new float[][] {
      {196f, 0.0f, 0f}, {572f, 0.1514f, 29.7115f},
      {666f, 0.2220f, 70.1202f}, {673f, 0.370f, 168.8048f},
      {829f, 0.3275f, 140.1966f}, {924f, 0.3875f, 140.1966f},
      {1018f, 0.3925f, 140.1966f}, {1072f, 0.4075f, 140.1966f},
      {1152f, 0.4125f, 140.1966f}, {1219f, 0.4175f, 140.1966f},
      {1248f, 0.3975f, 115.8004f}, {1314f, 0.4025f, 115.8004f},
      {1446f, 0.4075f, 115.8004f}, {1532f, 0.4225f, 115.8004f},
      {1541f, 0.5025f, 238.3850f}, {3455f, 0.5075f, 238.3850f},
      {1000000000f, 0.5775f, 480.2620f}
  };

  public float[][] scale7HELPFS = new float[][] {
      {198f, 0.0f, 0f}, {342f, 0.15f, 29.7115f},
      {402f, 0.25f, 63.9308f}, {576f, 0.165f, 29.7117f},
      {673f, 0.185f, 41.2502f}, {829f, 0.335f, 142.2117f},
      {924f, 0.395f, 142.2117f}, {1018f, 0.400f, 142.2117f},
      {1072f, 0.415f, 142.2117f}, {1152f, 0.420f, 142.2117f},
      {1225f, 0.425f, 142.2117f}, {1248f, 0.405f, 117.6925f},
      {1314f, 0.410f, 117.6925f}, {1446f, 0.415f, 117.6925f},
      {1538f, 0.430f, 117.6925f}, {1541f, 0.510f, 240.7694f},
      {3461f, 0.515f, 240.7694f}, {1000000000f, 0.585f, 483.0771f}
  };


  /**
   * Indexed as scaleTables[borrowerStatus][scale - 1]. Column 3 is null because scale 4 is handled
   * by a flat rate before any lookup. Field initializers run in textual order, so this must stay
   * below the scale arrays or it would capture nulls. It holds the arrays themselves, so edits to
   * their elements show through here, but assigning a new array to a scale field later does not.
   */
  float[][][][] scaleTables = new float[][][][] {
      {scale1, scale2, scale3, null, scale5, scale6, scale7},
      {scale1HELP, scale2HELP, scale3HELP, null, scale5HELP, scale6HELP, scale7HELP},
      {scale1FS, scale2FS, scale3FS, null, scale5FS, scale6FS, scale7FS},
      {scale1HELPFS, scale2HELPFS, scale3HELPFS, null, scale5HELPFS, scale6HELPFS, scale7HELPFS}
  };

  /**
   * 获取第27个双周的额外扣缴金额
   * @param fnIncome float
   * @return int
   */
  @Override
  public int getExtraFortnightlyWithholding(float fnIncome) {
    // Rows are {exclusive income bound, extra amount}. For fnIncome 2000, the test 2000 < 1350
    // fails, 2000 < 3050 passes, and 10 is returned.
    for (int i = 0; i < fortnite27.length; i++) {
      if (fnIncome < fortnite27[i][0])
        return fortnite27[i][1];
    }
    // Reached for income at or above 100000000, or for NaN, which fails every comparison; both get
    // the last row's amount, 35.
    return fortnite27[fortnite27.length - 1][1];

  }

  /**
   * 获取第53周的额外扣缴金额
   * @param wkIncome float
   * @return int
   */
  @Override
  public int getExtraWeekWithholding(float wkIncome) {
    // Same step lookup as the fortnightly version, over week53: wkIncome 1000 is not below 650 but
    // is below 1550, so it returns 2.
    for (int i = 0; i < week53.length; i++) {
      if (wkIncome < week53[i][0])
        return week53[i][1];
    }
    // Reached only for income at or above the last bound or NaN, giving 9.
    return week53[week53.length - 1][1];
  }

  public int getForeignResidentWeeklyWithhold(float wkIncome, float
                                              allowance,
                                              int scale) {
    // Defaults to borrower status 0, the first row of scaleTables.
    return getForeignResidentWeeklyWithhold(wkIncome, allowance, scale, 0);
  }

  /**
   * Foreign Resident Withholding Tax 脚本
   * @param wkIncome float
   * @param allowance float
   * @param scale int
   * @param borrowerStatus int
   * @return int
   */
  @Override
  public int getForeignResidentWeeklyWithhold(float wkIncome,float allowance, int scale, int borrowerStatus) {
    // The cast below truncates income plus allowance toward zero and then adds 0.99, so 500.75
    // becomes 500.99. The amount therefore never equals an integer band bound: 570.xx falls in the
    // band bounded 571, and 571.xx in the next.
    float totalTaxableAmount = 0;
    //Module for Foreign Resident
    totalTaxableAmount = (int) (wkIncome + allowance) + 0.99f;
    // Scale 4 never indexes scaleTables, so any borrowerStatus value passes here without an index
    // error.
    if (scale == 4) { // %45 - Normal
      return (int) (totalTaxableAmount * topTaxRate + 0.5f);
    } else if (scale == 3) { // Scale 3
      // Scale 3 is the only table scale for foreign residents. A borrower status outside 0..3 throws
      // ArrayIndexOutOfBoundsException.
      return getWeeklyWithholdingAmount(totalTaxableAmount, scaleTables[borrowerStatus][scale - 1]);
    } else
      throw new ERPRuntimeException("Scale " + scale +
                                    " is not applicable to the Foreign Resident Withholding.");

  }

  public int getResidentWeeklyWithhold(float wkIncome, float allowance,
                                       int scale) {
    // Defaults to borrower status 0, the first row of scaleTables.
    return getResidentWeeklyWithhold(wkIncome, allowance, scale, 0);
  }

  /**
   * Resident Withholding Tax 脚本
   * @param wkIncome float
   * @param allowance float
   * @param scale int
   * @param borrowerStatus int
   * @return int
   */
  @Override
  public int getResidentWeeklyWithhold(float wkIncome, float allowance,int scale, int borrowerStatus) {
    // Same truncate-then-add-0.99 step as the foreign-resident method, so both see identical
    // amounts for identical input.
    float totalTaxableAmount = 0;
    //Module for Resident
    totalTaxableAmount = (int) (wkIncome + allowance) + 0.99f;
    // Scales 1 and 2 pick scaleTables columns 0 and 1. A borrowerStatus outside 0 to 3 makes the
    // array access throw ArrayIndexOutOfBoundsException.
    if (scale == 1 || scale == 2) {
      return getWeeklyWithholdingAmount(totalTaxableAmount, scaleTables[borrowerStatus][scale - 1]);
    } else if (scale == 4) {
      return (int) (totalTaxableAmount * topTaxRateWithMedicalLevy + 0.5f);
    } else if (scale == 5 || scale == 6 || scale == 7) {
      // Scales 5 to 7 map to columns 4 to 6, skipping the null column used by scale 4.
      return getWeeklyWithholdingAmount(totalTaxableAmount, scaleTables[borrowerStatus][scale - 1]);
    } else {
      // Scale 3 also ends up here, since for residents only 1, 2 and 4 to 7 are accepted.
      throw new ERPRuntimeException("Scale " + scale +
                                    " is not applicable to the Resident Withholding.");

    }
  }


  @Override
  public float getTaxOffsetRate(int pinterval) {
    return taxOffsetRate[pinterval];
  }

  /**
   * Returns (int)(rate × amount − constant + 0.5) for the first row whose bound exceeds the
   * amount. With scale2 and 500.99, bounds 196, 339 and 398 are passed and 571 matches, so 0.1665
   * × 500.99 − 29.7117 + 0.5 = 54.20 gives 54. The cast truncates toward zero, so a negative sum
   * above −1 also gives 0.
   */
  public int getWeeklyWithholdingAmount(float totalTaxableAmount,
                                        float[][] table) {
    int i = 0;
    for (i = 0; i < table.length; i ++) {
      // Strict less-than means an amount exactly equal to a bound belongs to the next row.
      if (totalTaxableAmount < table[i][0]) {
        return (int)(table[i][1] * totalTaxableAmount -
                         table[i][2] + 0.5f);
      }
    }
    // This is reached only when the amount is at or above the last bound, or is NaN. The last row
    // is then applied. An empty table throws here.
    return (int)(table[table.length - 1][1] * totalTaxableAmount -
                     table[table.length - 1][2] + 0.5f);
  }

  /**
   * Rows are {exclusive weekly income bound, extra amount}, read by getExtraWeekWithholding.
   * Bounds must ascend because the first match wins.
   */
  public int[][] week53 = new int[][] {
      {650, 0}, {1550, 2}, {3450, 4}, {100000000, 9}
  };

    /**
     * Same layout for getExtraFortnightlyWithholding. The last bound of 100000000 covers ordinary
     * incomes, and the fallback after the loop repeats its amount.
     */
    public int[][] fortnite27 = new int[][] {
      {1350, 0}, {3050, 10}, {6850, 17}, {100000000, 35}
  };

}
