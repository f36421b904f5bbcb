/*
 * Unchecked exception thrown when a popup restriction expression cannot be evaluated, keeping the
 * evaluator failure as its cause.
 */
package com.zalralix.container.popup.util;

import com.zalralix.expression.McEvaluatorException;

public class McInvalidPopupRestrictionExpException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public McInvalidPopupRestrictionExpException(final String message, final McEvaluatorException e) {
		super(message, e);
	}
}
