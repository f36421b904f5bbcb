/*
 * A reference computed on first use, as McLazyReference implements it.
 */
package com.zalralix.util;

public interface MiLazyReference<T> extends MiReference<T> {
}
