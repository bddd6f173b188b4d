/*
 * Memberless interface annotated with MarksServiceInterface; it serves only as a marker type.
 */
package com.cysalix.mixc;

@MarksServiceInterface
public interface RouteMarker {
}
