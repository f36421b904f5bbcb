/*
 * An unchecked error built only through create, carrying a message and an optional cause.
 */
package com.zalralix.util.errorhandling;

public final class McError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private McError(final String message, final Throwable cause) {
		super(message, cause);
	}

	public static McError create(final String message, final Throwable cause) {
		return new McError(message, cause);
	}
}
