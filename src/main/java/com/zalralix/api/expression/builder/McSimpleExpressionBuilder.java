/*
 * Builds boolean expressions as lambdas over an evaluation context. eq(variable) returns a small
 * builder whose bool or integer call gives an expression that reads the variable only when it is
 * evaluated and compares it with equalsTS. and and or combine two expressions. Nothing is
 * evaluated while building, so an unbound variable only fails once eval runs, when
 * McEvaluationContext.getVariable throws McEvaluatorException.
 */
package com.zalralix.api.expression.builder;

import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.api.data.datavalue.McIntegerDataValue;
import com.zalralix.expression.McExpressionUtil;
import com.zalralix.expression.MiExpression;
import com.zalralix.util.MiKey;

public final class McSimpleExpressionBuilder {
	/**
	 * A stateless shared instance that every expr() call returns.
	 */
	private static final McSimpleExpressionBuilder INSTANCE = new McSimpleExpressionBuilder();

	public static McSimpleExpressionBuilder expr() {
		return INSTANCE;
	}

	public MiExpression<McBooleanDataValue> and(final MiExpression<McBooleanDataValue> left, final MiExpression<McBooleanDataValue> right) {
		// Short-circuits, so right is not evaluated when left yields FALSE.
		return context -> left.eval(context).booleanValue() && right.eval(context).booleanValue() ? McBooleanDataValue.TRUE : McBooleanDataValue.FALSE;
	}

	public MiExpression<McBooleanDataValue> or(final MiExpression<McBooleanDataValue> left, final MiExpression<McBooleanDataValue> right) {
		return McExpressionUtil.or(left, right);
	}

	public McEqualsBuilder eq(final MiKey variable) {
		return new McEqualsBuilder(variable);
	}

	public static final class McEqualsBuilder {
		private final MiKey variable;

		private McEqualsBuilder(final MiKey variable) {
			this.variable = variable;
		}

		public MiExpression<McBooleanDataValue> bool(final boolean value) {
			// Uses the shared TRUE and FALSE constants, so the comparison by class and wrapped
			// value matches a bound boolean.
			return equalTo(value ? McBooleanDataValue.TRUE : McBooleanDataValue.FALSE);
		}

		public MiExpression<McBooleanDataValue> integer(final int value) {
			return equalTo(McIntegerDataValue.create(value));
		}

		private MiExpression<McBooleanDataValue> equalTo(final McDataValue value) {
			// Matches only when the bound value has the same class as the constant. For example,
			// integer(2) yields TRUE for an McIntegerDataValue of 2 but FALSE for a popup value
			// with ordinal 2.
			return context -> context.getVariable(this.variable).equalsTS(value) ? McBooleanDataValue.TRUE : McBooleanDataValue.FALSE;
		}
	}
}
