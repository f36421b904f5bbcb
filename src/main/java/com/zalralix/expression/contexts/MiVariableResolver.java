/*
 * Looks up a variable's value by key and returns none when the name is unknown.
 */
package com.zalralix.expression.contexts;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;

public interface MiVariableResolver {
	MiOpt<McDataValue> resolve(MiKey name);
}
