/*
 * Declares the per-year withholding calculator that WithholdManager.getWithheld selects by tax
 * year. It also fixes the borrowerStatus codes those calculators receive.
 */
package com.dortetro.hr.withhold;

public interface WithholdUtil
{
	public final static int BASE_WITHHOLD = 0;
	/**
	 * Code 3 combines HELP and SFSS. STUDENT_LOAN holds a label at each code's position, with an
	 * empty label for the base code 0.
	 */
	public final static int HELP_WITHHOLD = 1;

	public final static int FS_WITHHOLD = 2;	// SFSS
	public final static int HELP_FS_WITHHOLD = 3;

	public final static String [] STUDENT_LOAN = {"", "HELP", "SFSS", "HELP and SFSS"};

	public float getTaxOffsetRate (final int pinterval);

	public int getForeignResidentWeeklyWithhold (float salary, float taxFreeAmount, int scale, int borrowerStatus);

	public int getResidentWeeklyWithhold (float salary, float taxFreeAmount, int scale, int borrowerStatus);

	public int getExtraWeekWithholding (float salary);

	public int getExtraFortnightlyWithholding (float salary);

}
