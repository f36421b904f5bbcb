/*
 * Gives a foreign key's target field keys and the name of the pane used to search for it.
 */
package com.zalralix.api.workspace.request.connection;

import com.zalralix.api.utils.container.MiContainerPaneName;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.MiSet;

// Handed in by the caller
public interface MiForeignKeyDescriptor {
	MiSet<MiKey> getTargetFieldNames();

	MiContainerPaneName getSearchContainerPaneName();
}
