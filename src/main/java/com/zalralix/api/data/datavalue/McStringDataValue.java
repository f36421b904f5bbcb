/*
 * Wraps a string as a data value, and construction goes only through the static factory.
 */
package com.zalralix.api.data.datavalue;

public final class McStringDataValue extends McDataValue {

	private McStringDataValue(final String value) {
		super(value);
	}

	// No length limit
	public static McStringDataValue createUnlimited(final String value) {
		return new McStringDataValue(value);
	}
}
