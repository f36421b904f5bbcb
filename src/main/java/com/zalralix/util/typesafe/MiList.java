/*
 * Extends List with typed lookups and with helpers that return new McArrayLists.
 */
package com.zalralix.util.typesafe;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public interface MiList<E> extends List<E> {
	default boolean containsTS(final E element) {
		return contains(element);
	}

	default int indexOfTS(final E element) {
		return indexOf(element);
	}

	default MiList<E> subListTS(final int fromIndex, final int toIndex) {
		// Copies the range, so later changes to either list leave the other alone; for example,
		// subListTS(1, 3) on five items returns the items at 1 and 2.
		return new McArrayList<>(subList(fromIndex, toIndex));
	}

	default <R> MiList<R> map(final Function<? super E, ? extends R> mapper) {
		return stream().map(mapper).collect(McCollectors.toArrayList());
	}

	/**
	 * Adds to this list itself and returns it for chaining.
	 */
	default MiList<E> appendAll(final E[] elements) {
		Collections.addAll(this, elements);
		return this;
	}
}
