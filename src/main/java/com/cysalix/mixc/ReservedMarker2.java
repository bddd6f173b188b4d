/*
 * Empty interface annotated with NonNullByDefaultForTypes, declaring no members.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ReservedMarker2 {
}
