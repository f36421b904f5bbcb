/*
 * Stores one record as a list of values that match the spec's fields by position. toString pairs
 * each field name with the value's user string.
 */
package com.zalralix.api.data.recordvalue.internal;

import com.zalralix.api.data.collection.MiRecordData;
import com.zalralix.api.data.collection.MiRecordSpec;
import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.util.typesafe.MiList;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class McRecordData implements MiRecordData {
	private final MiList<McDataValue> values;
	private final MiRecordSpec spec;

	// The values come in the spec's field order
	public McRecordData(final MiList<McDataValue> values, final MiRecordSpec spec) {
		this.values = values;
		this.spec = spec;
	}

	@Override
	public String toString() {
		// The loop walks the values and looks up the field at the same index, so the spec needs at
		// least as many fields as there are values. For example, fields [title, ordinal] with
		// values Blue and an integer 3 print {title=Blue, ordinal=3}.
		return IntStream.range(0, this.values.size())
			.mapToObj(index -> this.spec.getFields().get(index).asCanonical() + "=" + this.values.get(index).asUserString())
			.collect(Collectors.joining(", ", "{", "}"));
	}
}
