/*
 * Static factories that return a new, mutable MiList or MiMap on every call.
 */
package com.zalralix.util.typesafe;

import java.util.Collection;
import java.util.Collections;

public final class McTypeSafe {

	public static <K, V> MiMap<K, V> createHashMap() {
		return new McHashMap<>();
	}

	@SafeVarargs
	public static <E> MiList<E> arrayList(final E... elements) {
		return new McArrayList<E>().appendAll(elements);
	}

	public static <E> MiList<E> arrayList(final Collection<? extends E> elements) {
		return new McArrayList<>(elements);
	}

	public static <E> MiList<E> singletonList(final E element) {
		// The element is copied into an McArrayList, so unlike Collections.singletonList the
		// result can be changed.
		return new McArrayList<>(Collections.singletonList(element));
	}
}
