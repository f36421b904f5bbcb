/*
 * Defines checks for presence, a get that fails on none, fallbacks, and map and flatMap that pass
 * none through.
 */
package com.zalralix.util;

import java.util.function.Function;
import java.util.function.Supplier;

public interface MiOpt<T> {
	boolean isDefined();

	boolean isNone();

	T get();

	T getElse(T elseValue);

	T getElseSupply(Supplier<? extends T> elseSupplier);

	<R> MiOpt<R> map(Function<? super T, ? extends R> mapper);

	<R> MiOpt<R> flatMap(Function<? super T, MiOpt<R>> mapper);
}
