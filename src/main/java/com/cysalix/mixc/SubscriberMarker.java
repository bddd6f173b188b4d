/*
 * Marker interface with no members, carrying only its annotation.
 */
package com.cysalix.mixc;

@ApiMarker
public interface SubscriberMarker {
}
