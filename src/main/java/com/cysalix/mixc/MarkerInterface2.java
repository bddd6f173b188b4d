/*
 * Declares an empty interface with no members, annotated @NonNullByDefaultForTypes.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface MarkerInterface2 {
}
