/*
 * get yields the referenced value, and MiInitializer supplies it.
 */
package com.zalralix.util;

public interface MiReference<T> {
	T get();

	interface MiInitializer<T> {
		T initialize() throws Error;
	}
}
