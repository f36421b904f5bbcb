/*
 * A holder with no state. empty() returns a new instance on every call.
 */
package com.zalralix.api.data.panevalue;

public final class McActionStateMap {

	private McActionStateMap() {
	}

	public static McActionStateMap empty() {
		return new McActionStateMap();
	}
}
