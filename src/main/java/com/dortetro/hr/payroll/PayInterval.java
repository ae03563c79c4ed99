/*
 * Pay periods whose display text is read from configuration, with a name comparison that works
 * against plain strings.
 */
package com.dortetro.hr.payroll;

import com.dortetro.config.Config;
import com.dortetro.core.common.vo.IEnumDisplay;

public enum PayInterval implements IEnumDisplay{

	WEEKLY, FORTNIGHTLY, MONTHLY, QUARTERLY;
	
	private final static String className = PayInterval.class.getSimpleName();
    public String displayName(String system) {		
		// For WEEKLY and system "EN" this looks up key "PayInterval.WEEKLY" under component
		// "JavaEnumEN".
		return Config.lookup("JavaEnum" + system, className + "." + this.name());
	}

	public final boolean equals(String value) {
		// Exact, case-sensitive match on the constant name; a null argument gives false.
		return this.name().equals(value);
	}	
}
