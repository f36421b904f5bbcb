/*
 * Pairs a column key with a direction. INHERENT sits beside ascending and descending, like the
 * three popup configuration orders.
 */
package com.zalralix.api.query;

import com.zalralix.util.MiKey;

public final class McSortOrder {
	private final MiKey columnName;
	private final MeSortType sortType;

	public McSortOrder(final MiKey columnName, final MeSortType sortType) {
		this.columnName = columnName;
		this.sortType = sortType;
	}

	public MiKey getColumnName() {
		return this.columnName;
	}

	public MeSortType getSortType() {
		return this.sortType;
	}

	public enum MeSortType {
		ASCENDING, DESCENDING, INHERENT
	}
}
