/*
 * A set type for the typesafe collections that adds no methods.
 */
package com.zalralix.util.typesafe;

import java.util.Set;

public interface MiSet<E> extends Set<E> {
}
