/*
 * Turns weekly earnings into a whole-dollar withholding amount using tiered rate tables. It also
 * looks up flat extra amounts for an additional pay week or fortnight. The constructor gathers the
 * twenty-four scale tables into scaleTables, indexed by borrower status and scale. The resident
 * and foreign-resident methods first reduce earnings plus allowances to whole dollars plus 0.99.
 * For scale 4 they apply a flat top rate; otherwise they fetch a table and pass it to
 * getWeeklyWithholdingAmount, which evaluates the first matching row and rounds. All tables and
 * rates are public, non-final fields, and scaleTables holds references to the same row arrays.
 */
package com.dortetro.hr.withhold;

import com.dortetro.erp.ERPRuntimeException;

// Withholding rates and weekly withholding tables
public class WithholdUtil_2016 implements WithholdUtil {
	/**
	 * Four entries, read only through getTaxOffsetRate by direct index; the field is public and
	 * non-final, so whatever array it holds at call time is the one used.
	 */
	public float[] taxOffsetRate={0.0190f,0.038f,0.083f,0.250f};
	/**
	 * Flat rate applied to the whole adjusted amount for foreign-resident scale 4, with no table
	 * lookup.
	 */
	public float topTaxRate=0.47f;
	/**
	 * Flat rate applied to the whole adjusted amount for resident scale 4; the borrower status is
	 * not consulted on that path.
	 */
	public float topTaxRateWithMedicalLevy=0.49f; 

    // ======================= WITHHOLDING TABLES =========================================================================================
    // extra withholding for a 53rd pay week: {earnings upper bound, extra amount}
    public int[][] week53={
        {725,0},
        {1525,3},
        {3450,4},
        {100000000,10}
          };
    /**
     * Examples with strict less-than: earnings 500 gives 0, earnings 725 is not below 725 and
     * gives 3, earnings 2000 gives 4, and earnings 3450 or more skips the loop's rows and takes
     * the last row's 10.
     */
    @Override
    public int getExtraWeekWithholding(float earnings){
    	// Index of the last row, which the loop never tests; that row serves only as the fallback
    	// for earnings at or above the second-last bound.
    	int len = week53.length-1;
    	int res=-1;
    	for(int i=0; i<len; i++){
    		if(earnings<week53[i][0]) {
    			res = week53[i][1]; break;
    		}
    	}
    	// -1 means no row matched, so a table amount of -1 would be replaced by the last row's
    	// amount. An empty table makes len -1 and throws on week53[-1].
    	if(res==-1) return week53[len][1];
    	else return res;
    }
    // extra withholding for a 27th pay fortnight: {earnings upper bound, extra amount}
    public int[][] fortnite27={
        {1400,0},
        {3050,12},
        {6800,17},
        {100000000,42}
    };
    /**
     * Same lookup as the weekly version over fortnite27. Earnings 1000 gives 0, exactly 1400 moves
     * to the next row and gives 12, and 6800 or more falls back to 42.
     */
    @Override
    public int getExtraFortnightlyWithholding(float earnings){
        int len = fortnite27.length-1;
        int res=-1;
        // The loop stops before the last row, whose bound is never compared.
        for(int i=0; i<len; i++){
            if(earnings<fortnite27[i][0]) {
                res = fortnite27[i][1]; break;
            }
        }
        // The -1 sentinel works as in the weekly lookup, so an empty fortnite27 also throws here.
        if(res==-1) return fortnite27[len][1];
        else return res;
    }
    
    // each row of a scale table: {weekly earnings upper bound, rate, amount subtracted}
    // withholding = earnings * rate - amount, using the first row whose upper bound exceeds the earnings
    public float[][] scale1 =
    {
       { 45,.1900f ,0.19f }
      ,{361 ,.2321f , 1.8961f}
      ,{932 ,.3477f , 43.69f  }
      ,{1188 ,.3450f , 41.1734f  }
      ,{3111 ,.3900f , 94.6542f    }
      ,{1e9f ,.4900f , 405.808f                  }
    };

   /**
    * Slot [0][1]. Its first row has rate and subtraction 0, so adjusted earnings below 355
    * withhold nothing.
    */
   public float[][] scale2 = {
         { 355, .000f  ,0.000f   }
        ,{ 395, .1900f , 67.4635f  }
        ,{ 493, .2900f , 106.9673f  }
        ,{ 711, .2100f , 67.4642f  }
        ,{ 1282, .3477f , 165.4431f  }
        ,{ 1538, .3450f , 161.9815f    }
        ,{ 3461, .3900f , 231.2123f   }
        ,{ 1e9f, .4900f , 577.3662f      }
   };

