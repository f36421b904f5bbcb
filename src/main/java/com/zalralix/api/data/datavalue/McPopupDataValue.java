/*
 * Holds one value of a popup type: the ordinal is the wrapped comparable, alongside a literal name
 * key, a display title and an optional list of every value of its type. The base equality check,
 * which requires the same class and ordinal, is combined with the popup type, so values with equal
 * ordinals from different types differ. Ordering reuses the base compareTo on the ordinal alone.
 */
package com.zalralix.api.data.datavalue;

import com.zalralix.util.McOpt;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;
import com.zalralix.util.typesafe.McArrayList;

// One value of a popup (enumeration) type: equal by type and ordinal, compared by ordinal
public class McPopupDataValue extends McDataValue {
	private final MiKey popupType;
	private final Integer value;
	private final MiKey literalName;
	private final String title;
	private final MiOpt<McPredefinedValues> predefinedValuesOpt;

	public McPopupDataValue(final MiKey popupType, final int value, final MiKey literalName, final String title,
		final McPredefinedValues predefinedValuesOrNull) {
		super(value);
		this.popupType = popupType;
		this.value = value;
		this.literalName = literalName;
		this.title = title;
		// A null list becomes an empty option, so the field itself is never null.
		this.predefinedValuesOpt = McOpt.opt(predefinedValuesOrNull);
	}

	public MiKey getPopupType() {
		return this.popupType;
	}

	public Integer getValue() {
		return this.value;
	}

	public MiKey getLiteralName() {
		return this.literalName;
	}

	public MiOpt<McPredefinedValues> getPredefinedValues() {
		return this.predefinedValuesOpt;
	}

	@Override
	public String asUserString() {
		return this.title;
	}

	@Override
	public boolean equals(final Object other) {
		// super.equals checks the class before this cast, so the cast never meets an object of a
		// different class.
		return super.equals(other) && ((McPopupDataValue)other).popupType.equals(this.popupType);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + this.popupType.hashCode();
	}

	@Override
	public String toString() {
		// Prints the type and literal name, such as color.BLUE, not the title.
		return this.popupType.asCanonical() + "." + this.literalName.asCanonical();
	}

	// All the values of a popup type, in ordinal order
	public static class McPredefinedValues extends McArrayList<McPopupDataValue> {
	}
}
