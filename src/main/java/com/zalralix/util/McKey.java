/*
 * A string-backed key whose equality and hash come from the name, so two key("color") calls give
 * equal keys that work interchangeably in maps.
 */
package com.zalralix.util;

public final class McKey implements MiKey {
	private final String name;

	private McKey(final String name) {
		this.name = name;
	}

	public static MiKey key(final String name) {
		return new McKey(name);
	}

	@Override
	public boolean equalsTS(final MiKey other) {
		return equals(other);
	}

	@Override
	public String asCanonical() {
		return this.name;
	}

	@Override
	public boolean equals(final Object other) {
		// Because of the instanceof check, keys from other MiKey implementations never equal an
		// McKey.
		return other instanceof McKey && ((McKey)other).name.equals(this.name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
