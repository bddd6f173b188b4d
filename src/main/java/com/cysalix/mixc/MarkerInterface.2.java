/*
 * Empty interface carrying the ApiMarker annotation and no members.
 */
package com.cysalix.mixc;

@ApiMarker
public interface MarkerInterface {
}
