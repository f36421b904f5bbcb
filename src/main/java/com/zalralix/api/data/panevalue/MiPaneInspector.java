/*
 * Only declares whether a response covers all rows or a range.
 */
package com.zalralix.api.data.panevalue;

public interface MiPaneInspector {

	enum MeResponseType {
		ALL_ROWS, ROW_RANGE
	}
}
