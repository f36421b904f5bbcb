/*
 * Finds the predefined values for a popup value: those the value already carries, otherwise those
 * of the cached popup value when the client cache property is set or missing, otherwise none.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.cache.McPopupDataValueCache;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.util.McOpt;
import com.zalralix.util.MiOpt;
import com.zalralix.util.configuration.McSystemProperty;

public class McPopupValueUtil {

	public static MiOpt<McPopupDataValue.McPredefinedValues> getPredefinedValuesOpt(final McPopupDataValue popupValue) {
		if (popupValue.getPredefinedValues().isDefined()) {
			return popupValue.getPredefinedValues();
		} else if (McSystemProperty.getBoolean(McSystemProperty.CLIENT_POPUP_CACHE_PREDEFINED_VALUES).getElse(true)) {
			// An empty cache fetch, or a cached value without predefined values, also gives none.
			return McPopupDataValueCache.INSTANCE.fetch(popupValue).flatMap(McPopupDataValue::getPredefinedValues);
		} else {
			return McOpt.none();
		}
	}

}
