/*
 * An optional value backed by a nullable field, where null means none, so opt(null) and none()
 * behave the same. Every factory call creates a new instance, including none.
 */
package com.zalralix.util;

import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;

public final class McOpt<T> implements MiOpt<T> {
	private final T value;

	private McOpt(final T valueOrNull) {
		this.value = valueOrNull;
	}

	public static <T> MiOpt<T> opt(final T valueOrNull) {
		return new McOpt<>(valueOrNull);
	}

	public static <T> MiOpt<T> none() {
		return new McOpt<>(null);
	}

	@Override
	public boolean isDefined() {
		return this.value != null;
	}

	@Override
	public boolean isNone() {
		return this.value == null;
	}

	@Override
	public T get() {
		// Throws NoSuchElementException on none, so check isDefined first or use getElse.
		if (isNone()) {
			throw new NoSuchElementException("No value present");
		}
		return this.value;
	}

	@Override
	public T getElse(final T elseValue) {
		return isDefined() ? this.value : elseValue;
	}

	@Override
	public T getElseSupply(final Supplier<? extends T> elseSupplier) {
		return isDefined() ? this.value : elseSupplier.get();
	}

	@Override
	public <R> MiOpt<R> map(final Function<? super T, ? extends R> mapper) {
		// A mapper that returns null yields none, not a defined null.
		return isDefined() ? opt(mapper.apply(this.value)) : none();
	}

	@Override
	public <R> MiOpt<R> flatMap(final Function<? super T, MiOpt<R>> mapper) {
		// Unlike map, this returns the mapper's option as it is, without wrapping it.
		return isDefined() ? mapper.apply(this.value) : none();
	}
}
