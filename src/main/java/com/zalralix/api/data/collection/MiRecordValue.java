/*
 * A record value is a field-to-value map. getElseTS returns the fallback when the field has no
 * mapping.
 */
package com.zalralix.api.data.collection;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.MiMap;

public interface MiRecordValue extends MiMap<MiKey, McDataValue> {
	default McDataValue getElseTS(final MiKey field, final McDataValue elseValue) {
		return getOrDefault(field, elseValue);
	}
}
