/*
 * Computes its value on the first get and keeps it. get is synchronized, so concurrent first calls
 * run the initializer once.
 */
package com.zalralix.util;

public final class McLazyReference<T> implements MiLazyReference<T> {
	private final MiReference.MiInitializer<T> initializer;
	private MiOpt<T> valueOpt = McOpt.none();

	private McLazyReference(final MiReference.MiInitializer<T> initializer) {
		this.initializer = initializer;
	}

	public static <T> MiLazyReference<T> create(final MiReference.MiInitializer<T> initializer) {
		return new McLazyReference<>(initializer);
	}

	@Override
	public synchronized T get() {
		if (this.valueOpt.isNone()) {
			// If the initializer returns null, the option stays empty and the get below throws
			// NoSuchElementException.
			this.valueOpt = McOpt.opt(this.initializer.initialize());
		}
		return this.valueOpt.get();
	}
}
