/*
 * Only two instances ever exist, since the constructor is private, so booleanValue can test
 * identity with TRUE.
 */
package com.zalralix.api.data.datavalue;

public final class McBooleanDataValue extends McDataValue {
	public static final McBooleanDataValue TRUE = new McBooleanDataValue(true);
	public static final McBooleanDataValue FALSE = new McBooleanDataValue(false);

	private McBooleanDataValue(final boolean value) {
		super(value);
	}

	public boolean booleanValue() {
		return this == TRUE;
	}
}
