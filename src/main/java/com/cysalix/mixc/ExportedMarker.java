/*
 * Declares an empty interface that carries the Marker annotation.
 */
package com.cysalix.mixc;

@Marker
public interface ExportedMarker {
}
