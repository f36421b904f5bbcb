package com.zalralix.util.messages;

import java.text.Collator;
import java.util.Locale;

public final class McLocaleManager {

	// The client's locale is the JVM's default locale
	public static Collator getClientCollator() {
		return Collator.getInstance(Locale.getDefault());
	}
}
