/*
 * Extends Map with a typed put, a typed containsKey and an optional get.
 */
package com.zalralix.util.typesafe;

import com.zalralix.util.McOpt;
import com.zalralix.util.MiOpt;

import java.util.Map;

public interface MiMap<K, V> extends Map<K, V> {
	default V putTS(final K key, final V value) {
		return put(key, value);
	}

	default boolean containsKeyTS(final K key) {
		return containsKey(key);
	}

	default MiOpt<V> getOptTS(final K key) {
		// A key mapped to null reads as none, the same as a missing key.
		return McOpt.opt(get(key));
	}
}
