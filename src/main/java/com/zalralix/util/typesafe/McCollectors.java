/*
 * Collects a stream into an McArrayList. The combiner appends the right part, which keeps order
 * when the stream is parallel.
 */
package com.zalralix.util.typesafe;

import java.util.List;
import java.util.stream.Collector;

public final class McCollectors {

	public static <T> Collector<T, ?, MiList<T>> toArrayList() {
		return Collector.<T, MiList<T>> of(McArrayList::new, List::add, (left, right) -> {
			left.addAll(right);
			return left;
		});
	}
}
