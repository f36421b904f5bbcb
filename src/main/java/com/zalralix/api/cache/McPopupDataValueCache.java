/*
 * Keeps one popup value per popup type in a map shared by the whole process, guarded by the enum
 * instance's lock. A later put for the same type replaces the earlier value.
 */
package com.zalralix.api.cache;

import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiMap;

public enum McPopupDataValueCache {
	INSTANCE;

	private final MiMap<MiKey, McPopupDataValue> popupValues = McTypeSafe.createHashMap();

	// Keeps a value that carries its predefined values, under its popup type
	public synchronized void put(final McPopupDataValue popupValue) {
		this.popupValues.putTS(popupValue.getPopupType(), popupValue);
	}

	/**
	 * Only the argument's popup type is read, and an unknown type yields an empty option.
	 */
	public synchronized MiOpt<McPopupDataValue> fetch(final McPopupDataValue popupValue) {
		return this.popupValues.getOptTS(popupValue.getPopupType());
	}
}
