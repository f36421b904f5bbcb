/*
 * Reads JVM system properties as typed options.
 */
package com.zalralix.util.configuration;

import com.zalralix.util.McOpt;
import com.zalralix.util.MiOpt;

public final class McSystemProperty {
	public static final String CLIENT_POPUP_CACHE_PREDEFINED_VALUES = "zalralix.client.popup.cache.predefinedValues";

	public static MiOpt<Boolean> getBoolean(final String property) {
		// An unset property gives none, and any set value other than "true" (ignoring case) parses
		// to false.
		return McOpt.opt(System.getProperty(property)).map(Boolean::parseBoolean);
	}
}
