/*
 * Holds the keys of the four fields a popup record carries. The example uses title and ordinal as
 * its sort column and field list.
 */
package com.zalralix.api.container;

import com.zalralix.util.McKey;
import com.zalralix.util.MiKey;

// The fields of a popup record
public final class McPopupContainerSpecFactory {
	public static final MiKey POPUP_RECORD_FIELD_TITLE = McKey.key("title");
	public static final MiKey POPUP_RECORD_FIELD_ORDINAL = McKey.key("ordinal");
	public static final MiKey POPUP_RECORD_FIELD_LITERAL_NAME = McKey.key("literalName");
	public static final MiKey POPUP_RECORD_FIELD_HIDDEN = McKey.key("hidden");
}
