/*
 * Marker interface with no members, carrying only its annotation.
 */
package com.cysalix.mixc;

@MarkerAnnotation
public interface RetainMarker {
}