   /**
    * Slot [0][2], reached only through the foreign-resident path. Example: 1000.99 * 0.325 - 0.325
    * = 324.99675, which rounds to 325.
    */
   public float[][] scale3={

         {1538, .3250f  ,.3250f    }
        ,{3461, .3700f , 69.2308f    }
        ,{1e9f, .4700f , 415.3846f   }
   };
   

   /**
    * Slot [0][4]. As in scale2, amounts below 355 withhold nothing, but the first taxed band runs
    * straight to 711 at 0.19.
    */
   public float[][] scale5={
         { 355, .000f  ,.000f }
        ,{ 711, .1900f , 67.4635f  }
        ,{ 1282, .3277f , 165.4423f  }
        ,{ 1538, .3250f , 161.9808f}
        ,{ 3461, .3700f , 231.2115f}
        ,{ 1e9f, .4700f , 577.3654f     }
   };
   
   /**
    * Slot [0][5]. It has separate bands at 660, 711 and 826 below the 1282 band, each with its own
    * rate and subtraction.
    */
   public float[][] scale6={
         { 355, .000f  ,.000f    }
        ,{ 660, .1900f , 67.4635f  }
        ,{ 711, .2400f , 100.5087f   }
        ,{ 826, .3777f ,  198.4875f      }
        ,{ 1282, .3377f , 165.4429f   }
        ,{ 1538, .3350f ,  161.9813f    }
        ,{ 3461, .3800f ,  231.2121f   }
        ,{ 1e9f, .4800f ,  577.3660f      }
   };
   
   
   /**
    * Slot [0][6]; its rows hold the same values as scale2, but it is a separate array, so editing
    * one does not change the other.
    */
   public float[][] scale7={
         { 355, .000f  ,.000f    }
        ,{ 395, .1900f , 67.4635f   }
        ,{ 493, .2900f , 106.9673f    }
        ,{ 711, .2100f , 67.4642f  }
        ,{ 1282, .3477f , 165.4431f   }
        ,{ 1538, .3450f , 161.9815f    }
        ,{ 3461, .3900f , 231.2123f  } 
        ,{ 1e9f, .4900f , 577.3662f      }
   };
 
   /**
    * Slot [1][0]. From the 690 bound upward, it splits scale1's bands into narrower rows that keep
    * the band's subtraction and raise the rate step by step.
    */
   public float[][] scale1HELP = {
         {45 ,.1900f  ,0.19f      }
       , {361 ,.2321f , 1.8961f   }
       , {690 ,.3477f , 43.69f    }
       ,{ 809, .3877f , 43.69f     }
       ,{ 928, .3927f , 43.69f     }
       ,{ 932, .3977f , 43.69f     }
       ,{ 995, .3950f ,  41.1734f     }

      ,{ 1095, .4000f ,41.1734f     }
      ,{ 1188, .4050f , 41.1734f      }
      ,{ 1216, .4500f ,94.6542f    }
      ,{ 1298, .4550f ,94.6542f    }
      ,{ 1464, .4600f , 94.6542f     }
      ,{ 1583, .4650f , 94.6542f     }
      ,{ 3111, .4700f , 94.6542f      }
      ,{ 1e9f, .5700f ,  405.808f        }
   }; 

   /**
    * Slot [1][1]. Example: 1100.99 falls in the 1159 row, and 1100.99 * 0.3877 - 165.4431 =
    * 261.41, which rounds to 261. Plain scale2 gives 217 for the same amount.
    */
   public float[][] scale2HELP = {
         { 355, .000f  ,.000f   }
        , {395 ,.1900f  ,67.4635f   }
        , {493 ,.2900f  ,106.9673f   }
        , {711 ,.2100f  ,67.4642f   }
        ,{ 1040, .3477f , 165.4431f  }
        ,{ 1159, .3877f , 165.4431f    }
        ,{ 1278, .3927f , 165.4431f   }
        ,{ 1282, .3977f , 165.4431f  }
        ,{ 1345, .3950f , 161.9815f     }
        , {1445 ,.4000f  , 161.9815f    }
        , {1538 ,.4050f  ,  161.9815f   }
        , {1566 ,.4500f  ,231.2123f  }
        , {1648 ,.4550f  ,231.2123f  }
        , {1814 ,.4600f  ,231.2123f    }
        ,{ 1933 ,.4650f  ,231.2123f    }
        ,{ 3461, .4700f , 231.2123f   }
        , {1e9f, .5700f   , 577.3662f     }
   };


