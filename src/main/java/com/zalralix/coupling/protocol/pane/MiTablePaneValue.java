/*
 * Empty marker type, returned by McTablePaneValue's builder.
 */
package com.zalralix.coupling.protocol.pane;

public interface MiTablePaneValue {
}
