/*
 * A row offset and row count pair, compared by value so that two equal ranges match regardless of
 * instance.
 */
package com.zalralix.api.query;

import java.util.Objects;

// A row count of 0 means every row from the offset
public final class McRowRange {
	/**
	 * Offset 0 with count 0 selects every row, following the rule for count 0.
	 */
	public static final McRowRange ALL = new McRowRange(0, 0);

	private final int rowOffset;
	private final int rowCount;

	public McRowRange(final int rowOffset, final int rowCount) {
		this.rowOffset = rowOffset;
		this.rowCount = rowCount;
	}

	public int getRowOffset() {
		return this.rowOffset;
	}

	public int getRowCount() {
		return this.rowCount;
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof McRowRange && ((McRowRange)other).rowOffset == this.rowOffset && ((McRowRange)other).rowCount == this.rowCount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.rowOffset, this.rowCount);
	}
}