   /**
    * Slot [1][2], used by the foreign-resident path when the borrower status is 1. Every row up to
    * 1538 subtracts 0.325, and only the rate rises.
    */
   public float[][] scale3HELP  = {
        {1040 ,.3250f  ,.3250f   }
        ,{1159 ,.3650f , 0.3250f  }
        ,{1278 ,.3700f , 0.3250f  }
        ,{1345 ,.3750f , 0.3250f  }
        ,{1445 ,.3800f , 0.3250f  }
        ,{1538 ,.3850f , 0.3250f  }

        ,{1566 ,.4300f , 69.2308f  }
        ,{1648 ,.4350f , 69.2308f  }
        ,{1814 ,.4400f , 69.2308f  }
        ,{1933 ,.4450f , 69.2308f  }
        ,{3461 ,.4500f , 69.2308f  }

        ,{1e9f ,.5500f , 415.3846f }
   };

   /**
    * Slot [1][4]. The rows from 1040 upward raise the rate in steps over the plain scale5 bands.
    */
   public float[][] scale5HELP = {
    { 355, .000f  ,.000f      }
   ,{ 711, .1900f , 67.4635f  }
   ,{ 1040, .3277f , 165.4423f  }
   ,{ 1159, .3677f , 165.4423f  }
   ,{ 1278, .3727f , 165.4423f  }
   ,{ 1282, .3777f , 165.4423f  }
   ,{ 1345, .3750f , 161.9808f  }
   ,{ 1445, .3800f , 161.9808f }
   ,{ 1538, .3850f , 161.9808f  }

   ,{ 1566, .4300f , 231.2115f  }
   ,{ 1648, .4350f , 231.2115f  }
   ,{ 1814, .4400f , 231.2115f  }
   ,{ 1933, .4450f , 231.2115f  }
   ,{ 3461, .4500f , 231.2115f  }
   ,{ 1e9f, .5500f , 577.3654f          }
   };


   /**
    * Slot [1][5]. Below 1040 its rows equal scale6's; the split rows start at 1040.
    */
   public float[][] scale6HELP = {
        { 355, .000f  ,.000f    }
        ,{ 660, .1900f , 67.4635f  }
        ,{ 711, .2400f , 100.5087f   }
        ,{ 826, .3777f , 198.4875f     }
        ,{ 1040, .3377f ,  165.4429f   }
        ,{ 1159, .3777f , 165.4429f     }
        ,{ 1278, .3827f , 165.4429f        }
        ,{ 1282, .3877f , 165.4429f        }
        ,{ 1345, .3850f , 161.9813f         }
        ,{ 1445, .3900f , 161.9813f         }
        ,{ 1538, .3950f , 161.9813f         }
        ,{ 1566, .4400f , 231.2121f         }
        ,{ 1648, .4450f , 231.2121f           }
        ,{ 1814, .4500f , 231.2121f           }
        ,{ 1933, .4550f , 231.2121f         }
        ,{ 3461, .4600f ,  231.2121f         }
        ,{ 1e9f, .5600f , 577.366f     }

   };

   /**
    * Slot [1][6]. Row for row, it holds the same values as scale2HELP.
    */
   public float[][] scale7HELP = {
         { 355, .000f  ,.000f    }
        ,{ 395, .1900f , 67.4635f     }
        ,{ 493, .2900f , 106.9673f    }
        ,{ 711, .2100f , 67.4642f    }
        ,{ 1040, .3477f , 165.4431f    }
        ,{ 1159, .3877f , 165.4431f    }
        ,{ 1278, .3927f , 165.4431f    }
        ,{ 1282, .3977f , 165.4431f     }
        ,{ 1345, .3950f , 161.9815f     }
        ,{ 1445, .4000f , 161.9815f       }
        ,{ 1538, .4050f , 161.9815f         }
        ,{ 1566, .4500f , 231.2123f  }
        ,{ 1648, .4550f , 231.2123f  }
        ,{ 1814, .4600f , 231.2123f  }
        ,{ 1933, .4650f , 231.2123f  }
        ,{ 3461, .4700f , 231.2123f  }

        ,{ 1e9f, .5700f ,  577.3662f  }
   };


