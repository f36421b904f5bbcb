/*
 * Wraps an int and can only be built through create. The expression builder's integer() uses it.
 */
package com.zalralix.api.data.datavalue;

public final class McIntegerDataValue extends McDataValue {

	private McIntegerDataValue(final int value) {
		super(value);
	}

	public static McIntegerDataValue create(final int value) {
		return new McIntegerDataValue(value);
	}
}
