/*
 * Wraps one comparable value. Equality requires the exact same class plus an equal wrapped value,
 * and ordering uses the wrapped value's own compareTo.
 */
package com.zalralix.api.data.datavalue;

import java.util.Objects;

public abstract class McDataValue implements Comparable<McDataValue> {
	private final Comparable<?> value;

	protected McDataValue(final Comparable<?> value) {
		this.value = value;
	}

	public boolean equalsTS(final McDataValue other) {
		return equals(other);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compareTo(final McDataValue other) {
		// The cast is unchecked, so comparing an Integer-backed value with a String-backed one
		// throws ClassCastException.
		return ((Comparable<Object>)this.value).compareTo(other.value);
	}

	public String asUserString() {
		return String.valueOf(this.value);
	}

	@Override
	public boolean equals(final Object other) {
		// Because of the exact class check, an integer value never equals a popup value that holds
		// the same number.
		return other != null && other.getClass() == getClass() && ((McDataValue)other).value.equals(this.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass(), this.value);
	}
}
