/*
 * A variable scope for evaluation: bindVariables layers a resolver on top, and getVariable fails
 * for unbound names.
 */
package com.zalralix.expression.contexts;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.expression.McEvaluatorException;
import com.zalralix.util.MiKey;

public interface MiEvaluationContext {
	MiEvaluationContext bindVariables(MiVariableResolver variableResolver);

	McDataValue getVariable(MiKey name) throws McEvaluatorException;
}
