/*
 * A HashMap that also satisfies MiMap and adds no state.
 */
package com.zalralix.util.typesafe;

import java.util.HashMap;

public class McHashMap<K, V> extends HashMap<K, V> implements MiMap<K, V> {
}
