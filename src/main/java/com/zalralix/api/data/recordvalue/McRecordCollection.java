/*
 * Pairs a record spec with its list of records. toString shows only the records, each through its
 * own toString.
 */
package com.zalralix.api.data.recordvalue;

import com.zalralix.api.data.collection.MiRecordData;
import com.zalralix.api.data.collection.MiRecordSpec;
import com.zalralix.util.typesafe.MiList;

public final class McRecordCollection {
	private final MiRecordSpec spec;
	private final MiList<MiRecordData> records;

	public McRecordCollection(final MiRecordSpec spec, final MiList<MiRecordData> records) {
		this.spec = spec;
		this.records = records;
	}

	@Override
	public String toString() {
		return this.records.toString();
	}
}
