/*
 * A hash map from field key to data value that can only be created through recordValue().
 */
package com.zalralix.api.data.collection;

import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.McHashMap;

public final class McRecordValue extends McHashMap<MiKey, McDataValue> implements MiRecordValue {

	private McRecordValue() {
	}

	public static MiRecordValue recordValue() {
		return new McRecordValue();
	}
}
