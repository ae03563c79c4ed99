package com.dortetro.erp;

/**
 * Unchecked error of the withholding library, such as a tax scale that does not apply.
 */
public class ERPRuntimeException extends RuntimeException {

	public ERPRuntimeException(String message) {
		super(message);
	}
}
