/*
 * Describes an ordered list of fields plus the set of key fields among them. getSubset builds a
 * new spec and leaves this one as it was.
 */
package com.zalralix.api.data.recordvalue;

import com.zalralix.api.data.collection.MiRecordSpec;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.McHashSet;
import com.zalralix.util.typesafe.MiList;
import com.zalralix.util.typesafe.MiSet;

public final class McRecordSpec implements MiRecordSpec {
	private final MiList<MiKey> fields;
	private final MiSet<MiKey> keyFields;

	private McRecordSpec(final MiList<MiKey> fields, final MiSet<MiKey> keyFields) {
		this.fields = fields;
		this.keyFields = keyFields;
	}

	public static MiRecordSpec create(final MiList<MiKey> fields, final MiSet<MiKey> keyFields) {
		return new McRecordSpec(fields, keyFields);
	}

	@Override
	public MiList<MiKey> getFields() {
		return this.fields;
	}

	// A subset keeps the key fields that it keeps
	@Override
	public MiRecordSpec getSubset(final MiList<MiKey> subsetFields) {
		// The key set is copied first so that retainAll does not shrink this spec's own key set.
		final MiSet<MiKey> subsetKeyFields = new McHashSet<>(this.keyFields);
		// For example, keys {ordinal} with subset [title, ordinal] keep {ordinal}, while subset
		// [title] leaves no key field.
		subsetKeyFields.retainAll(subsetFields);
		return create(subsetFields, subsetKeyFields);
	}
}
