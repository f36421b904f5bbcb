/*
 * Pane state with a single constant, EXIST, which table pane values print.
 */
package com.zalralix.api.data.panevalue;

public enum MePaneState {
	EXIST
}