   /**
    * Slot [2][0]. Example: 1000.99 falls in the 1188 row, and 1000.99 * 0.375 - 41.1734 = 334.2,
    * which rounds to 334.
    */
   public float[][] scale1FS={
       { 45,.1900f ,0.19f }
      ,{ 361 ,.2321f , 1.8961f}
      ,{ 690 ,.3477f , 43.69f  }
      ,{ 928 ,.3677f , 43.69f  }
      ,{ 932 ,.3777f , 43.69f  }
      ,{ 1188 ,.3750f , 41.1734f  }
      ,{ 1464 ,.4200f , 94.6542f    }
      ,{ 3111 ,.4300f , 94.6542f    }
      ,{ 1e9f ,.5300f ,  405.808f         }
   };

   /**
    * Slot [2][1]. It has fewer split rows than the HELP version, with bounds at 1040, 1278, 1282,
    * 1538 and 1814 above the 711 row.
    */
   public float[][] scale2FS = {
         { 355, .000f  ,.000f  }
        ,{ 395, .1900f , 67.4635f  }
        ,{ 493, .2900f , 106.9673f  } 
        ,{ 711, .2100f , 67.4642f  }
        ,{ 1040, .3477f , 165.4431f  }
        ,{ 1278, .3677f , 165.4431f  }
        ,{ 1282, .3777f , 165.4431f  }
        ,{ 1538, .3750f ,  161.9815f    }
        ,{ 1814, .4200f ,  231.2123f }
        ,{ 3461, .4300f ,  231.2123f }
        ,{ 1e9f, .5300f ,  577.3662f                }
   };

   /**
    * Slot [2][2], foreign-resident path with borrower status 2.
    */
   public float[][] scale3FS={
         {1040, .3250f  ,.3250f    }
        ,{1278, .3450f , 0.3250f  }
        ,{1538, .3550f , 0.3250f  }
        ,{1814, .4000f , 69.2308f  }
        ,{3461, .4100f , 69.2308f  }
        ,{1e9f, .5100f , 415.3846f         }
   };
   

   /**
    * Slot [2][4], for scale 5 with borrower status 2.
    */
   public float[][] scale5FS={
         { 355, .000f  ,.000f     }
        ,{ 711, .1900f , 67.4635f  }
        ,{ 1040, .3277f , 165.4423f  }
        ,{ 1278, .3477f , 165.4423f  }
        ,{ 1282, .3577f , 165.4423f  }
        ,{ 1538, .3550f , 161.9808f}
        ,{ 1814, .4000f , 231.2115f }
        ,{ 3461, .4100f , 231.2115f }
        ,{ 1e9f, .5100f , 577.3654f            }
   };
   
   /**
    * Slot [2][5]. Its rows up to 826 match scale6 before the split bands begin.
    */
   public float[][] scale6FS={
         { 355, .000f  ,.000f  }
        ,{ 660, .1900f , 67.4635f  }
        ,{ 711, .2400f , 100.5087f }
        ,{ 826, .3777f , 198.4875f        }
        ,{ 1040, .3377f , 165.4429f         }
        ,{ 1278, .3577f , 165.4429f         }
        ,{ 1282, .3677f , 165.4429f         }
        ,{ 1538, .3650f , 161.9813f         }
        ,{ 1814, .4100f , 231.2121f           }
        ,{ 3461, .4200f , 231.2121f       }
        ,{ 1e9f, .5200f , 577.366f           }
   };
   
   
   /**
    * Slot [2][6]. It holds the same values as scale2FS.
    */
   public float[][] scale7FS={
         { 355, .000f  ,.000f   }
        ,{ 395, .1900f , 67.4635f  }
        ,{ 493, .2900f , 106.9673f  }
        ,{ 711, .2100f , 67.4642f  }
        ,{ 1040, .3477f , 165.4431f  }
        ,{ 1278, .3677f , 165.4431f  }
        ,{ 1282, .3777f , 165.4431f  }
        ,{ 1538, .3750f ,  161.9815f    }
        ,{ 1814, .4200f ,  231.2123f }
        ,{ 3461, .4300f ,  231.2123f }
        ,{ 1e9f, .5300f ,  577.3662f                }
   };


