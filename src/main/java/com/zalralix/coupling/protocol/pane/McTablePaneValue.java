/*
 * Holds a table pane's content: a fixed pane name plus record data, action states, pane state, row
 * offset, row count and response type. McBuilder creates the value up front and each setter writes
 * into that same instance, so build returns it without copying. A setter called after build
 * changes the value already handed out, and building twice from one builder returns the same
 * object.
 */
package com.zalralix.coupling.protocol.pane;

import com.zalralix.api.data.panevalue.McActionStateMap;
import com.zalralix.api.data.panevalue.MePaneState;
import com.zalralix.api.data.panevalue.MiPaneInspector;
import com.zalralix.api.data.recordvalue.McRecordCollection;
import com.zalralix.util.MiKey;

public final class McTablePaneValue implements MiTablePaneValue {
	private final MiKey paneName;
	/**
	 * Not final, so the builder can fill it in after construction.
	 */
	private McRecordCollection data;
	private McActionStateMap actions;
	private MePaneState paneState;
	private int rowOffset;
	private int rowCount;
	private MiPaneInspector.MeResponseType rowResponse;

	private McTablePaneValue(final MiKey paneName) {
		this.paneName = paneName;
	}

	@Override
	public String toString() {
		// Unset fields print as null or 0; for example, a pane never given a row count shows row
		// count 0.
		return String.format("%s [%s, row offset %d, row count %d, %s] %s", this.paneName.asCanonical(), this.paneState, this.rowOffset, this.rowCount,
			this.rowResponse, this.data);
	}

	public static final class McBuilder {
		/**
		 * The single instance this builder fills and returns.
		 */
		private final McTablePaneValue value;

		public McBuilder(final MiKey paneName) {
			this.value = new McTablePaneValue(paneName);
		}

		public McBuilder setData(final McRecordCollection data) {
			this.value.data = data;
			return this;
		}

		public McBuilder setActions(final McActionStateMap actions) {
			this.value.actions = actions;
			return this;
		}

		public McBuilder setPaneState(final MePaneState paneState) {
			this.value.paneState = paneState;
			return this;
		}

		public McBuilder setRowOffset(final int rowOffset) {
			this.value.rowOffset = rowOffset;
			return this;
		}

		public McBuilder setRowCount(final int rowCount) {
			this.value.rowCount = rowCount;
			return this;
		}

		public McBuilder setRowResponse(final MiPaneInspector.MeResponseType rowResponse) {
			this.value.rowResponse = rowResponse;
			return this;
		}

		public MiTablePaneValue build() {
			return this.value;
		}
	}
}
