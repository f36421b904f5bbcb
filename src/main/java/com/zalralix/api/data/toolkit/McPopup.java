package com.zalralix.api.data.toolkit;

import com.zalralix.api.data.datavalue.McPopupDataValue;

public final class McPopup {

	// The nil (blank) value of a popup type is the one whose literal name is empty
	public static boolean isNil(final McPopupDataValue popupValue) {
		return popupValue.getLiteralName().asCanonical().isEmpty();
	}
}