   /**
    * Slot [3][0], for scale 1 with borrower status 3. It uses the HELP table's bounds with higher
    * rates.
    */
   public float[][]  scale1HELPFS={
      {45 ,.1900f  ,0.19f   }
     , {361 ,.2321f , 1.8961f }
     , {690 ,.3477f , 43.69f  }
     , {809 ,.4077f , 43.69f  }
     , {928 ,.4127f , 43.69f  }
     , {932 ,.4277f , 43.69f  }
     , {995 ,.4250f , 41.1734f  }
     , {1095 ,.4300f , 41.1734f  }
     , {1188 ,.4350f , 41.1734f  }
     , {1216 ,.4800f , 94.6542f    }
     , {1298 ,.4850f , 94.6542f     }
     , {1464 ,.4900f , 94.6542f      }
     , {1583 ,.5050f , 94.6542f    }
     , {3111 ,.5100f , 94.6542f    }
     ,{1e9f ,.6100f ,  405.808f         }
   };

   /**
    * Slot [3][1], for scale 2 with borrower status 3.
    */
   public float[][] scale2HELPFS={
     { 355, .000f  ,.000f    }
     ,{ 395, .1900f , 67.4635f  }
     ,{ 493, .2900f , 106.9673f  }
     ,{ 711, .2100f , 67.4642f  }
     ,{ 1040, .3477f , 165.4431f  }
     ,{ 1159, .4077f , 165.4431f  }
     ,{ 1278, .4127f , 165.4431f  }
     ,{ 1282, .4277f , 165.4431f  }
     ,{ 1345, .4250f , 161.9815f  }
     ,{ 1445, .4300f , 161.9815f }
     ,{ 1538, .4350f ,  161.9815f  }
     ,{ 1566, .4800f ,  231.2123f }
     ,{ 1648, .4850f ,  231.2123f }
     ,{ 1814, .4900f ,  231.2123f }
     ,{ 1933, .5050f ,  231.2123f }
     ,{ 3461, .5100f ,  231.2123f }
     ,{ 1e9f, .6100f ,  577.3662f                }
   };

   /**
    * Slot [3][2], foreign-resident path with borrower status 3.
    */
   public float[][] scale3HELPFS = {
      {1040 ,.3250f  ,.3250f   }
     ,{1159 ,.3850f , 0.3250f  }
     ,{1278 ,.3900f , 0.3250f  }
     ,{1345 ,.4050f , 0.3250f  }
     ,{1445 ,.4100f , 0.3250f  }
     ,{1538 ,.4150f , 0.3250f  }
     ,{1566 ,.4600f , 69.2308f  }  
     ,{1648 ,.4650f , 69.2308f  }  
     ,{1814 ,.4700f , 69.2308f  }  
     ,{1933 ,.4850f , 69.2308f  }  
     ,{3461 ,.4900f , 69.2308f  }
     ,{1e9f ,.5900f , 415.3846f         }
   };


   /**
    * Slot [3][4], for scale 5 with borrower status 3.
    */
   public float[][] scale5HELPFS = {
      { 355, .000f  ,.000f     }
     ,{ 711, .1900f , 67.4635f  }
     ,{ 1040, .3277f , 165.4423f  }
     ,{ 1159, .3877f , 165.4423f  }
     ,{ 1278, .3927f , 165.4423f  }
     ,{ 1282, .4077f , 165.4423f  }
     ,{ 1345, .4050f , 161.9808f  }
     ,{ 1445, .4100f , 161.9808f  }
     ,{ 1538, .4150f , 161.9808f  }
     ,{ 1566, .4600f , 231.2115f  }
     ,{ 1648, .4650f , 231.2115f  }
     ,{ 1814, .4700f , 231.2115f  }
     ,{ 1933, .4850f , 231.2115f  }
     ,{ 3461, .4900f , 231.2115f  }
     ,{ 1e9f, .5900f , 577.3654f               }
   };


