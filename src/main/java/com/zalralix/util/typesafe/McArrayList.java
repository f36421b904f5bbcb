/*
 * An ArrayList that also satisfies MiList. The copy constructor takes the elements in the source's
 * iteration order.
 */
package com.zalralix.util.typesafe;

import java.util.ArrayList;
import java.util.Collection;

public class McArrayList<E> extends ArrayList<E> implements MiList<E> {

	public McArrayList() {
	}

	public McArrayList(final Collection<? extends E> elements) {
		super(elements);
	}
}
