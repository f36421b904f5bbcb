/*
 * Resolves variables through a chain of resolvers. outermostContext binds nothing, and each
 * bindVariables call returns a new context layered over this one. getVariable turns a name that no
 * layer resolves into McEvaluatorException.
 */
package com.zalralix.expression.contexts;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.expression.McEvaluatorException;
import com.zalralix.util.McOpt;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;

public final class McEvaluationContext implements MiEvaluationContext {
	private final MiVariableResolver variableResolver;

	private McEvaluationContext(final MiVariableResolver variableResolver) {
		this.variableResolver = variableResolver;
	}

	public static MiEvaluationContext outermostContext() {
		// Every lookup here is empty, so getVariable on this context always throws.
		return new McEvaluationContext(name -> McOpt.none());
	}

	// The inner context's variables come first, then this context's
	@Override
	public MiEvaluationContext bindVariables(final MiVariableResolver innerVariableResolver) {
		// This context stays unchanged. For example, binding $popupOrdinal over a context that
		// already has it hides the outer value only in the returned context.
		return new McEvaluationContext(name -> {
			final MiOpt<McDataValue> valueOpt = innerVariableResolver.resolve(name);
			return valueOpt.isDefined() ? valueOpt : this.variableResolver.resolve(name);
		});
	}

	@Override
	public McDataValue getVariable(final MiKey name) throws McEvaluatorException {
		final MiOpt<McDataValue> valueOpt = this.variableResolver.resolve(name);
		if (valueOpt.isNone()) {
			// For example, an unbound weight gives the message "Variable [weight] is not bound".
			throw new McEvaluatorException(String.format("Variable [%s] is not bound", name.asCanonical()));
		}
		return valueOpt.get();
	}
}
