package com.dortetro.hr.withhold.vo;

/**
 * Whole-dollar amounts of one withholding calculation for one pay interval.
 */
public class WithholdingResultVO {

	private int baseWithholdingAmt;
	private int medicareLevyAdjustment;
	private int taxOffsetAmt;
	/**
	 * The withholding from a HELP, FS or HELP and FS table, loan included; 0 when none was set.
	 */
	private int helpSfssAmt;
	private int withholdingType;
	private int extraWithholdingAmt;

	public int getBaseWithholdingAmt() {
		return baseWithholdingAmt;
	}

	public void setBaseWithholdingAmt(int baseWithholdingAmt) {
		this.baseWithholdingAmt = baseWithholdingAmt;
	}

	public int getMedicareLevyAdjustment() {
		return medicareLevyAdjustment;
	}

	public void setMedicareLevyAdjustment(int medicareLevyAdjustment) {
		this.medicareLevyAdjustment = medicareLevyAdjustment;
	}

	public int getTaxOffsetAmt() {
		return taxOffsetAmt;
	}

	public void setTaxOffsetAmt(int taxOffsetAmt) {
		this.taxOffsetAmt = taxOffsetAmt;
	}

	public void setHelpSfssAmt(int helpSfssAmt) {
		this.helpSfssAmt = helpSfssAmt;
	}

	public void setWithholdingType(int withholdingType) {
		this.withholdingType = withholdingType;
	}

	public void setExtraWithholdingAmt(int extraWithholdingAmt) {
		this.extraWithholdingAmt = extraWithholdingAmt;
	}

	/**
	 * The loan part alone: the HELP/SFSS withholding less the base withholding.
	 */
	public int getHELPFSComponent() {
		return helpSfssAmt == 0 ? 0 : helpSfssAmt - baseWithholdingAmt;
	}

	/**
	 * The PAYG amount: base plus the loan part, less the Medicare levy adjustment when claimed,
	 * less the tax offset, and never below 0.
	 */
	public int getNetWithholdingAmt(boolean claimMLA) {
		int net = baseWithholdingAmt + getHELPFSComponent() - taxOffsetAmt;
		if (claimMLA)
			net -= medicareLevyAdjustment;
		return Math.max(net, 0);
	}
}
