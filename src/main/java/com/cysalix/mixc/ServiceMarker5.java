/*
 * Marker interface with no members, annotated with @NonNullByDefaultForTypes.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ServiceMarker5 {
}
