/*
 * A HashSet that also satisfies MiSet and can only be built from an existing collection.
 */
package com.zalralix.util.typesafe;

import java.util.Collection;
import java.util.HashSet;

public class McHashSet<E> extends HashSet<E> implements MiSet<E> {

	public McHashSet(final Collection<? extends E> elements) {
		super(elements);
	}
}
