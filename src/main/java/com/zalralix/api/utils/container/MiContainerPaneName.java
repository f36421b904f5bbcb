/*
 * Supplies a pane's name key and, having one method, can be given as a lambda.
 */
package com.zalralix.api.utils.container;

import com.zalralix.util.MiKey;

public interface MiContainerPaneName {
	MiKey getPaneName();
}
