/*
 * Provides constant TRUE and FALSE expressions that ignore their context, and a short-circuit OR
 * that the builder's or delegates to.
 */
package com.zalralix.expression;

import com.zalralix.api.data.datavalue.McBooleanDataValue;

public final class McExpressionUtil {
	public static final MiExpression<McBooleanDataValue> TRUE = context -> McBooleanDataValue.TRUE;
	public static final MiExpression<McBooleanDataValue> FALSE = context -> McBooleanDataValue.FALSE;

	public static MiExpression<McBooleanDataValue> or(final MiExpression<McBooleanDataValue> left, final MiExpression<McBooleanDataValue> right) {
		// Right is only evaluated when left yields FALSE.
		return context -> left.eval(context).booleanValue() || right.eval(context).booleanValue() ? McBooleanDataValue.TRUE : McBooleanDataValue.FALSE;
	}
}
