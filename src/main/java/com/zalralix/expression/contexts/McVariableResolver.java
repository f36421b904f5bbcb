/*
 * Adapts a key-to-value map into a resolver. A missing key, or one mapped to null, resolves to
 * none.
 */
package com.zalralix.expression.contexts;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.MiMap;

public final class McVariableResolver {

	public static MiVariableResolver create(final MiMap<MiKey, McDataValue> bindings) {
		return bindings::getOptTS;
	}
}
