package com.zalralix.api.configuration.coupling;

import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.expression.MiExpression;
import com.zalralix.util.McKey;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.MiMap;

// The Coupling Service's popup configuration (MCSL): orders and restrains by popup type or by ALL_POPUPS, either map may be null
public interface MiPopupConfiguration {
	MiKey ALL_POPUPS = McKey.key("*");
	// What a restrain expression reads
	MiKey PLACEHOLDER_POPUP_VALUE = McKey.key("$popupValue");
	MiKey PLACEHOLDER_POPUP_ORDINAL = McKey.key("$popupOrdinal");
	MiKey PLACEHOLDER_POPUP_LITERAL = McKey.key("$popupLiteral");

	MiMap<MiKey, MePopupSortOrder> getPopupOrders();

	MiMap<MiKey, MiExpression<McBooleanDataValue>> getPopupRestrains();

	enum MePopupSortOrder {
		ASCENDING, DESCENDING, INHERENT
	}
}
