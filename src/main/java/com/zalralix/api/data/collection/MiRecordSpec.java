/*
 * Names a record's fields in order and derives specs for subsets of them.
 */
package com.zalralix.api.data.collection;

import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.MiList;

public interface MiRecordSpec {
	MiList<MiKey> getFields();

	MiRecordSpec getSubset(MiList<MiKey> fields);
}
