/*
 * Empty marker type: McRecordCollection lists it and McRecordData implements it.
 */
package com.zalralix.api.data.collection;

public interface MiRecordData {
}
