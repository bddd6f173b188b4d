/*
 * Empty interface carrying the ApiMarker annotation.
 */
package com.cysalix.mixc;

@ApiMarker
public interface MarkerType {
}