   /**
    * Slot [3][5], for scale 6 with borrower status 3.
    */
   public float[][] scale6HELPFS = {
         { 355, .000f  ,.000f    }
        ,{ 660, .1900f , 67.4635f  }
        ,{ 711, .2400f , 100.5087f    }
        ,{ 826, .3777f , 198.4875f         }
        ,{ 1040, .3377f , 165.4429f      }
        ,{ 1159, .3977f , 165.4429f      }
        ,{ 1278, .4027f , 165.4429f      }
        ,{ 1282, .4177f , 165.4429f      }
        ,{ 1345, .4150f , 161.9813f        }
        ,{ 1445, .4200f , 161.9813f        }
        ,{ 1538, .4250f , 161.9813f        }
        ,{ 1566, .4700f , 231.2121f        }
        ,{ 1648, .4750f , 231.2121f        }
        ,{ 1814, .4800f , 231.2121f        }
        ,{ 1933, .4950f , 231.2121f        }
        ,{ 3461, .5000f , 231.2121f        }
        ,{ 1e9f, .6000f , 577.366f              }
   };

   /**
    * Slot [3][6]. It holds the same values as scale2HELPFS.
    */
   public float[][] scale7HELPFS ={
         { 355, .000f  ,.000f      }
        , {395 ,.1900f  ,67.4635f   }
        , {493 ,.2900f  ,106.9673f    }
        , {711 ,.2100f  ,67.4642f   }
        ,{ 1040, .3477f , 165.4431f  }
        ,{ 1159, .4077f , 165.4431f   }
        ,{ 1278, .4127f , 165.4431f   }
        ,{ 1282, .4277f , 165.4431f     }
        ,{ 1345, .4250f , 161.9815f     }
        , {1445 ,.4300f  , 161.9815f     }
        , {1538 ,.4350f  , 161.9815f   }
        , {1566 ,.4800f  ,231.2123f  }
        , {1648 ,.4850f  ,231.2123f  }
        , {1814 ,.4900f  ,231.2123f   }
        ,{ 1933 ,.5050f  ,231.2123f     }
        ,{ 3461, .5100f , 231.2123f       }
        , {1e9f, .6100f , 577.3662f     }
   };


    // scale tables indexed by [borrowerStatus][scale-1]; borrowerStatus groups: plain, HELP, FS,
    // HELP and FS; scale 4 has no table
    public WithholdUtil_2016(){
        // Index order is [borrowerStatus][scale-1], with borrowerStatus 0 to 3 in the order plain,
        // HELP, FS, HELP and FS. Scale 4's slot is null, so callers must handle scale 4 before any
        // lookup. The field initializers above run before this body, so none of these references
        // is null.
        float[][][][] scales= {
            { scale1,scale2,scale3,null,scale5,scale6,scale7 },
            { scale1HELP,scale2HELP,scale3HELP,null,scale5HELP,scale6HELP,scale7HELP},
            { scale1FS,scale2FS,scale3FS,null,scale5FS,scale6FS,scale7FS},
            { scale1HELPFS,scale2HELPFS,scale3HELPFS,null,scale5HELPFS,scale6HELPFS,scale7HELPFS},
        };
        // The four-level array holds references, not copies, so later edits to a row of, say,
        // scale2 show up in lookups. Assigning a new array to the scale2 field after construction
        // does not change what scaleTables points to.
        scaleTables=scales;
    }

    /**
     * Callers of this overload get the same scale checks and exceptions as the four-argument form.
     */
    public int getResidentWeeklyWithhold(float earnings, float allowance, int scale){
    	// Borrower status 0 selects the plain tables.
    	return getResidentWeeklyWithhold(earnings,allowance,scale,0);
    }

    @Override
    public int getResidentWeeklyWithhold(float earnings, float allowance, int scale,int borrowerStatus){
    	// The cast truncates the sum toward zero before adding 0.99. For example, 500.40 + 20.75 =
    	// 521.15 becomes 521.99, and a sum of -0.5 becomes 0.99. As a result, bounds written as
    	// whole numbers compare against whole-dollar totals.
    	float adjustedEarnings = ((int)(earnings+allowance))+0.99f;
    	// Left unassigned on the scale 4 branch, which returns before any table is read.
    	float[][] scaleTable;
    	// Scales 1, 2, 5, 6 and 7 use a table. Scale 3 is rejected here because it belongs to
    	// foreign residents. A borrower status outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    	if(scale==1 || scale==2) scaleTable = scaleTables[borrowerStatus][scale-1];
    	else if(scale==4) return (int)(adjustedEarnings*topTaxRateWithMedicalLevy+0.5f);
    	else if(scale==5 || scale==6 || scale==7) scaleTable = scaleTables[borrowerStatus][scale-1];
    	else throw new ERPRuntimeException("Scale "+scale+" is not applicable to the Resident Withholding.");
    	// Example for scale 2 with earnings 500: adjustedEarnings is 500.99, which falls in the 711
    	// row. 500.99 * 0.21 - 67.4642 = 37.7437, which rounds to 38.
    	return getWeeklyWithholdingAmount(adjustedEarnings, scaleTable);
    }

