/*
 * A key compared by equalsTS, with a canonical string form for printing.
 */
package com.zalralix.util;

public interface MiKey {
	boolean equalsTS(MiKey other);

	String asCanonical();
}
