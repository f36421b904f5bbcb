/*
 * Evaluates against a context to a data value and may fail with McEvaluatorException.
 */
package com.zalralix.expression;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.expression.contexts.MiEvaluationContext;

public interface MiExpression<T extends McDataValue> {
	T eval(MiEvaluationContext context) throws McEvaluatorException;
}