    public int getForeignResidentWeeklyWithhold(float earnings, float allowances,int scale){
    	// Borrower status 0 selects the plain tables.
    	return getForeignResidentWeeklyWithhold(earnings,allowances,scale,0);
    }

    /**
     * Only scales 3 and 4 are accepted. Any other scale, including the resident scales 1, 2, 5, 6
     * and 7, throws ERPRuntimeException.
     */
    @Override
    public int getForeignResidentWeeklyWithhold(float earnings, float allowances,int scale,int borrowerStatus){
        // Same whole-dollar-plus-0.99 shaping as the resident method, so both paths feed
        // getWeeklyWithholdingAmount identically shaped values.
        float adjustedEarnings = ((int)(earnings+allowances))+0.99f;
        float[][] scaleTable;
        // Only this branch indexes by borrowerStatus, so an out-of-range status throws
        // ArrayIndexOutOfBoundsException for scale 3 but not for scale 4. Example for scale 4:
        // 1000.99 * 0.47 = 470.47, and adding 0.5 before truncating gives 470.
        if(scale==3) scaleTable = scaleTables[borrowerStatus][scale-1];
        else if(scale==4) return (int)(adjustedEarnings*topTaxRate+0.5f);
        else throw new ERPRuntimeException("Scale "+scale+" is not applicable to the Foreign Resident Withholding.");
        // The scale 3 table chosen depends on borrowerStatus: plain, HELP, FS, or HELP and FS.
        return getWeeklyWithholdingAmount(adjustedEarnings, scaleTable);
    }
    /**
     * Looks up the first row whose bound exceeds adjustedEarnings and returns adjustedEarnings *
     * rate - subtracted amount, rounded to a whole dollar. adjustedEarnings is expected to be
     * already shaped as above.
     */
    public int getWeeklyWithholdingAmount(float adjustedEarnings, float[][] scaleTable) {
        // Holds the unrounded amount; it is always overwritten either in the loop or by the
        // fallback.
        float res=0;
        boolean foundFlag=false;
        // A null table throws NullPointerException here.
        for(int i=0; i<scaleTable.length; i++){
            // Strict less-than, so a value equal to a bound belongs to the next row. Because
            // adjustedEarnings always ends in .99, a bound of 361 covers whole-dollar sums up to 360.
            // Rows must be in ascending bound order, or an earlier wide row hides later ones.
            if(adjustedEarnings<scaleTable[i][0]){
                // Example for scale1: 100.99 falls in the 361 row, and 100.99 * 0.2321 - 1.8961 =
                // 21.54, which rounds to 22.
                res = adjustedEarnings*scaleTable[i][1]-scaleTable[i][2];
                foundFlag=true; break;
            }
        }
        // Every shown table ends with a 1e9 bound, so only amounts of at least 1e9 or NaN reach
        // this line. NaN fails every comparison, and casting NaN to int gives 0. An empty table
        // throws ArrayIndexOutOfBoundsException on index -1.
        if(!foundFlag) res = adjustedEarnings*scaleTable[scaleTable.length-1][1]-scaleTable[scaleTable.length-1][2];
        // Adds 0.5 and truncates to round to the nearest whole dollar. A negative result truncates
        // toward zero, so adjustedEarnings = 0.99 on scale1 gives -0.0019, which becomes 0.
        return (int)(res+0.5f);
    }

    /**
     * It is package-private and non-final and is assigned only in the constructor. Both weekly
     * withholding methods read it by [borrowerStatus][scale-1].
     */
    float[][][][] scaleTables;

    /**
     * pinterval indexes taxOffsetRate directly, so only 0 to 3 are valid. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public float getTaxOffsetRate(int pinterval){
    	return taxOffsetRate[pinterval];
    }
}
