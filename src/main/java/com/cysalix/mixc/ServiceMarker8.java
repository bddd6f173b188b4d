/*
 * Empty marker interface whose only content is the NonNullByDefaultForTypes annotation.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes

public interface ServiceMarker8 {
}
