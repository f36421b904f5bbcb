/*
 * Throws an unchecked McError with no cause when a check fails.
 */
package com.zalralix.util.errorhandling;

import com.zalralix.util.MiOpt;

import org.slf4j.helpers.MessageFormatter;

public final class McAssert {

	public static void assertDefined(final MiOpt<?> opt, final String message) {
		if (opt.isNone()) {
			throw McError.create(message, null);
		}
	}

	// {} in the pattern stands for the next argument
	public static void assertTrue(final boolean condition, final String pattern, final Object... arguments) {
		if (!condition) {
			// Formats with SLF4J's MessageFormatter; for example, ("{} of {}", 1, 3) gives "1 of
			// 3".
			throw McError.create(MessageFormatter.arrayFormat(pattern, arguments).getMessage(), null);
		}
	}
}
