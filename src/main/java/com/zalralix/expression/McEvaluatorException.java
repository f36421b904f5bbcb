/*
 * A checked exception thrown when evaluation fails, such as for an unbound variable.
 */
package com.zalralix.expression;

public class McEvaluatorException extends Exception {
	private static final long serialVersionUID = 1L;

	public McEvaluatorException(final String message) {
		super(message);
	}
}
